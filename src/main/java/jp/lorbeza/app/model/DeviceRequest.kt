package jp.lorbeza.app.model

import serialization.FieldName

/**
 * A plain class, not a data class, so equality is by identity, not contents.
 */
class DeviceRequest (
    @FieldName("device_token")
    val deviceToken:String,
    @FieldName("os_kind")
    val osKind:String
)
