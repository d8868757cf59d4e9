package app.event2

/**
 * Posted when the user has been logged out.
 */
class LogoutEvent2
