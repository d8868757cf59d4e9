/*
 * Fills one cart row of a RecyclerView from a cart line item, after the Factory has inflated the
 * row layout. Each view is found lazily on first use and cached for the life of the holder. bind()
 * sets every optional view to VISIBLE or GONE on each call, so a recycled row never shows content
 * left over from an earlier item. A null digiconType selects the physical-item layout, with a
 * quantity stepper, shipping fee and delivery date. Any other value selects the digital layout,
 * with an age-restriction label instead. A few views are public, unlike the rest, so code holding
 * the holder can reach them.
 */
package jp.lorbeza.app.view.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.common.formatLong
import app.common.loadImage
import app.common.setFormattedPrice
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.Cart

class CartItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup runs findViewById once, on first access. itemView never changes for a holder, so
     * the cached view stays valid across rebinds.
     */
    private val itemImageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.itemImageView) }
    private val digiconLable by lazy { itemView.findViewById<AppCompatTextView>(R.id.digicon_lable) }
    val itemInfo by lazy { itemView.findViewById<FrameLayout>(R.id.itemInfo) }
    private val itemName by lazy { itemView.findViewById<AppCompatTextView>(R.id.itemName) }
    private val itemOptions by lazy { itemView.findViewById<AppCompatTextView>(R.id.itemOptions) }
    private val itemShipFee by lazy { itemView.findViewById<AppCompatTextView>(R.id.itemShipFee) }
    private val itemPrice by lazy { itemView.findViewById<AppCompatTextView>(R.id.itemPrice) }
    private val timeSaleTerm by lazy { itemView.findViewById<AppCompatTextView>(R.id.timeSaleTerm) }
    private val itemSalesStartDate by lazy { itemView.findViewById<TextView>(R.id.item_sales_start_date) }
    private val deliveryDate by lazy { itemView.findViewById<TextView>(R.id.deliveryDate) }
    private val premiumMessage by lazy { itemView.findViewById<TextView>(R.id.premiumMessage) }
    private val price by lazy { itemView.findViewById<AppCompatTextView>(R.id.price) }
    val deleteItem by lazy { itemView.findViewById<View>(R.id.deleteItem) }
    val changeItemNumLayout by lazy { itemView.findViewById<RelativeLayout>(R.id.changeItemNumLayout) }
    private val purchaseInfo by lazy { itemView.findViewById<TextView>(R.id.purchaseInfo) }
    private val saleRestrictionsMessage by lazy { itemView.findViewById<TextView>(R.id.saleRestrictionsMessage) }
    private val quantityLimitMessage by lazy { itemView.findViewById<TextView>(R.id.quantityLimitMessage) }
    private val digiconErrorMessage by lazy { itemView.findViewById<TextView>(R.id.digicon_error_message) }
    private val paidOption by lazy { itemView.findViewById<TextView>(R.id.paid_option) }
    val confirmPaidOption by lazy { itemView.findViewById<TextView>(R.id.confirm_paid_option) }
    private val vSpaceBetweenDigtalCombine by lazy { itemView.findViewById<View>(R.id.v_space_between_digtal_combine) }
    val iconCombineShipNg by lazy { itemView.findViewById<AppCompatImageView>(R.id.iconCombineShipNg) }
    private val combineShipNgLable by lazy { itemView.findViewById<TextView>(R.id.combineShipNgLable) }
    private val combineNgMessage by lazy { itemView.findViewById<TextView>(R.id.combineNgMessage) }

    private fun joinOptions(list: List<String>): String {
        // Puts spaces around every colon and joins the entries with newlines, so ["Color:Red",
        // "Size:M"] becomes "Color : Red\nSize : M". reduce throws on an empty list, and bind only
        // calls this with a non-empty one.
        return list.map { it.replace(":", " : ") }.reduce { acc, it -> "$acc\n$it" }
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CartItemViewHolder {
            // The parent is passed so the XML layout params resolve against it. attachToRoot is
            // false because RecyclerView adds the row itself.
            val view = inflater.inflate(R.layout.list_item_cart_item_layout, parent, false)
            return CartItemViewHolder(view)
        }
    }

    private fun setupChangeItemNumLayout(
        cartInfo: Cart.CartInfo.ItemInfo,
        onChangeNumListener: (Int) -> Unit
    ) {
        // The holder is reused across items, so the previous stepper is removed first. Without
        // this, each bind would stack another stepper into the layout.
        changeItemNumLayout.removeAllViews()
        val changeItemNum =
            LayoutInflater.from(itemView.context).inflate(
                R.layout.change_purchase_number_layout,
                changeItemNumLayout,
                false
            ) as ChangePurchaseNumberView
        changeItemNum.setMaxValue(cartInfo.maxPurchasableNum)
        changeItemNum.setInitialValue(cartInfo.num)
        // The stepper reports each new count through the listener given to bind.
        changeItemNum.setCallback { onChangeNumListener(it) }
        changeItemNum.build()
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The stepper sits to the right of itemImage and is centered vertically inside
        // changeItemNumLayout.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.itemImage)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        changeItemNum.layoutParams = layoutParams
        changeItemNumLayout.addView(changeItemNum)
    }

    private fun setQuantityLimitMessage(cartInfo: Cart.CartInfo.ItemInfo) {
        quantityLimitMessage.text = cartInfo.purchaseInfo?.message
        // This tests the text after it is assigned, so both a null message and a blank one hide
        // the view.
        if (quantityLimitMessage.text.isNullOrBlank()) {
            quantityLimitMessage.visibility = View.GONE
        } else {
            quantityLimitMessage.visibility = View.VISIBLE
        }
    }

    private fun setSaleRestrictionsMessage(cartInfo: Cart.CartInfo.ItemInfo) {
        saleRestrictionsMessage.text = cartInfo.saleRestrictionsInfo?.message
        if (saleRestrictionsMessage.text.isNullOrBlank()) {
            saleRestrictionsMessage.visibility = View.GONE
        } else {
            saleRestrictionsMessage.visibility = View.VISIBLE
        }
    }

    /**
     * Every view that depends on the item gets its content and visibility set on each call. The
     * quantity listener is only wired up for items with a null digiconType.
     */
    fun bind(item: CartAdapter.Item, onChangeNumListener: (Int) -> Unit) {
        val cartInfo = item.itemInfo
        itemImageView.loadImage(cartInfo.imageUrl)
        itemName.text = cartInfo.name
        // Options are hidden when optionInfo is null or an empty list. Only a non-empty list
        // reaches joinOptions.
        cartInfo.optionInfo?.let {
            if (it.isEmpty()) {
                itemOptions.visibility = View.GONE
            } else {
                itemOptions.text = joinOptions(it)
                itemOptions.visibility = View.VISIBLE
            }
        } ?: run { itemOptions.visibility = View.GONE }
        itemPrice.text = itemView.context.getString(R.string.item_price, cartInfo.price.formatLong())
        // The sale term is shown only when both timesaleInfo and its term are non-null. It is
        // formatted as year/month/day hour:minute.
        cartInfo.timesaleInfo?.term?.let {
            timeSaleTerm.text =
                    itemView.context.getString(
                        R.string.time_sale,
                        it.getToFormatString("yyyy/MM/dd HH:mm")
                    )
            timeSaleTerm.visibility = View.VISIBLE
        } ?: run { timeSaleTerm.visibility = View.GONE }

        // Only null hides the note, so an empty string still leaves the view visible.
        cartInfo.premiumCertMessage?.let {
            premiumMessage.visibility = View.VISIBLE
            premiumMessage.text = it
        } ?: run { premiumMessage.visibility = View.GONE }

        price.setFormattedPrice(cartInfo.subtotal)
        // Null means a physical item. Any non-null digiconType takes the else branch, which hides
        // shipping, dates and the stepper.
        when (cartInfo.digiconType) {
            null -> {
                cartInfo.purchaseInfo?.let {
                    purchaseInfo.visibility = View.VISIBLE
                    purchaseInfo.text = it.text()
                } ?: run { purchaseInfo.visibility = View.GONE }
                cartInfo.salesStartDate?.let {
                    itemSalesStartDate.text =
                            itemView.context.getString(R.string.item_sales_start_date, it)
                    itemSalesStartDate.visibility = View.VISIBLE
                } ?: run { itemSalesStartDate.visibility = View.GONE }
                itemShipFee.text =
                        itemView.context.getString(R.string.item_ship_fee, cartInfo.shipFeeState)
                itemShipFee.visibility = View.VISIBLE
                cartInfo.deliveryDate?.let {
                    // The date is appended to the arrivalDate label by concatenation rather than
                    // passed as a format argument.
                    deliveryDate.text = itemView.resources.getString(R.string.arrivalDate) + it
                    deliveryDate.visibility = View.VISIBLE
                } ?: run { deliveryDate.visibility = View.GONE }
                // The stepper is rebuilt on every bind, so it always starts from this item's
                // current num and maxPurchasableNum.
                setupChangeItemNumLayout(cartInfo, onChangeNumListener)
                changeItemNumLayout.visibility = View.VISIBLE
                digiconLable.visibility = View.GONE
                vSpaceBetweenDigtalCombine.visibility = View.GONE
            }
            else -> {
                purchaseInfo.visibility = View.GONE
                itemSalesStartDate.visibility = View.GONE
                itemShipFee.visibility = View.GONE
                deliveryDate.visibility = View.GONE
                changeItemNumLayout.visibility = View.GONE
                // An age-restriction value fills digicon_lable. Without one, the no-limit label is
                // used.
                cartInfo.restrictionAgeType?.let {
                    digiconLable.text = itemView.resources.getString(R.string.digicon_lable, it)
                } ?: run {
                    digiconLable.text = itemView.resources.getString(R.string.digicon_nolimit_lable)
                }
                digiconLable.visibility = View.VISIBLE
                vSpaceBetweenDigtalCombine.visibility = View.VISIBLE
            }
        }

        // These messages apply to both item kinds, so they run after the branch.
        setSaleRestrictionsMessage(cartInfo)
        setQuantityLimitMessage(cartInfo)
        // isNullOrEmpty means a reason made only of whitespace is still shown. The two message
        // helpers above use isNullOrBlank instead.
        if (cartInfo.itemPurchaseDisableReason.isNullOrEmpty()) {
            digiconErrorMessage.visibility = View.GONE
        } else {
            digiconErrorMessage.text = cartInfo.itemPurchaseDisableReason
            digiconErrorMessage.visibility = View.VISIBLE
        }
        // The paid-option line and its confirm view are always shown or hidden together.
        if (item.itemInfo.option?.totalOptionPrice != null) {
            paidOption.text =
                    paidOption.resources.getString(
                        R.string.paid_option,
                        item.itemInfo.option?.totalOptionPrice
                    )
            paidOption.visibility = View.VISIBLE
            confirmPaidOption.visibility = View.VISIBLE
        } else {
            paidOption.visibility = View.GONE
            confirmPaidOption.visibility = View.GONE
        }

        // A false value also hides the spacer, overriding the VISIBLE set in the digital branch.
        // As a result, the spacer appears only for a digital item with combineShipNg true. The
        // physical branch has already hidden it.
        if (item.itemInfo.combineShipNg) {
            iconCombineShipNg.visibility = View.VISIBLE
            combineNgMessage.visibility = View.VISIBLE
            combineShipNgLable.visibility = View.VISIBLE
        } else {
            vSpaceBetweenDigtalCombine.visibility = View.GONE
            iconCombineShipNg.visibility = View.GONE
            combineNgMessage.visibility = View.GONE
            combineShipNgLable.visibility = View.GONE
        }
    }
}
