package config

import tv.every.check.sdk.data.resource.entity.AccessPointType

/**
 * The live SDK's API key for an access point, sent as `x-api-key`. The keys are not part of the
 * source; these are placeholders.
 */
class ApiKey(private val type: AccessPointType) {
    fun value(): String = when (type) {
        AccessPointType.DEV -> "CHECK_API_KEY_DEV_PLACEHOLDER"
        AccessPointType.QA -> "CHECK_API_KEY_QA_PLACEHOLDER"
        AccessPointType.PRO -> "CHECK_API_KEY_PLACEHOLDER"
    }
}
