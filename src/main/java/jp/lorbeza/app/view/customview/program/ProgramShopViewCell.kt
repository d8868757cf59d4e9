/*
 * Inflates a shop cell layout into itself and fills it with one shop's image and name. The child
 * views are looked up lazily on first use. That lookup comes after init has inflated the layout,
 * so the first bind finds them.
 */
package jp.lorbeza.app.view.customview.program

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.common.loadImage
import androidx.core.view.isVisible
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.ListItem

class ProgramShopViewCell(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView by lazy { findViewById<ImageView>(R.id.shop_image_view) }
    private val textView by lazy { findViewById<TextView>(R.id.shop_text_view) }

    init {
        inflate(context, R.layout.view_program_shop_cell, this)
    }

    fun bind(shop: ListItem.Shop) {
        imageView.loadImage(shop.shopImageUrl)
        textView.text = shop.shopName
        // Each bind leaves the cell visible, whatever its visibility was before.
        isVisible = true
    }
}
