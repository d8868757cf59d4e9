/*
 * Renders an item's price block: sale price, optional regular price, discount rate, description
 * label, tax text and a purchase-status label, all in views inflated from view_price_info.
 * bindPriceInfo is the entry point. It picks one of three paths: a status containing "D", a
 * purchasable digicon type, or a non-purchasable one. The first two end in bindTaxInfo, which may
 * create a PopupWindow for a reduced-tax message. That popup is kept in taxPopupWindow so that a
 * rebind or detaching from the window can dismiss it, and the help icon's click toggles it through
 * showTaxPopup.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.common.formatLong
import app.common.getDimenPixelSize
import app.common.setBold
import app.common.setTextColorRes
import jp.lorbeza.app.R
import jp.lorbeza.app.data.PriceInfo
import jp.lorbeza.app.viewmodel.ItemDetailViewModel

class PriceInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup resolves on first use, so none of these may be touched before onFinishInflate
     * has inflated the child layout.
     */
    private val originalPriceView by lazy { findViewById<AppCompatTextView>(R.id.itemOriginalPrice) }
    private val offRateView by lazy { findViewById<AppCompatTextView>(R.id.itemDetailOffRate) }
    private val priceView by lazy { findViewById<AppCompatTextView>(R.id.itemPrice) }
    private val yenView by lazy { findViewById<AppCompatTextView>(R.id.yenView) }
    private val labelView by lazy { findViewById<AppCompatTextView>(R.id.label) }
    private val taxView by lazy { findViewById<AppCompatTextView>(R.id.tax) }
    private val taxHelpIcon by lazy { findViewById<ImageView>(R.id.taxHelpIcon) }
    private val digiconPurchaseLabel by lazy { findViewById<AppCompatTextView>(R.id.digiconPurchaseLabel) }
    /**
     * Looks up the same id as yenView, so hiding it here also hides the view that
     * updatePriceStyles colors.
     */
    private val priceUnitLabel by lazy { findViewById<AppCompatTextView>(R.id.yenView) }

    private var taxPopupWindow: PopupWindow? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Adds the price layout as children once the XML content is inflated; the lazy views above
        // depend on it.
        View.inflate(context, R.layout.view_price_info, this)
    }

    override fun onDetachedFromWindow() {
        // Closes any open tax popup so it does not stay on screen after this view leaves the
        // window.
        taxPopupWindow?.dismiss()
        super.onDetachedFromWindow()
    }

    fun bindPriceInfo(priceInfo: PriceInfo) {
        taxPopupWindow?.dismiss()
        priceUnitLabel.visibility = View.VISIBLE
        // A null status counts as not containing "D"; this branch leaves digiconPurchaseLabel
        // untouched.
        if (priceInfo.itemStatusInfo?.contains("D") == true) {
            bindDiscontinuedPrice(
                priceInfo.price,
                priceInfo.usualPrice,
                priceInfo.offRate,
                priceInfo.priceDescription,
                priceInfo.taxState,
                priceInfo.reducedTaxMessage
            )
        } else {
            // For a non-purchasable type no price or tax is written and the unit view is hidden,
            // so only the status label below shows anything.
            if (isDigiconPurchasable(priceInfo.digiconPurchaseType)) {
                setupPriceInfo(priceInfo)
            } else {
                priceUnitLabel.visibility = View.GONE
            }
            // A null type leaves the label as it was; UNLIMITED_AND_RESTRICTION_AGE and any other
            // unmatched value hide it.
            priceInfo.digiconPurchaseType?.let { digiType ->
                when (digiType) {
                    "ALREADY" -> {
                        digiconPurchaseLabel.text = "購入済み"
                        digiconPurchaseLabel.setTextColorRes(R.color.robin_egg_blue)
                        digiconPurchaseLabel.visibility = View.VISIBLE
                    }
                    "UNLIMITED_READING" -> {
                        digiconPurchaseLabel.text = "読み放題"
                        digiconPurchaseLabel.setTextColorRes(R.color.tomato)
                        digiconPurchaseLabel.visibility = View.VISIBLE
                    }
                    else -> {
                        digiconPurchaseLabel.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Null or any unlisted type counts as purchasable; only these three types suppress the price.
     */
    private fun isDigiconPurchasable(digiconPurchaseType: String?): Boolean {
        return when (digiconPurchaseType) {
            "UNLIMITED_READING", "ALREADY", "UNLIMITED_AND_RESTRICTION_AGE" -> false
            else -> true
        }
    }

    private fun bindDiscontinuedPrice(
        price: Long,
        usualPrice: Long?,
        offRate: String?,
        priceDescription: String?,
        taxState: String?,
        reducedTaxMessage: String?
    ) {
        priceDescription?.let {
            labelView.text = it
            labelView.visibility = View.VISIBLE
        }
        // Unlike the time-sale path, the regular price is shown whenever present, even if it is
        // not above price.
        usualPrice?.let {
            originalPriceView.text = originalPriceView.context.getString(
                R.string.regular_price_formatted, it.formatLong()
            )
            originalPriceView.visibility = View.VISIBLE
        }
        offRate?.let {
            offRateView.text = it
            offRateView.visibility = View.VISIBLE
        }
        // Always applies the price colors and binds tax info, including when price is 0.
        priceView.text = price.formatLong()
        updatePriceStyles()
        bindTaxInfo(taxState, reducedTaxMessage)
    }

    private fun setupPriceInfo(priceInfo: PriceInfo) {
        // With a time sale, the view model is told about the sale and calls updatePriceStyles back
        // when it changes.
        priceInfo.timeSaleInfo?.let { timeSaleInfo ->
            ItemDetailViewModel.notifyTimesaleChange(
                timeSaleInfo,
                priceInfo.price,
                priceInfo.usualPrice,
                onChange = { updatePriceStyles() }
            )
            // The regular price appears only when it is higher: usual 1200 vs price 1000 shows it,
            // while 1000 vs 1000 does not.
            priceInfo.usualPrice?.let { usualPriceLong ->
                if (usualPriceLong.toLong() > priceInfo.price) {
                    originalPriceView.text = originalPriceView.context.getString(
                        R.string.regular_price_formatted, usualPriceLong.formatLong()
                    )
                    originalPriceView.visibility = View.VISIBLE
                }
            }
            priceInfo.offRate?.let { rate ->
                offRateView.text = rate
                offRateView.visibility = View.VISIBLE
            }
            priceView.text = priceInfo.price.formatLong()
        } ?: run {
            // Without a time sale, the description and regular price are shown whenever present
            // and the discount rate is never shown.
            priceInfo.priceDescription?.let {
                labelView.text = it
                labelView.visibility = View.VISIBLE
            }
            priceInfo.usualPrice?.let { usualPrice ->
                originalPriceView.text = originalPriceView.context.getString(
                    R.string.regular_price_formatted, usualPrice.toLong().formatLong()
                )
                originalPriceView.visibility = View.VISIBLE
            }
            priceView.text = priceInfo.price.formatLong()
        }
        // A zero price hides both the tax text and the help icon instead of binding tax info.
        if (priceInfo.price != 0L) {
            bindTaxInfo(priceInfo.taxState, priceInfo.reducedTaxMessage)
        } else {
            taxView.visibility = View.GONE
            taxHelpIcon.visibility = View.GONE
        }
    }

    /**
     * Colors price, unit and tax alike and bolds unit and tax; runs directly and as the time-sale
     * change callback.
     */
    private fun updatePriceStyles() {
        priceView.setTextColorRes(R.color.item_detail_price)
        yenView.setTextColorRes(R.color.item_detail_price)
        yenView.setBold(true)
        taxView.setTextColorRes(R.color.item_detail_price)
        taxView.setBold(true)
    }

    private fun bindTaxInfo(taxState: String?, reducedTaxMessage: String?) {
        taxState?.let {
            taxView.text = context.getString(R.string.item_explain_tax10, it)
        }
        // INVISIBLE rather than GONE keeps the tax line's space in the layout when there is no tax
        // state.
        taxView.visibility =
            if (taxState != null) android.view.View.VISIBLE else android.view.View.INVISIBLE
        // A fresh popup is made on each bind; it gets its content and position only in
        // showTaxPopup, on the first tap.
        reducedTaxMessage?.let { message ->
            val taxPopupMenu = PopupWindow(context).apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                isFocusable = false
                isClippingEnabled = false
                isOutsideTouchable = true
            }
            taxPopupWindow = taxPopupMenu
            taxHelpIcon.visibility = View.VISIBLE
            taxHelpIcon.setOnClickListener { view ->
                showTaxPopup(taxPopupMenu, this, message, view)
            }
        }
    }

    private fun showTaxPopup(
        popupWindow: PopupWindow,
        priceInfoView: PriceInfoView,
        reducedTaxMessage: String,
        view: View
    ) {
        // Acts as a toggle: a hidden popup is filled and shown, and one that is already showing is
        // dismissed.
        popupWindow.takeIf { window -> !window.isShowing }?.apply {
            val popupBgDrawable = ContextCompat.getDrawable(
                priceInfoView.context, R.drawable.background_tax_popup
            )
            setBackgroundDrawable(popupBgDrawable)
            contentView =
                View.inflate(priceInfoView.context, R.layout.popup_tax_info, null).apply {
                    findViewById<TextView>(R.id.taxMessage).text = reducedTaxMessage
                }
            val popupOffsetWidth = priceInfoView.context.getDimenPixelSize(R.dimen.popup_tax_offset_x)
            // The vertical offset lifts the popup above the icon. For example, a 40px background
            // bitmap, a 24px icon and an 8px offset give -72. A null drawable gives 0, so the
            // popup drops below the icon.
            val triangleHeight = popupBgDrawable?.toBitmap()?.let { taxBg ->
                taxBg.height + priceInfoView.taxHelpIcon.height + priceInfoView.context.getDimenPixelSize(R.dimen.popup_tax_offset_y)
            } ?: 0
            showAsDropDown(view, -popupOffsetWidth, -triangleHeight)
        } ?: run {
            popupWindow.dismiss()
        }
    }
}
