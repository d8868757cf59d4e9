/*
 * View extensions and data-binding adapters for price and search-condition text, image loading and
 * margins. Each Glide loader first checks isContextAlive and returns early for a finishing or
 * destroyed Activity, because Glide refuses to start a load for a destroyed one. The
 * search-condition setters share one pattern. No selection shows the default label in the default
 * color. A selection shows its name in the selected color, except deal-type and delivery names
 * equal to their "all" label, which keep the default color.
 */
package app.common

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import jp.lorbeza.app.R
import jp.lorbeza.app.model.SearchDeliveryInfo
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.model.SearchSortInfo
import jp.lorbeza.app.view.customview.LorbezaSearchView

/**
 * Characters from index 24 onward are greyed, so a 30-character text greys its last 6 while 24 or
 * fewer stay fully black. The span is end-inclusive, so text appended at the end later would also
 * be grey.
 */
fun TextView.setHighlightedText(text: String?) {
    setText(text)

    setTextColorRes(R.color.color_black)

    // Wraps the text the view now holds, so null input yields an empty spannable.
    val priceTextSpannable = SpannableString(this.text)
    val priceCharactersLength = priceTextSpannable.length
    if (priceCharactersLength > 24) {
        val greyColor = ContextCompat.getColor(context, R.color.color_grey)
        priceTextSpannable.setSpan(
            ForegroundColorSpan(greyColor),
            24,
            priceCharactersLength,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
        )
    }

    setText(priceTextSpannable)
}
/**
 * The getter matches only plain BOLD, so BOLD_ITALIC reads false. The setter passes a null
 * typeface, which falls back to the default family in the chosen style.
 */
var TextView.isBold
    get() = typeface.style == Typeface.BOLD
    set(value) {
        this.setTypeface(null, if (value) Typeface.BOLD else Typeface.NORMAL)
    }

/**
 * Combines the grouped price with an optional suffix, where a null suffix becomes an empty string;
 * for example, 1980 is inserted as "1,980".
 */
fun TextView.setFormattedPrice(price: Long, endWithText: String? = null) {
    this.text = context.getString(R.string.price_format_with_text_at_end, price.formatLong(), endWithText ?: "")
}

/**
 * Only edits the existing layout params, so they must already be set, and the new size applies on
 * the view's next layout.
 */
fun ImageView.setSquareSize(width: Int) {
    this.layoutParams.width = width
    this.layoutParams.height = width
}

fun LorbezaSearchView.setSearchKeyword(keyword: String?) {
    // The keyword is assigned first so that refreshKeyword runs with the new value.
    this.keyword = keyword
    refreshKeyword()
}

@BindingAdapter("imageUrl")
fun ImageView.loadImage(url: String?) {
    // When the load fails, Glide shows ic_no_image.
    val option = RequestOptions()
        .error(R.drawable.ic_no_image)
    context?.run {
        if (isContextAlive(context).not()) return
        Glide.with(context).load(url)
            .apply(option)
            .into(this@loadImage)
    }
}

@BindingAdapter("imageUrl", "placeholder")
fun ImageView.loadImageWithPlaceholder(url: String?, placeholder: Int) {
    // The placeholder resource is used only as the error image, not while the load is in progress.
    val option = RequestOptions()
        .error(placeholder)
    context?.run {
        if (isContextAlive(context).not()) return
        Glide.with(context).load(url)
            .apply(option)
            .into(this@loadImageWithPlaceholder)
    }
}

fun ImageView.loadImageWithFallback(url: String?) {
    // Cleared first so that a reused view does not keep the error color from an earlier failure.
    setBackgroundColor(Color.TRANSPARENT)
    context?.run {
        if (isContextAlive(context).not()) return
        Glide.with(context).load(url)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        setBackgroundResource(R.color.thumb_item_error)
                        // Returning true marks the failure as handled, so Glide sets no error
                        // drawable and the error color shows through.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide put the loaded drawable into the view as
                        // usual.
                        return false
                    }
                },
            )
            .into(this@loadImageWithFallback)
    }
}

