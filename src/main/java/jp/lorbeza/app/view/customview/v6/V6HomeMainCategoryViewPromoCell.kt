/*
 * A promotional cell for the home category area: it inflates its own layout into this frame, fills
 * a title, a label and an image from a Feature, and routes click listeners to an inner tap area
 * instead of the whole frame.
 */
package jp.lorbeza.app.view.customview.v6

import app.common.loadImage
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.Feature

class V6HomeMainCategoryViewPromoCell(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * These lazy lookups resolve only after init has inflated the layout into this frame.
     */
    private val tapArea by lazy { findViewById<FrameLayout>(R.id.tapArea) }
    private val imageView by lazy { findViewById<ImageView>(R.id.image) }
    private val nameLabel by lazy { findViewById<TextView>(R.id.nameLabel) }
    private val textLabel by lazy { findViewById<TextView>(R.id.textLabel) }

    init {
        View.inflate(context, R.layout.v6_home_main_category_promo_cell, this)
    }

    fun bind(feature: Feature) {
        nameLabel.text = feature.title
        textLabel.text = feature.label
        imageView.loadImage(feature.imageUrl)
    }

    /**
     * Overridden so a listener set on the cell lands on the inner tap area; the frame itself gets
     * no listener through this method.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        tapArea.setOnClickListener(listener)
    }
}
