/*
 * Serializable event data; shopId and egiftFlg stay mutable after construction.
 */
package jp.lorbeza.app.data

import java.io.Serializable

data class GaEventInfo(
    val wadd: String? = null,
    val speId: String? = null,
    var shopId: String? = null,
    var egiftFlg: Boolean = false
) : Serializable
