package jp.lorbeza.service.model

/**
 * Asks for a token of the live SDK for this device's advertising id.
 */
data class SdkTokenRequest(
    val adId: String?
)
