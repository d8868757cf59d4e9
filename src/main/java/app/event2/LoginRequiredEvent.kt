package app.event2

/**
 * Posted when an action needs a logged-in user.
 */
class LoginRequiredEvent
