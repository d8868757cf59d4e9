/*
 * A slide-up option picker that shows an item's image, name, shipping note and purchase limit, and
 * lists its SKU options, other options and a purchase-number picker. User choices go to an
 * ItemDetailView listener. onFinishInflate inflates option_select_menu into this view and sizes
 * the panel. The first bind builds the option rows, and later binds rebind them, with the bound
 * flag choosing the path and clear resetting it. Rows are found again by string tags, so the tags
 * set when adding must match those looked up when updating.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import app.common.getScreenHeight
import app.common.loadImage
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.OptionValueState
import jp.lorbeza.app.constant.StockViewStatus
import jp.lorbeza.app.data.Option
import jp.lorbeza.app.data.OptionsSelectInfo
import jp.lorbeza.app.view.activity.ItemDetailView
import kotlin.math.min

/**
 * The JvmOverloads constructors let the view be created from XML with a context and attributes.
 */
class OptionsSelectMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val inflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Child lookups are lazy so they run after onFinishInflate has inflated option_select_menu
     * into this view; each result is cached from its first access.
     */
    private val itemImageView by lazy {
        findViewById<AppCompatImageView>(R.id.item_image_view)
    }

    private val itemNameView by lazy {
        findViewById<AppCompatTextView>(R.id.item_name_view)
    }

    private val maxPurchases by lazy {
        findViewById<AppCompatTextView>(R.id.tv_max_purchases)
    }

    private val optionsContainer by lazy {
        findViewById<LinearLayout>(R.id.options_container)
    }

    private val backgroundView by lazy {
        findViewById<View>(R.id.background_view)
    }

    private val contentView by lazy {
        findViewById<LinearLayout>(R.id.content_view)
    }

    private val shipSchedule by lazy {
        findViewById<TextView>(R.id.ship_schedule)
    }

    private val closeIcon by lazy {
        findViewById<FrameLayout>(R.id.close_icon)
    }

    /**
     * Every callback reads this with a safe call, so events that arrive before setListener is
     * called are dropped.
     */
    private var listener : ItemDetailView? = null

    /**
     * False means optionsContainer holds no option rows yet. The first bind sets it, and clear
     * resets it.
     */
    private var bound = false

    /**
     * Adds one OptionsListView per option in list order. Each row's callback captures that row's
     * index, so a tap on the third row reports index 2 together with the isItemOptions flag given
     * here.
     */
    private fun addOptions(options: List<Option>, maxNumDispFlag: Boolean,
                           limitNum: Int, stockViewStatus: StockViewStatus?,
                           isItemOptions: Boolean) {
        for((index, option) in options.withIndex()) {
            val optionListView : OptionsListView = inflater
                .inflate(R.layout.item_options_list, optionsContainer, false) as OptionsListView
            optionListView.bindOption(option, maxNumDispFlag, limitNum, stockViewStatus) { itemIndex, currentValue ->
                listener?.showSkuSelection(index, itemIndex, currentValue, isItemOptions)
            }
            // updateOptions finds the row again by this tag, so the two must stay the same.
            optionListView.tag = "option${index}"
            optionsContainer.addView(optionListView)
        }
    }

    /**
     * Only map keys 0 and 1 are shown; other keys are ignored, and a missing key skips its row.
     * Callbacks pass the key as the option index and always report true for isItemOptions.
     */
    private fun addSKUOptions(skuOptions: Map<Int, Option>, maxNumDispFlag: Boolean,
                              limitNum: Int, stockViewStatus: StockViewStatus?) {
        skuOptions[0]?.let {
            val optionListView: OptionsListView = inflater
                .inflate(R.layout.item_options_list, optionsContainer, false) as OptionsListView
            optionListView.bindOption(it, maxNumDispFlag, limitNum, stockViewStatus) { itemIndex, currentValue ->
                listener?.showSkuSelection(0, itemIndex, currentValue, true)
            }
            optionListView.tag = "name0"
            optionsContainer.addView(optionListView)
        }
        skuOptions[1]?.let {
            val optionListView: OptionsListView = inflater
                .inflate(R.layout.item_options_list, optionsContainer, false) as OptionsListView
            optionListView.bindOption(it, maxNumDispFlag, limitNum, stockViewStatus) { itemIndex, currentValue ->
                listener?.showSkuSelection(1, itemIndex, currentValue, true)
            }
            optionListView.tag = "name1"
            optionsContainer.addView(optionListView)
        }
    }

    /**
     * Expects rows tagged by addOptions for every index in the list; a list longer than the one
     * first added finds no view and the cast throws. Only options flagged isRefresh are rebound,
     * and other rows keep their current state.
     */
    private fun updateOptions(options: List<Option>, maxNumDispFlag: Boolean,
                              limitNum: Int, stockViewStatus: StockViewStatus?,
                              isItemOptions: Boolean) {
        for((index, option) in options.withIndex()) {
            val optionListView = optionsContainer.findViewWithTag<View>("option${index}") as OptionsListView
            if (option.isRefresh) {
                optionListView.bindOption(option, maxNumDispFlag, limitNum, stockViewStatus) { itemIndex, currentValue ->
                    listener?.showSkuSelection(index, itemIndex, currentValue, isItemOptions)
                }
            }
        }
    }

    /**
     * Applies the same isRefresh rule to the two SKU rows, each looked up by the tag that
     * addSKUOptions gave it.
     */
    private fun updateSKUOptions(skuOptions: Map<Int, Option>, maxNumDispFlag: Boolean,
                                 limitNum: Int, stockViewStatus: StockViewStatus?) {
        skuOptions[0]?.let {
            val optionListView = optionsContainer.findViewWithTag<View>("name0") as OptionsListView
            if (it.isRefresh) {
                optionListView.bindOption(it, maxNumDispFlag, limitNum, stockViewStatus) { itemIndex, currentValue ->
                    listener?.showSkuSelection(0, itemIndex, currentValue, true)
                }
            }
        }
        skuOptions[1]?.let {
            val optionListView = optionsContainer.findViewWithTag<View>("name1") as OptionsListView
            if (it.isRefresh) {
                optionListView.bindOption(it, maxNumDispFlag, limitNum, stockViewStatus) { itemIndex, currentValue ->
                    listener?.showSkuSelection(1, itemIndex, currentValue, true)
                }
            }
        }
    }

    // Shows the image of the selected first SKU option, falling back to the item image
    private fun loadItemImage(optionsSelectInfo: OptionsSelectInfo,
                              skuOptions: Map<Int, Option>) {
        // Finds the selected value in the first SKU group, locates its position by name in that
        // group's list, and uses that position in skuSelect0. For example, a selected value at
        // position 2 takes skuSelect0[2]'s large image.
        val skuGroup = skuOptions[0]
        var url: String? = optionsSelectInfo.itemImageUrl
        if (skuGroup != null) {
            val optionValue = skuGroup.options.find {
                it.state == OptionValueState.SELECTED
            }
            if (optionValue != null) {
                val options = optionsSelectInfo.optionList.skuOptions
                val optionName = optionValue.name
                val list = options[0]?.options
                if (list != null) {
                    val optionIndex = list.indexOfFirst {
                        it.name == optionName
                    }
                    val skuOption = optionsSelectInfo.skuSelect0?.get(optionIndex)
                    // If no SKU entry or image is found, the item's own image URL is used instead.
                    url = skuOption?.image?.imageUrlL ?: optionsSelectInfo.itemImageUrl
                }
            }
        }
        itemImageView.loadImage(url)
    }

    /**
     * Refreshes the header fields on every call, then either creates the option rows and purchase
     * picker or rebinds the existing ones, depending on bound.
     */
    fun bind(optionsSelectInfo: OptionsSelectInfo) {

        val skuOptions = optionsSelectInfo.optionList.skuOptions
        loadItemImage(optionsSelectInfo, skuOptions)

        itemNameView.text = optionsSelectInfo.itemName
        // The shipping line appears only when there is no delivery lead time and a delivery date
        // state is set; it shows the string resource followed by that state.
        if (!optionsSelectInfo.existDeliveryLeadtime &&
            optionsSelectInfo.deliveryDateState != null) {
            shipSchedule.text = context.getString(R.string.shipping_limit_date_) + optionsSelectInfo.deliveryDateState
            shipSchedule.visibility = View.VISIBLE
        } else {
            shipSchedule.visibility = View.GONE
        }

        if (optionsSelectInfo.maxNumDispFlg) {
            maxPurchases.visibility = View.VISIBLE
            // Shows the smaller of maxPurchases and remainNum, with a null remainNum counted as 0.
            // For example, 5 and 3 shows 3, while 5 and null shows 0.
            maxPurchases.text = context.getString(R.string.max_purchases, min(optionsSelectInfo.maxPurchases, optionsSelectInfo.remainNum?:0))
        } else {
            maxPurchases.visibility = View.GONE
        }

        if (bound) {
            updateSKUOptions(skuOptions, optionsSelectInfo.maxNumDispFlg, optionsSelectInfo.limitNum, optionsSelectInfo.stockViewStatus)
            // Non-SKU options always get limitNum 0, no stock status and isItemOptions false.
            updateOptions(optionsSelectInfo.optionList.otherOptions, optionsSelectInfo.maxNumDispFlg, 0, null, false)
            // On later binds, the picker's maximum becomes the same minimum shown in the header,
            // and the current number is clamped to it.
            updatePurchaseMaxValue(min(optionsSelectInfo.maxPurchases, optionsSelectInfo.remainNum?:0))
        } else {
            bound = true
            addSKUOptions(skuOptions, optionsSelectInfo.maxNumDispFlg, optionsSelectInfo.limitNum, optionsSelectInfo.stockViewStatus)
            addOptions(optionsSelectInfo.optionList.otherOptions, optionsSelectInfo.maxNumDispFlg, 0, null, false)
            // The purchase picker is added after all option rows, so it sits at the bottom of the
            // list. Its tag lets setPurchaseNumber and updatePurchaseMaxValue find it later.
            val purchaseNumberView : PurchaseNumberView = inflater.inflate(R.layout.item_select_purchase_number, optionsContainer, false) as PurchaseNumberView
            purchaseNumberView.maxValue = optionsSelectInfo.getMaxPurchaseValue()
            // Number changes are sent to showTabAt, and maximum-value changes are sent to
            // onScrollPosition.
            purchaseNumberView.onNumberChangeListener = {
                listener?.showTabAt(it)
            }
            purchaseNumberView.onMaxValueChangeListener = {
                listener?.onScrollPosition(it)
            }
            purchaseNumberView.showCurrentNumber()
            purchaseNumberView.tag = "select_purchase_number_view"
            optionsContainer.addView(purchaseNumberView)
        }
    }

    /**
     * The content panel is set to GONE before the slide-down animation starts. The background and
     * close icon disappear at once, without animation.
     */
    fun hide() {
        contentView.visibility = View.GONE
        AnimationUtils.loadAnimation(context,R.anim.slide_down).apply {
            interpolator = FastOutLinearInInterpolator()
            contentView.startAnimation(this)
        }
        backgroundView.visibility = View.GONE
        closeIcon.visibility = View.GONE
    }

    fun initLayout() {
        val layoutParams = contentView.layoutParams
        // The panel height is two thirds of the screen height, using integer arithmetic. For
        // example, 1920 × 6 / 9 gives 1280.
        layoutParams.height = context.getScreenHeight() * 6 / 9
        // The close icon calls the listener's onRefresh rather than hide.
        closeIcon.setOnClickListener {
            listener?.onRefresh()
        }
    }

    /**
     * Removes every child, including the purchase picker and any paid-option row, so the next bind
     * rebuilds everything from scratch.
     */
    fun clear() {
        optionsContainer.removeAllViews()
        bound = false
    }

    /**
     * The panel slides up and the background fades in; both are made visible before their
     * animations start.
     */
    fun show() {
        contentView.visibility = View.VISIBLE
        AnimationUtils.loadAnimation(context,R.anim.slide_up).apply {
            interpolator = LinearOutSlowInInterpolator()
            contentView.startAnimation(this)
        }
        backgroundView.visibility = View.VISIBLE
        AnimationUtils.loadAnimation(context, android.R.anim.fade_in).apply {
            backgroundView.startAnimation(this)
        }
        closeIcon.visibility = View.VISIBLE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflating with this view as the root attaches the menu layout as its child, which the
        // lazy lookups depend on. initLayout must run after this.
        View.inflate(context, R.layout.option_select_menu, this)
        initLayout()
    }

    fun setPurchaseNumber(purchaseNumber : Int) {
        // Searches from this view rather than optionsContainer. The nullable result makes this a
        // no-op before the first bind.
        val purchaseNumberView : PurchaseNumberView? = findViewWithTag("select_purchase_number_view")
        purchaseNumberView?.setPurchaseNumber(purchaseNumber)
    }

    fun setListener(listener: ItemDetailView) {
        this.listener = listener
    }

    private fun updatePurchaseMaxValue(maxPurchases: Int) {
        // Only called from bind's update path, where the picker already exists.
        val purchaseNumberView = optionsContainer.findViewWithTag<View>("select_purchase_number_view") as PurchaseNumberView
        purchaseNumberView.maxValue = maxPurchases
        purchaseNumberView.clampPurchaseNumber()
    }

    /**
     * Builds a new paid-option row on each call, styled orange with white text when toggle is true
     * and white otherwise. Any earlier row with the same tag is removed first, so at most one row
     * remains. The row is inserted at index 0, above the SKU rows.
     */
    fun setupPaidOption(toggle: Boolean) {
        val paidOption = inflater.inflate(R.layout.item_paid_option, optionsContainer, false)
        paidOption.setOnClickListener {
            listener?.hideBottomBar()
        }
        if (toggle) {
            paidOption.findViewById<TextView>(R.id.paid_option_menu_title).setTextColor(ContextCompat.getColor(context, android.R.color.white))
            paidOption.setBackgroundResource(R.drawable.box_radius_orange)
        } else {
            paidOption.findViewById<TextView>(R.id.paid_option_menu_title).setTextColor(ContextCompat.getColor(context, R.color.paid_option_text))
            paidOption.setBackgroundResource(R.drawable.box_radius_white)
        }
        paidOption.tag = PAID_OPTION_MENU_LINK_TAG
        (optionsContainer.findViewWithTag<FrameLayout?>(PAID_OPTION_MENU_LINK_TAG))?.let {
            optionsContainer.removeView(it)
        }
        optionsContainer.addView(paidOption, 0)
    }

    companion object {
        /**
         * The tag used to find and replace the paid-option row.
         */
        private const val PAID_OPTION_MENU_LINK_TAG = "paid_option_menu_link"
    }

}
