/*
 * Pairs a device token with an OS kind, serialized by Gson in snake_case.
 */
package jp.lorbeza.app.model

import com.google.gson.annotations.SerializedName

class DeviceRequest (
    @SerializedName("device_token")
    val deviceToken:String,
    @SerializedName("os_kind")
    val osKind:String
)
