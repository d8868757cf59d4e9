package app.event2

/**
 * Posted when a screen has reloaded after a login, so the others reload too.
 */
class FirstEvent
