package tv.every.check.sdk.data.repository

import token.AuthTokenHolder

internal class TokenRepository {

    /**
     * Keeps no state of its own; the token goes to the shared AuthTokenHolder store.
     */
    fun saveToken(token: String) {
        AuthTokenHolder.store.save(newToken = token)
    }
}
