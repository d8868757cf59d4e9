package live

import app.video.LiveMessage

/**
 * The nickname delegate: terms and nickname dialogs for the live comments.
 */
interface LiveDelegate {
    fun bindUser(user: LiveMessage)
    fun clearUserState()
}
