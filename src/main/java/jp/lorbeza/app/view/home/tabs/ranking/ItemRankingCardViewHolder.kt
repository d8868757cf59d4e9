/*
 * Fills one ranking grid card from a ListItem and its rank. bind first recomputes the square image
 * size from the grid span count through setSpanCount. It then sets the name, rank badge, prices,
 * points, sale block, favorite state and e-book label. Views are looked up lazily, once per
 * holder. Each optional view gets an explicit visibility in both branches, so a recycled holder
 * shows nothing left over from its previous item.
 */
package jp.lorbeza.app.view.home.tabs.ranking

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.dpToPxFloat
import app.common.getDimenPixelSize
import app.common.getGridSpanCount
import app.common.getScreenWidth
import app.common.loadImage
import app.common.parseIntOrNull
import app.common.setBold
import app.common.setFormattedPrice
import app.common.setSquareSize
import app.common.setTextColorRes
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.FavoriteAnimationView
import jp.lorbeza.app.view.customview.ItemTagLabelView
import jp.lorbeza.app.view.customview.RankingLabelView
import jp.lorbeza.usecase.data.DigiconListItem
import jp.lorbeza.usecase.data.Item
import jp.lorbeza.usecase.data.ListItem

/**
 * 商品ランキングカードViewHolder
 */
class ItemRankingCardViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val image by lazy { itemView.findViewById<ImageView>(R.id.itemImage) }

    private val itemName by lazy { itemView.findViewById<TextView>(R.id.itemName) }

    private val price by lazy { itemView.findViewById<TextView>(R.id.price) }

    private val yen by lazy { itemView.findViewById<TextView>(R.id.yen) }

    private val premiumLabelView by lazy {
        itemView.findViewById<ItemTagLabelView>(R.id.premiumLabelTagView)
    }

    private val rankingLabel by lazy {
        itemView.findViewById<RankingLabelView>(R.id.rankingLabelView)
    }

    private val shipFreeLabel by lazy {
        itemView.findViewById<TextView>(R.id.shipFreeLabel)
    }

    val favoriteLayout by lazy { itemView.findViewById<FavoriteAnimationView>(R.id.favoriteLayout) }

    // デジコンラベル
    val digiconLabel by lazy { itemView.findViewById<TextView>(R.id.digiconLabelView) }

    // ポイント
    val point by lazy { itemView.findViewById<TextView>(R.id.point) }

    // 通常価格
    val usualPriceContainer by lazy { itemView.findViewById<ConstraintLayout>(R.id.usualPriceContainer) }
    val tsOffRateLabel by lazy { itemView.findViewById<TextView>(R.id.tsOffRateLabel) }
    val usualPrice by lazy { itemView.findViewById<TextView>(R.id.usualPrice) }

    /**
     * Holds the column count from the last width calculation; it is read only inside setSpanCount.
     */
    private var spanCount = 0

    private var imageWidth = 0

    /**
     * Splits the screen width into equal columns with a margin on both outer edges and between
     * columns. For example, 1080 px, a 16 px margin and 2 columns give (1080 - 3*16) / 2 = 516 px.
     * A null context returns after storing the count, leaving imageWidth unchanged.
     */
    fun setSpanCount(count: Int) {
        this.spanCount = count
        val context = itemView.context ?: return
        val margin = context.getDimenPixelSize(R.dimen.item_view_margin)
        val screenWidth = context.getScreenWidth()
        imageWidth = (screenWidth - (spanCount + 1) * margin) / spanCount
    }

    fun bind(item: ListItem, rank: Int) {
        // 送料無料ラベルを表示するかどうか
        val status = item.status
        // A null status list hides the label, as does a list without the free-shipping status.
        if (status != null && status.contains(Item.STATUS.SIP_FREE)) {
            shipFreeLabel.visibility = View.VISIBLE
        } else {
            shipFreeLabel.visibility = View.GONE
        }

        itemName.text = item.name

        // ランキング
        rankingLabel?.let {
            // Skipped when the layout has no ranking label view. The 2 dp elevation is converted
            // to pixels for the device.
            ViewCompat.setElevation(it, itemView.context.dpToPxFloat(2f))
            it.setRank(rank)
        }

        val imageView = image
        // Runs on every bind so the image width follows the current span count. The image is then
        // forced square at that width.
        setSpanCount(itemView.context.getGridSpanCount())
        loadImage(imageView, item.imageUrl)
        setSquareSize(imageView, imageWidth)

        // 価格色
        val priceTextColor =
            if (item.isTimeSale()) R.color.colorTimeSalePrice else R.color.colorShop

        // Price and yen share one color: the time-sale color for time-sale items, the shop color
        // otherwise.
        price.apply {
            // 価格
            setFormattedPrice(item.price)
            setTextColorRes(priceTextColor)
            setBold(true)
        }

        // 円
        yen.apply {
            setTextColorRes(priceTextColor)
            setBold(true)
        }

        // ポイント
        point.apply {
            // Text is built only when pointRate parses as an integer; otherwise it is set to null
            // and the view shows nothing. The issued-point string is bold over its whole length,
            // and the rate string is appended in normal style.
            text = item.point.pointRate.parseIntOrNull()?.let { pointRate ->
                val issuePoint =
                    context.resources.getString(R.string.issue_point, item.point.issuePoint)
                val pointRateText =
                    context.resources.getString(R.string.issue_point_second, "$pointRate")
                SpannableStringBuilder().apply {
                    append(SpannableString(issuePoint).apply {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            issuePoint.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                    append(pointRateText)
                }
            }

            // ポイントアップ対象商品またはポイント2倍以上の商品は強調色、それ以外は通常色で表示
            setTextColorRes(
                if (item.isPontapassPointUpSelect()) R.color.colorPointUp
                else item.point.pointRate.parseIntOrNull()?.let {
                    // For example, rate "2" gives 2 >= 2 and the point-up color. Rate "1" yields
                    // null, and a rate that fails to parse also yields null; both fall through to
                    // the shop color.
                    if (it >= 2) {
                        R.color.colorPointUp
                    } else {
                        null
                    }
                } ?: R.color.colorShop
            )
        }

        // A steady sale takes precedence, so its fixed text is shown even when time-sale data is
        // also present.
        usualPriceContainer.apply {
            // スタディセールなら固定文言、それ以外はタイムセールのoffRateを参照
            val tsOffRate =
                if (item.steadySale != null) {
                    // スタディセール
                    itemView.context.getString(R.string.program_start)
                } else {
                    // タイムセール
                    item.timeSale?.tsOffRate
                }

            // タイムセールのオフ率を表示するか
            val visibleTsOffRate =
                !tsOffRate.isNullOrBlank()

            // タイムセールの通常価格を表示するか
            val usualPriceValue = item.timeSale?.usualPrice ?: 0L
            val suffix = itemView.context.getString(R.string.v6_price_yen)   // (円)の文字列

            // This decision is made by the item itself, independent of the off-rate label. When it
            // shows, the value falls back to 0 if there is no time sale.
            val visibleUsualPrice = item.isVisibleUsualPrice()

            tsOffRateLabel.apply {
                if (visibleTsOffRate) {
                    text = tsOffRate
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            usualPrice.apply {
                if (visibleUsualPrice) {
                    setFormattedPrice(usualPriceValue, suffix)
                    // ORs the strike-through flag into the current flags so any others are kept;
                    // the hidden branch leaves the flags as they are.
                    paint?.flags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    paint?.isAntiAlias = true
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            // タイムセールの表示領域を表示するか
            if (visibleTsOffRate || visibleUsualPrice) {
                // Hidden only when both children are hidden, for example with no steady sale, a
                // blank offRate and isVisibleUsualPrice false.
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // お気に入り
        favoriteLayout.setFavorited(item.favorite.isFavorite)
        // デジコン
        if (item is DigiconListItem) {
            digiconLabel.visibility = View.VISIBLE

            // A null age-restriction label leaves just the fixed prefix and the full-width space.
            digiconLabel.text = "電子書籍　" + (item.restrictionAgeLabel ?: "")

        } else {
            digiconLabel.visibility = View.GONE
        }

        // プレミアムラベル
        premiumLabelView?.apply {
            // The same all-false, all-null arguments are passed for every item. The call is
            // skipped when the layout has no premium label view.
            setLabelsVisibility(false, false, null, null, false, false)
        }
    }

    companion object {
        /**
         * Inflates the card layout against the parent for its layout params but leaves attaching
         * to the RecyclerView.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ItemRankingCardViewHolder =
            ItemRankingCardViewHolder(
                inflater.inflate(
                    R.layout.view_item_ranking_tab_card,
                    parent, false
                )
            )
    }
}
