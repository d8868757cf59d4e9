package config

import tv.every.check.sdk.data.resource.entity.AccessPointType

/**
 * The gRPC host of the live SDK for an access point. The setting of [BuildTypeConfig] replaces it
 * with the host of the server it names.
 */
class ApiHost(private val type: AccessPointType) {

    fun host(): String = BuildTypeConfig.grpcHost(
        when (type) {
            AccessPointType.DEV -> "api-dev.check.example"
            AccessPointType.QA -> "api-qa.check.example"
            AccessPointType.PRO -> "api.check.example"
        }
    )

    /** The port to dial: 443, or the port of the setting's gRPC server. */
    fun port(): Int = BuildTypeConfig.grpcPort(443)
}
