/*
 * Gson maps these fields to the device_token and os_kind keys; the token is nullable.
 */
package jp.lorbeza.service.model

import com.google.gson.annotations.SerializedName

class UserStateRequest(
    @field:SerializedName(value = "device_token")
    val deviceToken: String?,
    @field:SerializedName(value = "os_kind")
    val osKind: String
)
