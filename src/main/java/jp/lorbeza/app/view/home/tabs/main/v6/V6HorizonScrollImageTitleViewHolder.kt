/*
 * Fills one home-tab row whose header (icon, title, subtitle and see-more text) depends on the
 * concrete list type, followed by a strip of ListItemView children, one per item. The companion
 * create inflates the row layout without attaching it, because RecyclerView attaches it later.
 * bind sets the header first and then rebuilds the item strip. Each view is looked up lazily on
 * first use and reused by every later bind of the same holder.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.app.R

import jp.lorbeza.usecase.data.AuExclusivePriceList
import jp.lorbeza.usecase.data.DailySaleList
import jp.lorbeza.usecase.data.HorizonalScrollListImageTitle
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.ReductionDailyList

class V6HorizonScrollImageTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6HorizonScrollImageTitleViewHolder {
            val view = inflater.inflate(R.layout.horizontal_scroll_list_image_title_layout, parent, false)
            return V6HorizonScrollImageTitleViewHolder(view)
        }
    }

    //Declaring the views
    private val container by lazy { itemView.findViewById<LinearLayout>(R.id.container) }
    /**
     * seeMoreLinearLayout and seeMore are public so code outside the holder can reach the see-more
     * area; inside this class, bind only sets the text of seeMore.
     */
    val seeMoreLinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.seeMoreLinearLayout) }
    val seeMore by lazy { itemView.findViewById<TextView>(R.id.seeMore) }
    private val icon by lazy { itemView.findViewById<ImageView>(R.id.icon) }
    private val title by lazy { itemView.findViewById<TextView>(R.id.title) }
    private val subTitle by lazy { itemView.findViewById<TextView>(R.id.subTitle) }

    fun bind(horizonScrollListImageTitle: HorizonalScrollListImageTitle, listener: (ListItem, Int) -> Unit) {
        // An AuExclusivePriceList hides the icon and subtitle and renders its title string as
        // HTML. A DailySaleList shows both with the sale texts. Any other type leaves the header
        // views as an earlier bind set them.
        when (horizonScrollListImageTitle is AuExclusivePriceList) {
            true -> {
                icon.visibility = View.GONE
                subTitle.visibility = View.GONE
                val text = itemView.context.getString(R.string.au_exclusive_smart_pass_member_label)
                title.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                seeMore.text = itemView.context.getString(R.string.see_more_for_au_exclusive_price)
            }
            false -> {
                if (horizonScrollListImageTitle is DailySaleList) {
                    icon.visibility = View.VISIBLE
                    icon.setImageResource(R.drawable.icon_sale)
                    title.text = itemView.context.getString(R.string.daily_price_title)
                    subTitle.visibility = View.VISIBLE
                    subTitle.text = itemView.context.getString(R.string.daily_price_text)
                    seeMore.text = itemView.context.getString(R.string.see_more_for_daily_price)
                }
            }
        }

        // The holder is recycled, so clearing first keeps this bind from adding items after the
        // ones from the previous list.
        container.removeAllViews()
        horizonScrollListImageTitle.items.mapIndexed { index, item ->
            container.addView(ListItemView(itemView.context).also {
                // Only a ReductionDailyList passes true as the second argument to
                // ListItemView.bind; every other list uses its one-argument form.
                when (horizonScrollListImageTitle is ReductionDailyList) {
                    true -> {
                        it.bind(item, true)
                    }
                    false -> {
                        it.bind(item)
                    }
                }
                // Each click callback captures its own item and index, so the third child reports
                // index 2.
                it.setOnClickListener { listener(item, index) }
            })
        }
    }
}
