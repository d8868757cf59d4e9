/*
 * Holds what a shopper picked for a gift (id and message), a noshi (type and presenter names) and
 * charges keyed by Int, as mutable serializable state. Each part converts into its AddCartRequest
 * shape, and instance() starts with all of them empty.
 */
package jp.lorbeza.app.data

import java.io.Serializable
import jp.lorbeza.service.model.AddCartRequest

data class SelectedPaidOptionData(
    val gift: Gift,
    val noshi: Noshi,
    val charges: MutableMap<Int, MutableList<Int>>
) : Serializable {

    data class Gift(
        var id: Int? = null,
        var message: String? = null
    ) : Serializable {
        fun toAddCartRequestGift() = AddCartRequest.Gift(
            id,
            message
        )
    }

    data class Noshi(
        var type: String? = null,
        val presenterNames: MutableList<String> = mutableListOf("", "", "")
    ) : Serializable {
        fun toAddCartRequestNoshi() = AddCartRequest.Noshi(
            type,
            presenterNames.filter { it.isNotBlank() }
        )
    }

    /**
     * Whitespace-only text counts as not chosen, but any key in charges counts as a selection,
     * even one whose list is empty.
     */
    fun isUserSelected(): Boolean =
        gift.id != null ||
                gift.message?.isNotBlank() == true ||
                noshi.type?.isNotBlank() == true ||
                noshi.presenterNames.any { it.isNotBlank() } ||
                charges.isNotEmpty()

    fun toAddCartRequestChargesList(): List<AddCartRequest.Charges> =
        charges.map { AddCartRequest.Charges(it.key, it.value.toMutableList()) }.toMutableList()

    companion object {
        fun instance() = SelectedPaidOptionData(Gift(), Noshi(), mutableMapOf())
    }
}
