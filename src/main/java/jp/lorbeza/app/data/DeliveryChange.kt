/*
 * Builds a delivery summary from a price: whether shipping is free, the fee, the default
 * prefecture and a free-shipping URL.
 */
package jp.lorbeza.app.data

import android.content.Context
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.model.Prefecture
import jp.lorbeza.app.model.RealPrice

data class DeliveryChange(
        val dateText: String?,
        val prefecture: Prefecture,
        val shipFree: Boolean,
        val shipFee: Long?,
        val url: String?
) {
    companion object {
        fun createDeliveryChange(context: Context,
                                 shipTypes: List<String>?,
                                 price: RealPrice?,
                                 dateText: String?,
                                 leadtime: Item.DeliveryLeadtime?,
                                 extraLists: List<List<String>>?): DeliveryChange? {
            // With no price there is nothing to summarise, so the factory returns null.
            if (price == null) return null

            // Shipping counts as free when the ship types include "S" or the fee is exactly 0, so
            // a null fee without "S" is not free.
            val shipFree = shipTypes?.contains("S") == true || price.shipFee == 0L
            // The date text is kept only when it is non-blank and there is no lead time and no
            // extra lists; otherwise it is null.
            val textOverwrite = if (!dateText.isNullOrBlank() && leadtime == null && extraLists == null) dateText else null
            val prefecture = Prefecture.get(context, price.defaultPrefectureId)

            return DeliveryChange(textOverwrite, prefecture, shipFree, price.shipFee, price.smartpassPremiumFreeShippingUrl)
        }
    }
}
