/*
 * Carries a message describing an error body that failed JSON parsing.
 */
package jp.lorbeza.usecase.transformer

class LorbezaJsonSyntaxException(
	message: String,
) : Exception(message)
