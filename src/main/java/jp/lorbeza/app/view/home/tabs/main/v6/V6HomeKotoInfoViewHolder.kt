/*
 * Renders a home row with a title, a link-titled "see more" area and one banner tile for each
 * entry in a HomeKoto's info list. bind clears the container, fills the labels and then hands the
 * info list to addInfoItems, which inflates and appends the tiles in list order. Each tile's click
 * goes through onInfoItemClick, which logs before calling the caller's callback. Views are looked
 * up lazily on first access and then reused when the recycled holder is bound again.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import extensions.ImageLoader
import jp.lorbeza.app.R
import jp.lorbeza.app.util.Analytics
import jp.lorbeza.usecase.data.HomeKoto
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

class V6HomeKotoInfoViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val container by lazy {
        itemView.findViewById<LinearLayout>(R.id.container)
    }

    val titleLabel by lazy {
        itemView.findViewById<TextView>(R.id.title_label)
    }

    private val seeMoreLayout by lazy {
        itemView.findViewById<LinearLayout>(R.id.see_more_layout)
    }

    private val lpLabel by lazy {
        itemView.findViewById<TextView>(R.id.lp_label)
    }

    fun bind(
        koto: HomeKoto?,
        openKotoPage: (url: String) -> Unit,
        openLpHomeKoto: (url: String) -> Unit
    ) {

        // A recycled holder still holds the tiles from its previous bind, so without this clear
        // they would pile up. When koto is null the container ends up empty, but the labels keep
        // the text from the earlier bind.
        container.removeAllViews()

        koto?.let {
            titleLabel.text = it.homeKotoTitle
            lpLabel.text = it.homeKotoLinkTitle
            // Inside this listener `it` is the clicked View, so the URL is read from the captured
            // koto parameter.
            seeMoreLayout.setOnClickListener {
                openKotoPage(koto.homeKotoLinkUrl)
            }

            addInfoItems(it.homeKotoInfo, openLpHomeKoto)
        }
    }

    private fun addInfoItems(
        list: List<HomeKoto.HomeKotoInfo>,
        openLpHomeKoto: (url: String) -> Unit
    ) {
        list.forEachIndexed { index, homeKotoInfo ->
            val v = LayoutInflater.from(itemView.context).inflate(R.layout.item_home_book, container, false) as LinearLayout

            // Every item except the first shows a divider above it
            if (index > 0) {
                // Each tile is freshly inflated, so the divider starts at whatever visibility the
                // layout declares, and only tiles after the first switch it on.
                v.findViewById<View>(R.id.divider).isVisible = true
            }

            val img = v.findViewById<ImageView>(R.id.image)
            ImageLoader.loadImage(img, homeKotoInfo.bannerUrl)
            v.setOnClickListener { onInfoItemClick(index, homeKotoInfo, openLpHomeKoto, it) }
            // The tile was inflated against container with attachToRoot false, which only supplies
            // layout params, so it is attached here in list order.
            container.addView(v)
        }
    }

    private fun onInfoItemClick(index: Int, homeKotoInfo: HomeKoto.HomeKotoInfo, openLpHomeKoto: (url: String) -> Unit, v: View) {
        // The position is logged 1-based: the third tile (index 2) logs 3. The log call runs
        // before the navigation callback.
        Analytics.Tracker.logHomeKotoInfoClick(index + 1, homeKotoInfo.masterId)
        openLpHomeKoto(homeKotoInfo.lpUrl)
    }

    companion object {

        /**
         * Inflates unattached, because RecyclerView attaches the holder's view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6HomeKotoInfoViewHolder {
            val view = inflater.inflate(R.layout.item_home_koto_info, parent, false)
            return V6HomeKotoInfoViewHolder(view)
        }
    }
}
