/*
 * Models the optional extras offered with an exhibited item: gift wrappings with a message flag,
 * noshi types, and free or priced charge choices. Each is nested as its own Serializable class, so
 * the whole tree can be passed as one object.
 */
package jp.lorbeza.app.model

import java.io.Serializable

data class ItemOption(
    val seqExhibitId: Int?,
    val exhibiterId: Int?,
    val freeCharges: List<FreeCharges>?,
    val gift: Gift?,
    val noshi: Noshi?,
    val charges: List<Charges>?
) : Serializable {

    /**
     * True when a gift or noshi is present, even if its lists are empty, or when charges has at
     * least one entry; freeCharges is never consulted.
     */
    fun exist(): Boolean = gift != null || noshi != null || !charges.isNullOrEmpty()

    data class Gift(
        val wrappings: List<Wrappings>,
        val messageFlg: Boolean
    ) : Serializable

    data class Noshi(
        val types: List<String>,
        val presenterNamesFlg: Boolean
    ) : Serializable

    data class FreeCharges(
        val name: String?,
        val choices: List<Choices>?
    ) : Serializable {

        data class Choices(
            val name: String?,
            val value: Int?
        ) : Serializable
    }

    data class Wrappings(
        val id: Int?,
        val name: String?,
        val url: String?,
        val price: Int?
    ) : Serializable

    data class Charges(
        val id: Int?,
        val name: String?,
        val annotation: String?,
        val choices: List<Choices>?
    ) : Serializable {

        data class Choices(
            val id: Int?,
            val name: String?,
            val price: Int?
        ) : Serializable
    }
}
