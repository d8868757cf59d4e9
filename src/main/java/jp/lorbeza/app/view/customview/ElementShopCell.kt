/*
 * Clickable shop cell with an image, a title, a subtitle, time-sale text and a favorite icon. The
 * constructor reads the optional titleText XML attribute and inflates the cell layout into itself.
 * It also sets the theme's selectableItemBackground as a touch-feedback foreground and binds the
 * public child views. The stored title is applied only in onFinishInflate, so a cell built in code
 * never shows it.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide

import jp.lorbeza.app.R

import app.common.getLayoutInflater

class ElementShopCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var titleText: String? = null

    var imageView: ImageView
    var titleView: AppCompatTextView
    var subTitleView: AppCompatTextView
    var timeSaleView: AppCompatTextView
    var favoriteIcon: FavoriteAnimationView

    init {
        // Read the custom attributes
        if (attrs != null) {
            // defStyleAttr is passed as both the default style attribute and the default style
            // resource.
            context.obtainStyledAttributes(attrs, R.styleable.ElementShopCell, defStyleAttr, defStyleAttr).apply {
                titleText = getString(R.styleable.ElementShopCell_titleText)
            }.recycle()
        }

        context.getLayoutInflater().inflate(R.layout.view_element_shop_cell, this)

        isClickable = true
        // This resolves a single theme attribute, so its drawable is at index 0.
        context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground)).apply {
            foreground = getDrawable(0)
        }.recycle()

        // These lookups must follow the inflate call above, or they would return null for the
        // non-null fields.
        imageView = findViewById(R.id.image_view)
        titleView = findViewById(R.id.title_view)
        subTitleView = findViewById(R.id.sub_title_view)
        timeSaleView = findViewById(R.id.time_sale_view)
        favoriteIcon = findViewById(R.id.favorite_icon)
    }

    /**
     * When titleText was not set in XML, this passes null, which shows empty text.
     */
    private fun bindTitle() = titleView.setText(titleText)

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindTitle()
    }

    /**
     * Cancels any Glide request on the image and clears what was shown, so the cell can be reused.
     */
    fun clearImage() {
        Glide.with(this).clear(imageView)
        imageView.setImageDrawable(null)
    }
}
