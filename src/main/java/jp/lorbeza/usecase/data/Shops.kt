/*
 * Models a shop list: a count, optional shops, and per-shop optional items whose computed flags
 * decide how sale prices display. ShopInfo and ItemInfo implement Serializable.
 */
package jp.lorbeza.usecase.data

import java.io.Serializable

data class Shops(
    val shopCount: Int,
    val shopInfo: List<ShopInfo>?
) {
    data class ShopInfo(
        val exhibiterId: Long,
        val shopName: String,
        val imageUrl: String?,
        val shopUrl : String?,
        val timesaleFlg: Boolean?,
        val specialShipFeeValue2: String?,
        var watchFlg: Boolean,
        val itemInfo: List<ItemInfo>?
    ): Serializable {
        /**
         * Returns a copy with only watchFlg changed; the receiver is unchanged.
         */
        fun updateFavorite(watchFlg: Boolean) = copy(
            watchFlg = watchFlg
        )

        data class ItemInfo(
            val seqExhibitId: Long,
            val imageUrl: String?,
            val price: Long,
            val itemStatusInfo: List<Item.STATUS>?,
            var thankyouShopMessage: String?,
            var pontaBenefitMessage: String?,
            val timeSale: Item.TimeSale?,
            val steadySale: Item.SteadySale?,
        ): Serializable{
            val isSale
                get() = isSteadySale || isTimeSale

            val isSteadySale
                get() = steadySale != null

            // True only if the status list has TIME_SALE and timeSale exists with status OP, or RS
            // with announceFlg set and a price differing from usualPrice.
            val isTimeSale
                get() = itemStatusInfo?.contains(Item.STATUS.TIME_SALE) == true && timeSale?.run {
                    when (timeSaleStatus) {
                        Item.TimeSale.STATUS.OP -> true
                        Item.TimeSale.STATUS.RS -> announceFlg && price != usualPrice
                        else -> false
                    }
                } == true

            // Needs timeSale to be non-null, so a steady sale without timeSale never shows
            // usualPrice.
            val isVisibleUsualPrice
                get() =  timeSale?.run {usualPrice != price && isSale} == true
        }
    }
}
