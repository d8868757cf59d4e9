package auth

/**
 * Holds the live SDK's user token in memory. The app hands it over on entering a live
 * (TokenRepository.saveToken); ApiKeyInterceptor sends it as the bearer token of every gRPC call.
 */
class AuthTokenHolder private constructor() {

    @Volatile
    private var token: String? = null

    fun token(): String? = token

    fun save(newToken: String) {
        token = newToken
    }

    companion object {
        val instance = AuthTokenHolder()
    }
}
