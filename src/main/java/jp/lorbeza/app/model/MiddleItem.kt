/*
 * Holds one exhibited item's listing data, with nested types for image, time sale, dual price,
 * points, shop, review and payments. The methods derive display flags from it without changing any
 * state. Time-sale and free-shipping checks read the status codes in itemStatuses directly,
 * together with the time-sale record or shipFee. The remaining code checks pass itemStatuses to
 * ItemStatusUtils.
 */
package jp.lorbeza.app.model

import jp.lorbeza.app.util.ItemStatusUtils

data class MiddleItem(val seqExhibitId: Long, val name: String, val price: Long, val itemStatuses: List<String>?, val premiumCertMessage: String?,
                      var thankyouShopMessage: String?, var pontaBenefitMessage: String?, val image: Image?,
                      val timesale: TimeSale?, val dualPrice: DualPrice?, val point: Point, val pppd: PPPD,
                      val shop: Shop, val review: Review?, val shipDate: String?, val shipFee: Int?, val payments: List<Payment>) {

    data class Image(val imageLinkName: String?, val imageUrlM: String?, val imageUrlL: String?)

    data class TimeSale(val announceFlg: Boolean, val timesaleStatus: String, val usualPrice: Long,
                        val timesaleStartDatetime: String, val timesaleEndDatetime: String, val tsOffRate: String)

    data class DualPrice(val dualPriceLabel: String, val dualPrice: Long?, val dualPriceOffRateLabel: String?)

    data class Point(val issuePoint: Int, val pointRate: String)

    data class PPPD(val pppdPontapassPoint: Long?, val pppdPontapassRate: String?, val pppdNotPontapassPoint: Long?,
                    val pppdNotPontapassRate: String?, val pppdStartDate: String?, val pppdEndDate: String?)

    data class Shop(val exhibiterId: Int, val shopName: String)

    data class Review(val rvavg: String, val rvnum: Long)

    data class Payment(val name: String?, val availableFlg: Boolean?)

    /**
     * Only the presence of dualPrice matters here; its fields are not inspected.
     */
    fun isSteadySale(): Boolean {
        return this.dualPrice != null
    }

    fun isTimeSale(): Boolean {
        // Without the "T" code this returns false even when timesale data is present.
        if (itemStatuses == null || !itemStatuses.contains("T")) {
            return false
        }
        timesale?.let {
            // "OP" qualifies alone, while "RS" also needs announceFlg and a changed price: price
            // 800 with usualPrice 1000 gives true, but price 1000 gives false.
            return it.timesaleStatus == "OP" || (it.timesaleStatus == "RS" && it.announceFlg && this.price != it.usualPrice)
        }
        return false
    }

    fun isSale(): Boolean {
        return isSteadySale() || isTimeSale()
    }
    fun isReductionSale(): Boolean {
        return ItemStatusUtils.hasKsCode(itemStatuses)
    }

    fun isPontaBenefit(): Boolean {
        return ItemStatusUtils.hasPbCode(itemStatuses)
    }

    fun isPontapassBenefitCampaign(): Boolean {
        return ItemStatusUtils.hasPcCode(itemStatuses)
    }

    fun isPontapassPointUpSelect(): Boolean {
        return ItemStatusUtils.hasPdCode(itemStatuses)
    }

    fun visibleShipFree(): Boolean {
        // The "S" code marks free shipping whatever shipFee holds.
        if (itemStatuses != null && itemStatuses.contains("S")) {
            return true
        }

        // A null fee counts as not free, so only an exact 0 qualifies.
        return shipFee != null && shipFee == 0
    }

}
