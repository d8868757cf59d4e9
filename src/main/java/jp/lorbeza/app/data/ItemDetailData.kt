/*
 * A data class holding the values an item detail view reads, plus a few values derived from them.
 * Most fields are fixed at construction. realPriceInfo and deliveryChange are mutable and are
 * meant to change together through updateRealPriceInfo. isSaleStart compares the sale start time
 * in saleInfo with a caller-supplied clock.
 */
package jp.lorbeza.app.data

import android.content.Context
import app.common.parseDate
import jp.lorbeza.app.constant.SaleStatus
import jp.lorbeza.app.model.Category
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.model.ItemOption
import jp.lorbeza.app.model.RealPrice
import jp.lorbeza.app.model.ReductionRateInfoV2

/**
 * 商品詳細項目データ
 */
data class ItemDetailData(
    val shopName: String,
    val seqExhibitId: Long,
    val storeExhibiterId: Long,
    val itemName: String,
    val itemInfoUrl: String,
    val price: Long,
    val salesStartDate: String?,
    val remainNumString: String?,
    val seqSkuId: Long?,
    val skuStockState: List<List<Int>>?,
    val deliveryDateState: List<List<String>>?,
    val deliveryDate: String?,
    val shipFee: String?,
    val deliveryLeadtime: Item.DeliveryLeadtime?,
    val couponInfo: List<Item.CouponInfo>?,
    val premiumInfoUrl: String?,
    val isFavorite: Boolean,
    val categId1: String?,
    val watchCount: String,
    val reductionRateInfo: ReductionRateInfoV2?,
    val cashlessDetailUrl: String?,
    val saleStatus: SaleStatus,
    val itemImages: List<Item.ItemImage>,
    val priceInfo: PriceInfo?,
    val saleInfo: SaleInfo?,
    val pointInfo: UIPointInfo?,
    val reviewInfo: UIReviewInfo,
    val purchaseMethod: String?,
    val categoryInfoList: List<Category.SubCategory>,
    val optionSelectState: Map<String, Map<Int, OptionSelectStateValue>>,
    val selectedItemOptions: SelectedItemOptions?,
    val optionsSelectInfo: OptionsSelectInfo?,
    val bottomNavigationInfo: BottomNavigationInfo?,
    val itemOption: ItemOption?,
    val isPremium: Boolean,
    val premiumRegisterFlow: PremiumRegisterFlow?,
    val cardCampaignInfo: Item.CardCampaignInfo?,
    val mnpCampaignInfo: Item.MnpCampaignInfo?,
    val saleRestrictionsInfo: Item.SaleRestrictionsInfo?,
    val itemStatusInfo: List<String>?,
    val premiumLabel: String?,
    var realPrice: Long?,
    var realPriceInfo: RealPrice?,
    val restrictionAgeType: String?,
    val cartAddDisableReason: String?,
    val digiconInfo: Item.DigiconInfo?,
    val yuttariAppealFlow: Item.YuttariAppealFlow?,
    var deliveryChange: DeliveryChange?,
    var youtubeVideoId: String?,
    var annotationSake: String?,
    val pointExchangeCampaignInfo: Item.PointExchangeInfo?,
    val aupayCardInfo: Item.AupayCardInfo?,
    val premiumBulkInfo: Item.PremiumBulkInfo?,
    val nonPremiumRegisterFlow: Item.NonPremiumRegisterFlow?,
    val smartpassPremiumFreeShippingFlg: Boolean?,
    val entryCampaignInfo: Item.EntryCampaignInfo?,
    val isAppleAR: Boolean,
    val externalRedirectUrl: String?,
    val commonDispInfo: Item.CommonDispInfo?,
    val kangenSelectMessage: String?,
    val otherPointAdditionUrl: String,
    val egiftFlg: Boolean,
    val sharePointTargetFlg: Boolean,
    val shareStartDate: String?,
    val shareEndDate: String?,
) {
    // True only when categId1 is exactly "0"; a null or any other value gives false.
    val isPatagonia: Boolean
        get() = categId1 == "0"

    // Computed once from the constructor values. Because it sits in the class body, equals,
    // hashCode and toString ignore it, and copy() recomputes it rather than carrying over a
    // reassigned value.
    var isBottomSpaceHeightHigh: Boolean = when (saleStatus) {
        // For these six statuses the result follows remainNumString: ON_SALE with "3" gives true,
        // and ON_SALE with null gives false. Every other status gives false.
        SaleStatus.ON_SALE, SaleStatus.NOW_ON_TIME_SALE, SaleStatus.BEFORE_TIME_SALE_WITH_ANNOUNCE,
        SaleStatus.PRE_ORDER_NOW_ON_TIME_SALE, SaleStatus.PRE_ORDER_BEFORE_TIME_SALE_WITH_ANNOUNCE, SaleStatus.PRE_ORDER -> remainNumString != null
        else -> false
    }

    // The caller passes nowMillis, so the check can be tested with a fixed clock instead of
    // reading system time here.
    fun isSaleStart(nowMillis: Long): Boolean {
        saleInfo?.from?.let {
            // The text must match the pattern "yyyy/MM/dd HH:mm". The comparison is strict, so a
            // start time equal to nowMillis still counts as not started.
            it.parseDate("yyyy/MM/dd HH:mm")?.let { fromDate ->
                return fromDate.time < nowMillis
            }
        }
        // Reached when saleInfo or from is null, or parseDate returns null; each of these counts
        // as not started.
        return false
    }

    fun updateRealPriceInfo(context: Context, realPriceInfo: RealPrice) {
        this.realPriceInfo = realPriceInfo
        // Rebuilt after the assignment above so that deliveryChange always reflects the new price
        // info. realPrice itself is left unchanged.
        deliveryChange = DeliveryChange.createDeliveryChange(
            context,
            itemStatusInfo,
            realPriceInfo,
            deliveryDate,
            deliveryLeadtime,
            deliveryDateState
        )
    }
}
