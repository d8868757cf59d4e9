package jp.lorbeza.service.model

import A4.c_2

/**
 * Device token may be null; the OS kind must always be given.
 */
class UserStateRequest(
    @field:c_2(value = "device_token")
    val deviceToken: String?,
    @field:c_2(value = "os_kind")
    val osKind: String
)
