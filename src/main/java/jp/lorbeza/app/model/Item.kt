/*
 * Models one exhibited item as a data class of listing fields, with nested data classes for
 * optional sub-blocks such as the purchase window, stock and SKU options, coupons, campaigns and
 * display banners. Most nested types only carry values. A few add small helpers that map a raw
 * string code to an enum, test a status code, or put "-" in place of a missing text. The
 * item-level helpers read categInfoList and itemStatusInfo, and hand the status-code checks to
 * ItemStatusUtils. Only premiumRegisterFlow on the item and useStatus on a coupon are var, so only
 * those two can change after construction.
 */
package jp.lorbeza.app.model

import android.content.Context
import jp.lorbeza.app.constant.SaleRestrictionsTyep
import jp.lorbeza.app.constant.StockViewStatus
import jp.lorbeza.app.data.PremiumRegisterFlow
import jp.lorbeza.app.util.ItemStatusUtils

/**
 * Because this is a data class, equals, hashCode and copy cover every constructor field, including
 * the var premiumRegisterFlow, so reassigning it changes how the instance compares and hashes.
 */
data class Item(
    val shopName: String,
    val seqExhibitId: Long,
    val exhibiterId: Long,
    val images: List<Item.ItemImage>?,
    val name: String,
    val itemComment: String,
    val price: Long,
    val usualPrice: Long?,
    val offRate: String?,
    val priceDescription: String?,
    val purchaseInfo: Item.PurchaseInfo?,
    val timesaleInfo: Item.TimesaleInfo?,
    val saleRestrictionsInfo: Item.SaleRestrictionsInfo?,
    val buttonType: String?,
    val purchasableFlg: Boolean,
    val combineShipNg: Boolean,
    val reviewInfo: Item.ReviewInfo?,
    val itemStatusInfo: List<String>?,
    val premiumLabel: String?,
    var premiumRegisterFlow: PremiumRegisterFlow?,
    val dealTypeInfo: List<String>?,
    val reservationInfo: Item.ReservationInfo?,
    val stockInfo: Item.StockInfo?,
    val dispShipSchedule: String?,
    val deliveryLeadtime: Item.DeliveryLeadtime?,
    val socialList: List<Item.Social>,
    val shipFeeComment: String?,
    val couponInfo: List<Item.CouponInfo>?,
    val premiumInfoUrl: String?,
    val watchFlg: Boolean,
    val dealingComment: String?,
    val maxNum: Int,
    val maxNumDispFlg: Boolean,
    val categInfoList: Item.CategInfoList?,
    val itemWatchCount: Int,
    val taxState: String?,
    val reducedTaxMessage: String?,
    val reductionRateInfo: ReductionRateInfoV2?,
    val realPriceInfo: RealPrice,
    val cardCampaignInfo: Item.CardCampaignInfo?,
    val mnpCampaignInfo: Item.MnpCampaignInfo?,
    val cashlessDetailUrl: String?,
    val restrictionAgeType : String?,
    val cartAddDisableReason: String?,
    val digiconType: String,
    val digiconInfo: Item.DigiconInfo?,
    val yuttariAppealFlow: Item.YuttariAppealFlow?,
    val youtubeVideoId: String?,
    val annotationSake: String?,
    val pointExchangeCampaignInfo: Item.PointExchangeInfo?,
    val deliveryDate: String?,
    val aupayCardInfo: Item.AupayCardInfo?,
    val premiumBulkInfo: PremiumBulkInfo?,
    val nonPremiumRegisterFlow: Item.NonPremiumRegisterFlow?,
    val smartpassPremiumFreeShippingFlg: Boolean?,
    val entryCampaignInfo: Item.EntryCampaignInfo?,
    val externalRedirectUrl: String?,
    val commonDispInfo: Item.CommonDispInfo?,
    val kangenSelectMessage: String?,
    val egiftFlg: Boolean,
    val sharePointTargetFlg: Boolean,
    val shareStartDate: String?,
    val shareEndDate: String?
) {
    data class ItemImage(
        val imageUrlM: String,
        val imageUrlL: String,
        val imageLinkName : String?
    )

    data class PurchaseInfo(
        val from: String?,
        val to: String?,
        val status: String,
        val message: String?,
        val countdownDispFlg: Boolean,
        val soldNum: Int?) {

        /**
         * A null or blank bound counts as absent, so from = "" with to = null gives false, while
         * from = "10:00" with to = null gives true.
         */
        fun existFromOrTo() = to?.isNotBlank() == true || from?.isNotBlank() == true

        /**
         * Only the exact status "S" counts as on sale; any other code, including lowercase "s" or
         * an empty string, gives false.
         */
        fun isAvailableForSale() = status == "S"

        /**
         * Passes both bounds and the raw status to ItemStatusUtils.getSaleNotice unchanged, so all
         * formatting and null handling of the notice happen there.
         */
        fun text(context: Context) = ItemStatusUtils.getSaleNotice(context, from, to, status)
    }

    data class TimesaleInfo(
        val announceFlg: Boolean,
        val timesaleStatus: String?,
        val from: String?,
        val to: String?)
    data class SaleRestrictionsInfo(
        val type: String,
        val message: String?){
        /**
         * Scans every SaleRestrictionsTyep constant for one whose code equals the raw type string
         * and returns the first match, or null when no constant matches.
         */
        fun type(): SaleRestrictionsTyep?{
            return SaleRestrictionsTyep.values().find { it.code == type }
        }
    }
    data class ReviewInfo(
        val rvavg: String?,
        val rvnum: Long?,
        val rvstarIcon: String?,
        val itemReviewInfo: List<Review>?
    )
    data class Review(
        val seqReviewId: Long?,
        val reviewPoint: Int?,
        val reviewTitle: String?,
        val reviewComment: String?
    )
    data class ReservationInfo(val salesStartDate: String?)
    data class StockInfo(
        val remainNum: Int,
        val remainNumString: String?,
        val skuOptionInfo: SkuOptionInfo?
    ){
        /**
         * Holds the option names and choices for up to two selection axes, alongside
         * per-combination state lists and a purchase limit.
         */
        data class SkuOptionInfo(
            val seqSkuId: Long,
            val name0: String?,
            val skuSelect0: List<Option>?,
            val name1: String?,
            val skuSelect1: List<Option>?,
            val state: List<List<Int>>,
            val stockViewStatus: String,
            val limitNum: Int,
            val shipScheduleState: List<List<String>>?,
            val deliveryDateState: List<List<String>>?) {

            /**
             * Maps only the exact codes "S", "H" and "A" to their StockViewStatus constants; any
             * other string, including lowercase or empty, yields null, so callers must handle the
             * null case.
             */
            fun stockViewStatus() = when (stockViewStatus) {
                "S" -> StockViewStatus.S
                "H" -> StockViewStatus.H
                "A" -> StockViewStatus.A
                else -> null
            }
        }

    }
    data class Option(val name: String, val value: Int, val image:ItemImage?)

    data class DeliveryLeadtime(
        val message: String,
        val annotation: String,
        val date: String,
        val limitTime: String)
    data class Social(val name: String, val url: String)
    // useStatus is var, so a coupon's status can be updated in place; since this is a data class,
    // doing so also changes its equality and hash code.
    data class CouponInfo(
        val couponKey: String,
        val couponName: String,
        val couponContent: Long,
        val useStartDate: String,
        val useExpireDate: String,
        val minimumPrice: Long,
        var useStatus: String,
        val type: String,
        val smartpassPremium: Boolean?
    ){
        /**
         * True only when type is exactly "SmartpassPremium" and smartpassPremium is explicitly
         * false; a null flag or any other type gives false.
         */
        fun needSmartPassPremium() = type == "SmartpassPremium" && smartpassPremium == false
    }
    data class CategInfoList(
        val categId1: String?,
        val categId2: String?,
        val categId3: String?,
        val categId4: String?,
        val categName1: String?,
        val categName2: String?,
        val categName3: String?,
        val categName4: String?)
    data class CardCampaignInfo(
        val url: String,
        val message: String,
        val point: Long,
        val mnpMessageDispFlg: Boolean?,
        val aupayCardChangeDispFlg: Boolean?
    )
    data class MnpCampaignInfo(val url: String)
    data class DigiconInfo(
        val purchaseType: String,
        val howToUrl: String,
        val item: DigiconItemInfo?,
        val sampleUrl: String?,
        val webOpenUrl: String?,
        val contentDownloadUrl: String?,
        val annotationMessage: String?
    )

    data class YuttariAppealFlow(
        val message: String?,
        val noteWord: String?,
        val url: String?
    )

    data class PointExchangeInfo(
        val url: String,
        val rate: Int,
        private val magnification: String?
    ) {
        /**
         * The raw field is private, so callers always receive a non-null string, with "-" when the
         * value is missing.
         */
        fun magnification(): String = magnification ?: "-"

    }

    data class AupayCardInfo(
        val url: String,
        val point: Long,
        private val pointStr: String?,
        val message: String
    ) {
        /**
         * Same fallback as the other nullable display strings: a null pointStr becomes "-".
         */
        fun pointStr(): String = pointStr ?: "-"
    }

    data class PremiumBulkInfo(val premiumBulkModalInfo:PremiumBulkModalInfo?, val nonPremiumBulkModalInfo:NonPremiumBulkModalInfo?)
    data class PremiumBulkModalInfo(val premiumBulkModalMessage:String, val modalInfo: PremiumBulkModalDetailInfo)
    data class PremiumBulkModalDetailInfo(val title: String, val message: String, val annotation: ArrayList<String>)
    data class NonPremiumBulkModalInfo(val nonPremiumBulkModalMessage:String, val modalInfo: NonPremiumBulkModalDetailInfo)
    data class NonPremiumBulkModalDetailInfo(val title: String, val premiumButtonUrl: String, val premiumDetailLink: String, val annotation: ArrayList<String>)
    data class NonPremiumRegisterFlow(val url: String, val message: String)

    data class EntryCampaignInfo(
        val message: String,
        private val htmlMessage: String?,
        val entryUrl: String,
        val bannerUrl: String?
    ) {
        /**
         * Returns "-" when htmlMessage is null; an empty string is passed through unchanged.
         */
        fun htmlMessage(): String = htmlMessage ?: "-"
    }

    data class CommonDispInfo(
        val bannerInfo: BannerInfo?,
        val noticeInfo: NoticeInfo?
    ){
        data class BannerInfo(
            val bannerTopImageUrl: String,
            val bannerTopAltText: String?,
            val bannerTopLinkUrl: String?)

        data class NoticeInfo(val noticeContents: String)
    }

    // Gives false when categInfoList is null. Otherwise it is true only when categId1 equals "26"
    // exactly, and a null categId1 compares unequal and gives false.
    fun isAppleAR() = if(categInfoList != null) categInfoList.categId1.equals("26") else false

    // All three status checks pass the possibly null itemStatusInfo list straight to
    // ItemStatusUtils, so how a null or empty list is handled depends on those helpers.
    fun isPontapassPointUpSelect() = ItemStatusUtils.hasPdCode(itemStatusInfo)

    fun isPremium() = ItemStatusUtils.hasPaymentCode(itemStatusInfo)

    fun isReductionSale() = ItemStatusUtils.hasKsCode(itemStatusInfo)

}
