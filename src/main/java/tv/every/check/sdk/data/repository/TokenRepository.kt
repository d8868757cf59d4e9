/*
 * Stores a given token in the shared AuthTokenHolder instance, passed as newToken.
 */
package tv.every.check.sdk.data.repository

import auth.AuthTokenHolder

internal class TokenRepository {

    fun saveToken(token: String) {
        AuthTokenHolder.instance.save(newToken = token)
    }
}