fun ImageView.loadLottieImage(url: String?) {
    val lottieDrawable = LottieDrawable()
    // The composition loads asynchronously and is set in this listener. It is then sized to a
    // fifth of its original bounds and started.
    LottieCompositionFactory.fromRawRes(context, R.raw.image).addListener { composition ->
        lottieDrawable.setComposition(composition)
        lottieDrawable.setBounds(
            0,
            0,
            (lottieDrawable.composition.bounds.width() * 0.2f).toInt(),
            (lottieDrawable.composition.bounds.height() * 0.2f).toInt(),
        )
        lottieDrawable.setRepeatCount(Color.WHITE)
        lottieDrawable.playAnimation()
    }
    // The animated drawable serves as the loading placeholder for the Glide request below.
    val option = RequestOptions()
        .placeholder(lottieDrawable)
        .error(R.drawable.ic_no_image)
    context?.run {
        if (isContextAlive(context).not()) return
        Glide.with(context).load(url)
            .apply(option)
            .into(this@loadLottieImage)
    }
}

fun TextView.setShopText(shopInfo: SearchItem.ShopInfo?) {
    if (shopInfo == null) {
        setTextColorRes(R.color.search_condition_text_default)
        text = context.getString(R.string.search_shop)
    } else {
        setTextColorRes(R.color.search_condition_text_selected)
        text = shopInfo.shopName
    }
}

fun TextView.setSortText(sortInfo: SearchSortInfo?) {
    if (sortInfo == null) {
        setTextColorRes(R.color.search_condition_text_default)
        text = context.getString(R.string.search_sort)
    } else {
        setTextColorRes(R.color.search_condition_text_selected)
        text = sortInfo.sortName
    }
}

fun TextView.setDealTypeText(dealTypeInfo: SearchItem.DealTypeInfo?) {
    val defaultText = context.getString(R.string.search_condition_deal_all)
    if (dealTypeInfo == null) {
        setTextColorRes(R.color.search_condition_text_default)
        text = defaultText
    } else {
        // A selection named like the "all" label counts as no filter, so it keeps the default
        // color.
        if (dealTypeInfo.dealTypeName == defaultText) {
            setTextColorRes(R.color.search_condition_text_default)
        } else {
            setTextColorRes(R.color.search_condition_text_selected)
        }
        text = dealTypeInfo.dealTypeName
    }
}

fun TextView.setDeliveryText(deliveryInfo: SearchDeliveryInfo?) {
    val defaultText = context.getString(R.string.search_condition_delivery_all)
    if (deliveryInfo == null) {
        setTextColorRes(R.color.search_condition_text_default)
        text = defaultText
    } else {
        // Uses the same "all" label rule as setDealTypeText.
        if (deliveryInfo.deliveryName == defaultText) {
            setTextColorRes(R.color.search_condition_text_default)
        } else {
            setTextColorRes(R.color.search_condition_text_selected)
        }
        text = deliveryInfo.deliveryName
    }
}

@BindingAdapter("android:layout_marginStart")
fun setMarginStart(view: View, value: Int?) {
    // A null value, or a view whose params carry no margins, is left unchanged. Otherwise,
    // reassigning the params and requesting layout applies the new margin.
    value?.let {
        val layoutParams = view.layoutParams as? MarginLayoutParams
        layoutParams?.let {
            layoutParams.marginStart = value
            view.layoutParams = layoutParams
            view.requestLayout()
        }
    }
}

@BindingAdapter("android:layout_marginBottom")
fun setMarginBottom(view: View, value: Int?) {
    // Works the same way as setMarginStart, but for the bottom margin.
    value?.let {
        val layoutParams = view.layoutParams as? MarginLayoutParams
        layoutParams?.let {
            layoutParams.bottomMargin = value
            view.layoutParams = layoutParams
            view.requestLayout()
        }
    }
}

/**
 * Resolves the color resource to an ARGB int before applying it.
 */
fun TextView.setTextColorRes(@ColorRes resId: Int) {
    setTextColor(ContextCompat.getColor(context, resId))
}

// Function forms of the helpers above, for callers that pass the view as an argument.
@JvmName("loadImageInto") fun loadImage(view: ImageView, url: String?) = view.loadImage(url)
/**
 * The JVM names keep these static forms apart from the extension functions they delegate to.
 */
@JvmName("setSquareSizeOf") fun setSquareSize(view: ImageView, width: Int) = view.setSquareSize(width)
