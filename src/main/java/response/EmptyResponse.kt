package response

/**
 * The body of an answer that carries no data.
 */
class EmptyResponse
