/*
 * Builds the footer bar of an item-detail screen. It inflates view_bottom_navigation into itself
 * and offers protected helpers that subclasses combine to put the cart button into a normal,
 * sold-out, login or disabled state. setupDefaultState resets the margin, labels and favourite
 * click, then derives the addToCart flag that decides what the purchase taps do. setStateFlags
 * should run first, because setupDefaultState reads showOptionsSelectView. Taps go to an
 * ItemDetailView given through setListener and are dropped while none is set.
 */
package jp.lorbeza.app.view.customview.itemdetail.footer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.footer.variants.FooterVariant

import app.common.getDensity

import java.util.LinkedHashMap

import jp.lorbeza.app.R
import jp.lorbeza.app.data.BottomNavigationInfo
import jp.lorbeza.app.data.OptionSelectStateValue
import jp.lorbeza.app.view.activity.ItemDetailView
import jp.lorbeza.app.view.customview.itemdetail.IconButton

/**
 * optionSelectState is read only under the keys "sku" and "other"; when it is null,
 * setupDefaultState leaves addToCart as it was.
 */
abstract class BottomNavigation(
    val bottomNavigationInfo: BottomNavigationInfo,
    val optionSelectState: Map<String, Map<Int, OptionSelectStateValue>>?,
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RelativeLayout(context, attrs, defStyleAttr),
    FooterVariant {

    /**
     * Each view is looked up on first access, after init has inflated the layout, and the result
     * is cached.
     */
    protected val addCartButton: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.addCartButton)
    }

    protected val addCartButtonIcon: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(R.id.addCartButtonIcon)
    }

    protected val favoriteButton: IconButton by lazy {
        findViewById<IconButton>(R.id.favoriteButton)
    }

    protected val buttonText: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.buttonText)
    }

    private var listener: ItemDetailView? = null

    /**
     * addToCart picks the branch taken in onPurchaseClick and onPurchaseAltClick;
     * showOptionsSelectView is read only in setupDefaultState.
     */
    private var addToCart: Boolean = false
    private var showOptionsSelectView: Boolean = false

    protected val alertDigiconCanNotIntoCart: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.alertDigiconCanNotIntoCart)
    }

    protected val outerTextLabel: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.outerTextLabel)
    }

    protected val innerTextLabel: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.innerTextLabel)
    }

    /**
     * Re-evaluated on each access: when a remaining count exists, the outer label holds it (see
     * showRemainNum), so notes and sale periods go to the inner label.
     */
    private val annotationOrTimeSaleLabel: AppCompatTextView
        get() = if (bottomNavigationInfo.remainNumString != null) {
            innerTextLabel
        } else {
            outerTextLabel
        }

    init {
        View.inflate(context, R.layout.view_bottom_navigation, this)
    }

    protected fun getListener(): ItemDetailView? = listener

    fun setListener(listener: ItemDetailView) {
        this.listener = listener
    }

    private fun bindFavoriteClick() {
        favoriteButton.setOnClickListener(::onFavoriteClick)
    }

    private fun onFavoriteClick(view: View) {
        listener?.showNotice()
    }

    private fun onLoginClick(view: View) {
        listener?.showErrorScreen()
    }

    /**
     * With addToCart true this asks the listener to disable favourites, otherwise it dismisses a
     * dialog; onPurchaseAltClick differs only in passing true.
     */
    private fun onPurchaseClick(view: View) {
        if (addToCart) {
            listener?.setFavoriteEnabled(false)
        } else {
            listener?.dismissDialog()
        }
    }

    private fun onPurchaseAltClick(view: View) {
        if (addToCart) {
            listener?.setFavoriteEnabled(true)
        } else {
            listener?.dismissDialog()
        }
    }

    /**
     * Converts dp to pixels by density, e.g. 12 dp at density 3.0 gives 36 px. The layout params
     * must be MarginLayoutParams or the cast throws; assigning them back applies the new margin.
     */
    private fun setLayoutBottomMargin(marginDp: Float) {
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = (marginDp * context.getDensity()).toInt()
            layoutParams = this
        }
    }

    /**
     * Sets both flags from one value; setupDefaultState may then override addToCart.
     */
    fun setStateFlags(purchaseFlag: Boolean) {
        addToCart = purchaseFlag
        showOptionsSelectView = purchaseFlag
    }

    override fun setupDefaultState(): BottomNavigation {
        setLayoutBottomMargin(12f)
        bindFavoriteClick()
        innerTextLabel.visibility = View.GONE
        outerTextLabel.visibility = View.GONE
        addCartButtonIcon.visibility = View.VISIBLE

        // With both option maps missing or empty, e.g. an empty optionSelectState, addToCart
        // becomes true; otherwise the flag keeps its earlier value.
        optionSelectState?.let { map ->
            val optionsMap = map["sku"] ?: LinkedHashMap()
            val othersMap = map["other"] ?: LinkedHashMap()
            if (optionsMap.isEmpty() && othersMap.isEmpty()) {
                addToCart = true
            }
        }

        // Runs after the check above, so a paid option with the options view hidden turns
        // addToCart off even when no options are listed.
        if (bottomNavigationInfo.existPaidOption && !showOptionsSelectView) {
            addToCart = false
        }
        return this
    }

    protected fun hideFavoriteButton() {
        favoriteButton.visibility = View.GONE
    }

    protected fun isAddToCart() = addToCart

    protected fun setAddToCart(addToCart: Boolean) {
        this.addToCart = addToCart
    }

    protected fun setShowOptionsSelectView(showOptionsSelectView: Boolean) {
        this.showOptionsSelectView = showOptionsSelectView
    }

    protected fun showAlertDigiconCart() {
        addCartButton.visibility = View.GONE
        outerTextLabel.visibility = View.GONE
        alertDigiconCanNotIntoCart.visibility = View.VISIBLE
    }

    fun updateFavoriteButton(
        isFavorite: Boolean,
        isEnabled: Boolean,
        favoriteCount: String
    ) {
        favoriteButton.run {
            updateState(isFavorite, isEnabled)
            setButtonText(favoriteCount)
        }
    }

    protected fun setNoticeAnnotation(
        isRed: Boolean = false,
        textString: String? = null
    ) {
        // An explicit textString wins over cartAddDisableReason, and nothing changes when both are
        // null; with isRed false the text colour is left as it is.
        val purchaseNoticeText = textString
            ?: bottomNavigationInfo.cartAddDisableReason
        purchaseNoticeText?.let {
            annotationOrTimeSaleLabel.text = it
            if (isRed) {
                annotationOrTimeSaleLabel.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
            annotationOrTimeSaleLabel.visibility = View.VISIBLE
        }
    }

    protected fun showTimeSaleLabel() {
        bottomNavigationInfo.timeSaleInfo?.let { timeSaleInfo ->
            annotationOrTimeSaleLabel.text = resources.getString(
                R.string.label_from_tensaleinfo,
                timeSaleInfo.from
            )
            annotationOrTimeSaleLabel.visibility = View.VISIBLE
        }
    }

    protected fun showPurchaseLabel() {
        bottomNavigationInfo.purchaseInfo?.let { purchaseInfo ->
            if (purchaseInfo.existFromOrTo()) {
                purchaseInfo.text(context)
                annotationOrTimeSaleLabel.text = purchaseInfo.text(context)
                annotationOrTimeSaleLabel.visibility = View.VISIBLE
            }
        }
    }

    protected fun setupLoginButton() {
        // The label is set directly, not from resources; the notice shows in red, and a tap goes
        // to onLoginClick.
        buttonText.text = "ログイン／会員登録"
        setNoticeAnnotation(true)
        addCartButtonIcon.visibility = View.GONE
        addCartButton.setOnClickListener(::onLoginClick)
    }

    protected fun disableAddToCart() {
        // Keeps the normal cart text but disables the button, tints the icon white and drops the
        // click listener.
        buttonText.text = resources.getString(R.string.add_cart_to_label)
        addCartButton.isEnabled = false
        addCartButtonIcon.setColorFilter(ContextCompat.getColor(context, android.R.color.white))
        addCartButton.setOnClickListener(null)
    }

    /**
     * The passed info drives the digicon, purchase and purchasable checks, while
     * annotationOrTimeSaleLabel and setNoticeAnnotation still read the constructor's
     * bottomNavigationInfo.
     */
    fun setupNormalButton(bottomNavigationInfo: BottomNavigationInfo) {
        buttonText.text = resources.getString(R.string.add_cart_to_label)
        addCartButton.setOnClickListener(::onPurchaseClick)
        // ① デジコン以外は販売期間
        if (!bottomNavigationInfo.isDigicon) {
            bottomNavigationInfo.purchaseInfo?.let { purchaseInfo ->
                if (purchaseInfo.existFromOrTo()) {
                    val purchaseString = purchaseInfo.text(context)
                    if (!purchaseString.isNullOrBlank()) {
                        annotationOrTimeSaleLabel.text = purchaseString
                        annotationOrTimeSaleLabel.visibility = View.VISIBLE
                    }
                }
            }
        }

        // ④ 商品の購入可否フラグ（purchasableFlg）が0の場合、購入ボタンと注意書き
        if (!bottomNavigationInfo.purchasableFlg) {
            // Replaces the click listener set above with none.
            disableAddToCart()
            setNoticeAnnotation(isRed = true)
        }
    }

    protected fun showRemainNum() {
        bottomNavigationInfo.remainNumString?.let { remainNumString ->
            outerTextLabel.visibility = View.VISIBLE
            outerTextLabel.text = outerTextLabel.context
                .getString(R.string.label_remain_num_with_value, remainNumString)
            // The remaining count sits below the button, so the bottom margin shrinks from the
            // default 12 dp to 8 dp.
            setLayoutBottomMargin(8f)
        }
    }

    /**
     * When a remaining count exists, annotationOrTimeSaleLabel is the inner label, so
     * showPurchaseLabel or setNoticeAnnotation can replace the immediate-delivery alert text
     * written here.
     */
    protected fun setupSoldOutState(bottomNavigationInfo: BottomNavigationInfo) {
        buttonText.text = resources.getString(R.string.sold_out_label)
        addCartButton.setOnClickListener(::onPurchaseAltClick)
        innerTextLabel.visibility = View.VISIBLE
        innerTextLabel.text = innerTextLabel.resources
            .getString(R.string.alert_immediate_delivery_only_label)
        showPurchaseLabel()

        // ⑤ 商品の購入可否フラグ（purchasableFlg）が0の場合、購入ボタンと注意書き
        if (!bottomNavigationInfo.purchasableFlg) {
            // Disables the button the same way disableAddToCart does but keeps the sold-out text,
            // and the notice is not red.
            addCartButton.isEnabled = false
            addCartButtonIcon.setColorFilter(ContextCompat.getColor(context, android.R.color.white))
            addCartButton.setOnClickListener(null)
            setNoticeAnnotation()
        }

        showRemainNum()
    }

    companion object
}
