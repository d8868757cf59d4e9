package jp.lorbeza.app.viewmodel

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.databinding.BaseObservable
import analytics.UserStateStore
import app.common.formatLong
import jp.lorbeza.app.R
import jp.lorbeza.app.model.SearchAds
import jp.lorbeza.app.model.SearchItem

/**
 * One product of a search result, either a listed item ([itemInfo]) or an ad item
 * ([adsItemInfo]); a promotion cell has neither. Taps go to [primaryAction] (the item) and
 * [secondaryAction] (the JAN code search).
 */
class ProductItemViewModel(
    private val context: Context,
    val itemInfo: SearchItem.ItemInfo? = null,
    val adsItemInfo: SearchAds.ItemInfo? = null,
    private val userService: UserStateStore
) : BaseObservable() {

    var primaryAction: (() -> Unit)? = null
    var secondaryAction: (() -> Unit)? = null

    /** The cell width in pixels; the image is a square of it. */
    var spacing: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(63)
            notifyPropertyChanged(7)
        }

    private val price: Long = itemInfo?.price ?: adsItemInfo?.price ?: 0L
    private val timesale: SearchItem.TimesaleInfo? = itemInfo?.timesaleInfo ?: adsItemInfo?.timesaleInfo
    private val review: SearchItem.Review? = itemInfo?.review ?: adsItemInfo?.review
    private val statuses: List<String>? = itemInfo?.itemStatusInfo ?: adsItemInfo?.itemStatusInfo

    private val isTimeSale: Boolean
        get() = statuses?.contains("T") == true && timesale?.let {
            it.timesaleStatus == "OP" || (it.timesaleStatus == "RS" && it.announceFlg && price != it.usualPrice)
        } ?: false

    val isPontapassBenefitCampaign: Boolean
        get() = itemInfo?.isPontapassBenefitCampaign ?: adsItemInfo?.isPontapassBenefitCampaign() ?: false

    val thankyouMessage: String?
        get() = itemInfo?.thankyouShopMessage ?: adsItemInfo?.thankyouShopMessage

    val isEgiftFlg: Boolean
        get() = itemInfo?.egiftFlg ?: adsItemInfo?.egiftFlg ?: false

    fun getItemName(): String? = itemInfo?.name ?: adsItemInfo?.name

    fun getShopLabel(): String? = itemInfo?.shopName ?: adsItemInfo?.shopName

    fun getImageUrls(): SearchItem.ImageUrls? = itemInfo?.imageUrls ?: adsItemInfo?.imageUrls

    fun getPrice(): Long = price

    /** The price before the time sale, shown struck through while the sale runs. */
    fun getUsualPrice(): Long = timesale?.usualPrice ?: 0L

    fun isDiscounted(): Boolean = isTimeSale && getUsualPrice() > price

    fun getOffRate(): String? = if (isTimeSale) timesale?.tsOffRate else itemInfo?.dualPriceInfo?.dualPriceOffRate ?: adsItemInfo?.dualPriceInfo?.dualPriceOffRate

    fun hasOffRate(): Boolean = !getOffRate().isNullOrBlank()

    fun getDualPriceLabel(): String? = itemInfo?.dualPriceInfo?.dualPriceLabel ?: adsItemInfo?.dualPriceInfo?.dualPriceLabel

    fun getPriceColor(): Int = if (isTimeSale || getDualPriceLabel() != null) R.color.colorTimeSalePrice else R.color.time_sale_item_text_color

    fun getPriceTextColor(): Int = if (isPontapassPointUpSelect()) R.color.pontapass_point_color else R.color.normal_point_color

    private fun isPontapassPointUpSelect(): Boolean =
        itemInfo?.isPontapassPointUpSelect ?: adsItemInfo?.isPontapassPointUpSelect() ?: false

    /**
     * The points the item gives: a signed-in user sees the total of the point campaigns when the
     * search returns it, anyone else the item's own points. Bold points, then the rate.
     */
    fun getPointText(): Spannable? {
        val login = userService.userState?.isLogin() == true
        val total = itemInfo?.totalPoint ?: adsItemInfo?.totalPoint
        val totalRate = itemInfo?.totalPointRate ?: adsItemInfo?.totalPointRate
        val (point, rate) = if (login && total != null && totalRate != null) {
            total to totalRate
        } else {
            (itemInfo?.issuePoint ?: adsItemInfo?.issuePoint?.toLong() ?: return null) to
                (itemInfo?.pointRate ?: adsItemInfo?.pointRate ?: return null)
        }
        val pointText = context.getString(R.string.shohin_point, point.formatLong())
        val bold = SpannableString(pointText)
        bold.setSpan(StyleSpan(Typeface.BOLD), 0, pointText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return SpannableStringBuilder().append(bold).append(context.getString(R.string.insert_point, rate))
    }

    fun isPointTextVisible(): Boolean = getPointText() != null

    fun getPppdPontaBenefitMessage(): String? = itemInfo?.pppdPontaBenefitMessage ?: adsItemInfo?.pppdPontaBenefitMessage

    fun isPppdBenefitVisible(): Boolean = !getPppdPontaBenefitMessage().isNullOrBlank()

    fun getCouponText(): Spannable? =
        (itemInfo?.couponInfo ?: adsItemInfo?.couponInfo)?.couponLabel?.takeIf { it.isNotBlank() }?.let { SpannableString(it) }

    fun getDeliveryLeadtimeMessage(): String? = itemInfo?.deliveryLeadtimeMessage ?: adsItemInfo?.deliveryLeadtimeMessage

    fun isFurusato(): Boolean = itemInfo?.furusatoInfo != null

    /** A hometown-tax item without a delivery lead time shows its municipality in that place. */
    fun isFurusatoWithoutLeadtime(): Boolean = isFurusato() && getDeliveryLeadtimeMessage().isNullOrBlank()

    fun hasJanCode(): Boolean = !itemInfo?.janCode.isNullOrBlank()

    fun hasReviews(): Boolean = (review?.rvnum ?: 0) > 0

    fun getRating(): Float = review?.rvavg?.toFloatOrNull() ?: 0f

    fun getReviewCountText(): String? = review?.rvnum?.let { context.getString(R.string.pd_review_count, it.toString()) }

    /** A status "S" or a fee of 0 is free shipping. */
    fun isFreeShipping(): Boolean {
        val fee = itemInfo?.shipFee ?: adsItemInfo?.shipFee
        return statuses?.contains("S") == true || fee == 0L
    }

    /** The shipping text next to the price: the fee when it is known and not free. */
    fun getShippingColor(): String? {
        val fee = itemInfo?.shipFee ?: adsItemInfo?.shipFee ?: return null
        return if (isFreeShipping()) null else context.getString(R.string.label_item_shipfee_yen, fee.formatLong())
    }

    fun getSpacingValue(): Int = spacing

    fun getTotalSpacing(): Int = 0

    fun getIndentHeight(): Int = 0

    // The search result card shows the same item in a larger layout.

    fun getDiscountPrice(): Long = price

    fun getDiscountTextColor(): Int = getPriceColor()

    fun getOldPriceText(): Spannable? =
        if (isDiscounted()) SpannableString(context.getString(R.string.usual_price_format, getUsualPrice().formatLong())) else null

    fun isOldPriceVisible(): Boolean = isDiscounted()

    fun getOldPriceTextColor(): Int = R.color.time_sale_item_text_color

    fun getPriceLabelText(): String? = getDualPriceLabel()

    fun isPriceLabelVisible(): Boolean = !getDualPriceLabel().isNullOrBlank()

    /** The steady-sale price that the dual-price label refers to. */
    fun getStockLabelPrice(): Long = itemInfo?.dualPriceInfo?.dualPrice ?: adsItemInfo?.dualPriceInfo?.dualPrice ?: 0L

    fun isStockLabelVisible(): Boolean = (itemInfo?.dualPriceInfo?.dualPrice ?: adsItemInfo?.dualPriceInfo?.dualPrice) != null

    /** The best-seller mark. */
    fun getSoldText(): String? =
        if (itemInfo?.bestsellerFlg ?: adsItemInfo?.bestsellerFlg ?: false) context.getString(R.string.common_label_bestseller) else null

    fun isSoldTextVisible(): Boolean = getSoldText() != null

    /** The shipping lead time (e.g. "2日以内発送"), or the delivery message when there is none. */
    fun getStockText(): String? = itemInfo?.fast_delivery_days?.takeIf { it.isNotBlank() } ?: getDeliveryLeadtimeMessage()

    fun isStockTextVisible(): Boolean = !getStockText().isNullOrBlank()

    /** The hometown-tax municipality, "prefecture city". */
    fun getCategoryText(): String? =
        itemInfo?.furusatoInfo?.let { context.getString(R.string.furusato_label, it.furusatoPrefectureName, it.furusatoCityName) }

    fun getBrandText(): Spannable? = getPointText()

    fun getTagText(): String? = itemInfo?.pontaBenefitMessage ?: adsItemInfo?.pontaBenefitMessage

    fun getShopText(): String? = getShopLabel()

    fun isCouponVisible(): Boolean = getCouponText() != null

    fun isNameTextVisible(): Boolean = !getItemName().isNullOrBlank()

    fun isRatingInfoVisible(): Boolean = isFurusato()

    fun isShippingVisible(): Boolean = isFreeShipping()

    fun getImageSize(): Int = spacing

    fun getBottomMargin(): Int = getIndentHeight()

    fun onPrimaryClick() {
        primaryAction?.invoke()
    }

    fun onSecondaryClick() {
        secondaryAction?.invoke()
    }

    /** The favourite mark changed: the cell binds again. */
    fun notifyWatchChanged() {
        notifyChange()
    }
}
