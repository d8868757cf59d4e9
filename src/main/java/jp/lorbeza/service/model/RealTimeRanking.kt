/*
 * Holds ranking data as plain nested data classes with no logic of their own: a RealTimeRanking
 * wraps a list of Category entries, and each Category wraps a list of RealTimeRankingListItem
 * products.
 */
package jp.lorbeza.service.model

/**
 * Generated equals, hashCode and toString cover the items list, so two rankings are equal when
 * their lists hold equal categories in the same order.
 */
data class RealTimeRanking(
    val items: List<Category>
) {
    /**
     * categoryId falls back to 80 when a caller omits it, so only categoryLabel and products must
     * be supplied; nested classes here hold no reference to an outer instance.
     */
    data class Category(
        val categoryId: Long = 80L,
        val categoryLabel: String,
        val products: List<RealTimeRankingListItem>
    ) {
        /**
         * The last three properties are var and can be reassigned after construction; since
         * generated equals and hashCode include them, an item used as a hash key must not have
         * them changed while stored.
         */
        data class RealTimeRankingListItem(
            val seq_exhibit_id: Long,
            val auctionStatus: String,
            val imageUrl_640: String,
            val imageUrl_240: String,
            val imageUrl_144: String,
            val imageUrl1: String,
            val imageUrl1Origin: String,
            val itemTitle: String,
            val ktaiPrice: String,
            val seqUserId: Long,
            val trademark: String,
            val bpRate: Double,
            val bpValue: Double,
            val dealType: String,
            val shipFeeFreeFlg: Boolean,
            val rvnum: Long,
            val rvavg: Double,
            val rvhnum: Long,
            val totalAvgStar: Double,
            val timesaleSt: String,
            val usualPrice: String,
            val timesalePrice: String,
            val timesaleRemainTime: String,
            val timesaleRemainTime2: String,
            val timesaleRemainTime3: String,
            val timesaleEndDate: String,
            val salesType: String,
            val deliveryLeadtimeFlg: Boolean,
            val taxType: String,
            val premiumCertFlg: Boolean,
            val premiumCertShipFlg: Boolean,
            val premiumCertFundFlg: Boolean,
            val premiumCertBulkFlg: Boolean,
            val reducedTaxFlg: Boolean,
            val limitedSalesType: String,
            val digiconType: String,
            val adultFlg: Boolean,
            val purchaseRestrictionAge: Long,
            val fastDeliveryDays: String,
            val furusatoItemFlg: Boolean,
            val kangenSelectItemFlg: Boolean,
            var thankyouShopFlg: Boolean,
            var pontaBenefitFlg: Boolean,
            var thankyouShopMessage: String
        )
    }
}
