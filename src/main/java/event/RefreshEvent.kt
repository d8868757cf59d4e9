package event

/**
 * Asks the lists that observe it to load again.
 */
class RefreshEvent
