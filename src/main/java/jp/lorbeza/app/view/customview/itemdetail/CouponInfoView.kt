/*
 * Shows an item's coupons as cards. The first coupon whose useStatus is not "U" goes into
 * couponContainer, and any further ones go into a list inside expandableLayout that
 * otherCouponText toggles. The view stays hidden after inflation until bindCouponInfo runs. Card
 * clicks send the coupon key to the ItemDetailView passed to setEventHandler.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import jp.lorbeza.app.R
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.view.activity.ItemDetailView
import jp.lorbeza.app.view.customview.ExpandableLayout

class CouponInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These lazy lookups resolve on first read, so nothing may read them before onFinishInflate
     * has inflated coupon_section into this view.
     */
    val couponContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.couponContainer) }
    val otherCouponText: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.otherCouponText) }
    val expandableLayout: ExpandableLayout by lazy { findViewById<ExpandableLayout>(R.id.expandableLayout) }
    val otherCouponsContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.otherCouponsContainer) }

    private var eventHandler: ItemDetailView? = null

    fun setEventHandler(handler: ItemDetailView) {
        eventHandler = handler
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The section's children are inflated into this layout. The view stays hidden until
        // bindCouponInfo, and the vertical orientation stacks its parts.
        inflate(context, R.layout.coupon_section, this)
        visibility = View.GONE
        orientation = VERTICAL
    }

    private fun addCouponView(group: ViewGroup, info: Item.CouponInfo) {
        // The card is inflated without a parent and attached by the caller, so the root of
        // single_coupon must be a CouponView. The lambda reads eventHandler at click time, so a
        // handler set later still receives clicks.
        val view = inflate(context, R.layout.single_coupon, null) as CouponView
        view.onClickCoupon = { couponKey ->
            eventHandler?.showMessage(couponKey)
        }
        view.bindCoupon(info)
        group.addView(view)
    }

    private fun addOtherCoupons(list: List<Item.CouponInfo>) {
        // Old cards are cleared so that a second bind does not duplicate them. drop(1) skips the
        // coupon already shown in couponContainer: 4 coupons give 3 cards here.
        if (otherCouponsContainer.childCount > 0) otherCouponsContainer.removeAllViews()
        list.drop(1).forEach { info ->
            addCouponView(otherCouponsContainer, info)
        }
    }

    fun bindCouponInfo(couponInfo: List<Item.CouponInfo>) {
        visibility = View.VISIBLE
        // Coupons marked "U" are never shown. Only the first remaining one replaces the content of
        // couponContainer.
        val unusedCouponList = couponInfo.filter { it.useStatus != "U" }
        unusedCouponList.getOrNull(0)?.let { valid ->
            if (couponContainer.childCount > 0) {
                couponContainer.removeAllViews()
            }
            addCouponView(couponContainer, valid)
        }
        // With zero or one remaining coupon the method returns here and leaves the toggle text and
        // the list as they were.
        if (unusedCouponList.size <= 1) {
            return
        }
        otherCouponText.isVisible = true
        addOtherCoupons(unusedCouponList)

        // The collapsed label gets the hidden count, for example 4 coupons give 3.
        val labelOtherCouponArrowDown =
            otherCouponText.resources.getString(R.string.label_other_coupon_arrow_down, unusedCouponList.size - 1)
        val labelOtherCouponArrowUp = otherCouponText.resources.getString(R.string.item_detail_coupon_collapse_text)

        // The first label follows the current state. The listeners below keep it in step once each
        // animation ends.
        if (expandableLayout.status == ExpandableLayout.Status.COLLAPSED) {
            otherCouponText.text = labelOtherCouponArrowDown
        } else {
            otherCouponText.text = labelOtherCouponArrowUp
        }
        expandableLayout.onEndCollapsedListener = {
            otherCouponText.text = labelOtherCouponArrowDown
        }
        expandableLayout.onEndExpandedListener = {
            otherCouponText.text = labelOtherCouponArrowUp
        }
        otherCouponText.setOnClickListener {
            if (expandableLayout.status == ExpandableLayout.Status.COLLAPSED) {
                expandableLayout.expand()
            } else {
                expandableLayout.collapse()
            }
        }
    }

    /**
     * The label is not set here. The end listener from bindCouponInfo updates it, if one was
     * registered.
     */
    fun expandOtherCoupons() {
        expandableLayout.expand()
    }
}
