/*
 * Builds a grid of recommended item cells under a title and opens the tapped item's detail screen.
 * bindItems stores the item count, splits at most the wide span count of items into horizontal
 * rows of gridColumns cells inside the container, then asks to become visible. The overridden
 * setVisibility lets that request through only once canVisible is true and at least one item was
 * bound, so a caller that sets canVisible after binding must request visibility again.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.graphics.Paint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.getDensity
import app.common.getGridColumns
import app.common.getScreenWidth
import app.common.getWideGridSpanCount
import app.common.loadImage
import app.common.setBold
import app.common.setFormattedPrice
import app.common.setSquareSize
import jp.lorbeza.app.R
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.ItemDetailActivity
import jp.lorbeza.app.view.customview.ItemTagLabelView
import jp.lorbeza.usecase.data.ItemDetailRecommendList
import jp.lorbeza.usecase.data.ListItem

class RecommendedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val container by lazy { findViewById<LinearLayout>(R.id.container) }
    private val label by lazy { findViewById<TextView>(R.id.recommend_text) }
    private var itemCount = 0 // コンテンツを持たない場合は表示しない制御

    // アイテム読込完了で true とする (タイミング制御用)
    var canVisible = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The child layout is added here rather than in a constructor, so container and label
        // resolve only after inflation from XML has finished.
        inflate(context, R.layout.view_recommended_item, this)
        // visibility 操作方法制限のためタイミング制御が解除されるまでは必ず非表示
        initLayout()
    }

    private fun initLayout() {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
    }

    override fun setVisibility(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                // A refused request is dropped, not remembered; the view appears later only if
                // setVisibility(VISIBLE) is called again.
                if (!canVisible || itemCount <= 0) return
                // タイミング制御済み かつ アイテムが読み込めている場合のみ表示を認める
                super.setVisibility(visibility)
            }
            View.INVISIBLE, View.GONE -> super.setVisibility(visibility) // 隠す場合は素直に隠す
        }
    }

    fun bindItems(
        items: ItemDetailRecommendList?,
        title: String
    ) {
        itemCount = items?.items?.size ?: 0

        val maxLength = getWideGridSpanCount(context)
        val gridColumns = getGridColumns(context)

        // Worked for density 2, screen width 1080 and 3 columns: margin 16, extra (2*4-6)*6 = 12,
        // so each square image is (1080-28)/3 = 350 pixels, with the remainder truncated.
        val imageViewMargin = (context.getDensity() * 8).toInt()
        // 画像表示サイズ計算(マージンを除いた取れるだけの面積)
        val imageSize =
            (context.getScreenWidth() - (imageViewMargin + ((context.getDensity() * 4 - 6) * 6).toInt())) / gridColumns
        var layout: LinearLayout? = null
        // With 6 items kept and 3 columns, indexes 0 and 3 start new rows, giving two rows of
        // three; each row joins the container as soon as it is created.
        items?.items?.take(maxLength)?.mapIndexed { index, item ->
            if (index % gridColumns == 0) {
                layout = LinearLayout(context).also {
                    it.orientation = LinearLayout.HORIZONTAL
                    container.addView(it)
                }
            }
            // The title is written only while items exist, so a null or empty list keeps the
            // previous label text.
            label.text = title
            val view =
                LayoutInflater.from(context).inflate(
                    R.layout.view_recommend_item,
                    layout,
                    false
                )
            val image = view.findViewById<ImageView>(R.id.recommend_item_image)
            image.loadImage(item.imageUrl)

            image.setSquareSize(imageSize)
            view.findViewById<View>(R.id.recommend_item_sale_ship_free).visibility =
                if (item.isShipFree()) View.VISIBLE else View.GONE
            view.findViewById<ItemTagLabelView>(
                R.id.recommend_item_tag_label_view
            ).setLabelsVisibility(
                showSaleLabel = item.isVisibleListSaleLabel(),
                showPremiumLabel = false,
                premiumLabelText = "",
                thankyouShopLabelText = item.isThankyouShopMessage(),
                showBestsellerLabel = false,
                showReductionSaleLabel = item.isReductionSale()
            )
            val priceTextView: TextView = view.findViewById(R.id.recommend_item_price)
            val beforePriceTextView: TextView = view.findViewById(R.id.recommend_item_before_price)
            priceTextView.setFormattedPrice(item.price)
            if (item.isVisibleUsualPrice()) beforePriceTextView.setFormattedPrice(item.timeSale?.usualPrice ?: 0L)
            priceTextView.setBold(item.isSale())
            beforePriceTextView.setStrikeThrough(item.isSale())
            beforePriceTextView.setBold(item.isSale())
            view.setOnClickListener {
                // A tap treats the hosting context as an ItemDetailActivity, records the click
                // there and opens the next detail screen with this item's exhibit id and session.
                val activity = context as ItemDetailActivity
                activity.trackRecommendClick(item)
                ItemDetailActivity.startItemDetail(
                    context,
                    item.seqExhibitId,
                    fromActivity = activity.fromActivity,
                    fromSession = item.sessionId
                )
                // The logged event is picked by comparing the current title with two string
                // resources; any other title logs nothing, and index is the item's position among
                // the kept items.
                when (label.text) {
                    resources.getString(R.string.pd_recommend_shop) -> EventTracker.ActionEventLogger.logShopRecommendView(
                        item.seqExhibitId,
                        index
                    )
                    resources.getString(R.string.pd_item_pr) -> EventTracker.ActionEventLogger.logItemPrView(
                        item.seqExhibitId,
                        index,
                    )
                    else -> Unit
                }
            }
            val layoutParams = LinearLayout.LayoutParams(imageSize, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The first cell of a row gets a left margin of 8dp minus 6 pixels and later cells 8dp
            // minus 12; at density 2 that is 10 and 4 pixels.
            layoutParams.leftMargin =
                if (layout?.childCount == 0) (context.getDensity() * 8 - 6).toInt() else (context.getDensity() * 8 - 12).toInt()
            layoutParams.bottomMargin = (2 * context.getDensity()).toInt()
            layout?.addView(view, layoutParams)
        }
        setVisibility(View.VISIBLE)
    }
}

/** Draws the text struck through, or plain again. */
private fun TextView.setStrikeThrough(strike: Boolean) {
    // OR sets the strike bit and AND with its inverse clears only that bit, so the other paint
    // flags of the view are kept.
    paintFlags = if (strike) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}
