package app.services

/**
 * What the service-list SDK needs to know about this app and its user: the menu it asks for and the
 * advertising session that tags its requests and events.
 */
object AppState {
    private var accountId: String? = null
    private var advertisingId: String? = null
    private var trackingOptOut = false

    /** The menu name the service list and notifications are asked for. */
    @JvmStatic fun setAccountId(value: String) { accountId = value }
    @JvmStatic fun getAccountId(): String? = accountId

    /** The advertising ID and whether the user limited ad tracking (sent as the opt-out flag). */
    @JvmStatic fun setSession(advertisingId: String?, isLimited: Boolean) {
        this.advertisingId = advertisingId
        trackingOptOut = isLimited
    }
    @JvmStatic fun getAdvertisingId(): String? = advertisingId
    @JvmStatic fun getTrackingOptOut(): Boolean = trackingOptOut

    /** Cached lists and notifications are used until they expire. */
    @JvmStatic fun isCacheEnabled(): Boolean = true

    /** The DMP string is for premium users of the SDK only; this app is not one. */
    @JvmStatic fun getPremiumUser(): Boolean = false

    /** The production service host, never the staging one. */
    @JvmStatic fun useStaging(): Boolean = false

    /** No debug headers on the SDK's requests. */
    @JvmStatic fun getDebugMode(): Boolean = false
}
