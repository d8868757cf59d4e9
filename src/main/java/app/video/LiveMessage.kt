package app.video

/**
 * The app's user as the live SDK knows it: the SDK token the app fetched for the signed-in member.
 */
data class LiveMessage(val token: String)
