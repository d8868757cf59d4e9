/*
 * Shows one product as a home-screen cell in either a grid or a horizontal layout. The view stays
 * hidden until bind inflates the layout for the cell type. bind then fills the image,
 * free-shipping label, struck-through usual price, price and optional rank, tracks the cell and
 * makes it visible. Child views are looked up lazily and cached on first use, so they must not be
 * touched before bind has inflated the layout.
 */
package jp.lorbeza.app.view.customview.home

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.common.loadImage
import app.common.setBold
import app.common.setFormattedPrice
import app.common.setSquareSize
import app.common.setTextColorRes
import app.common.track
import jp.lorbeza.app.R
import jp.lorbeza.app.model.SimpleItem
import jp.lorbeza.app.view.customview.RankingLabelView as TopRankingLabelView

class HomeMainItemCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    enum class CellType {
        GRID, HORIZONTAL
    }

    private val imageView: ImageView by lazy {
        findViewById<ImageView>(R.id.item_image)
    }

    private val shipFreeLabel: View by lazy {
        findViewById<View>(R.id.item_label_ship_free)
    }

    private val usualPrice: TextView by lazy {
        findViewById<TextView>(R.id.item_price_usual)
    }

    private val priceView: TextView by lazy {
        findViewById<TextView>(R.id.item_price)
    }

    private val yen: TextView by lazy {
        findViewById<TextView>(R.id.item_yen)
    }

    private val topRankingLabel by lazy {
        findViewById<TopRankingLabelView>(R.id.item_ranking_label)
    }

    init {
        // Hidden so an empty cell never shows before bind has filled it.
        visibility = View.GONE
    }

    fun bind(
            itemInfo: SimpleItem,
            imageSize: Int,
            cellType: CellType,
            rank: Int? = null
    ): View {
        // Must run before any lazy child lookup below, because those views only exist after
        // inflation.
        inflateLayout(cellType)

        val price = itemInfo.price

        imageView.loadImage(itemInfo.image?.imageUrlM)
        imageView.setSquareSize(imageSize)

        shipFreeLabel.isVisible = itemInfo.isShipFree()

        if (itemInfo.isVisibleUsualPrice()) {
            // If there is no time sale, the usual price falls back to 0.
            val usualPriceValue = itemInfo.timesale?.usualPrice ?: 0L
            usualPrice.setFormattedPrice(usualPriceValue, usualPrice.context.getString(R.string.v6_price_yen))
            // ORs strike-through into the existing paint flags, so flags already set are kept.
            usualPrice.paint?.flags = usualPrice.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            usualPrice.paint?.isAntiAlias = true
            usualPrice.isVisible = true
        } else {
            usualPrice.isVisible = false
        }

        // Time-sale items use fire_red for both the price and the yen sign; all others use red.
        val colorResId = if (itemInfo.isTimeSale()) R.color.fire_red else R.color.red
        priceView.setFormattedPrice(price)
        priceView.setTextColorRes(colorResId)
        priceView.setBold(true)
        this.yen.setTextColorRes(colorResId)

        // The rank label is set only when a rank is passed; the safe call skips it if the layout
        // has no such view.
        rank?.let { topRankingLabel?.setRank(rank) }

        track()

        // The cell becomes visible only after all content is set, and it is returned so the caller
        // can add it directly.
        isVisible = true
        return this
    }

    private fun inflateLayout(cellType: CellType) {
        inflate(context, if (cellType == CellType.GRID) {
                R.layout.item_top_home_grid_rv
            } else {
                R.layout.item_top_home_horizontal_rv
            }, this)
    }
}
