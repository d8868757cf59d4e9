/*
 * Binds one live program into a list row: image, play icon, status label, reserve button, title,
 * shop name, playback time and a list of referral item views. create inflates the row and bind
 * fills it from a LiveFeature.Live. A reserve-click callback, set separately, is called with the
 * program and the row position captured at bind time. Views are looked up once per holder and
 * reused across rebinds, so bind sets text and visibility in both branches to clear what the
 * previous program left.
 */
package jp.lorbeza.app.view.home.tabs.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.common.getScreenWidth
import app.common.loadImageWithFallback

import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.ProgramLabelTextView
import jp.lorbeza.app.view.customview.ProgramReserveButtonView
import jp.lorbeza.app.view.home.tabs.main.RecommendItemView
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.LiveFeature

class ProgramItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each view is found on first access and then cached, so later binds of a recycled holder skip
     * the lookup.
     */
    private val image by lazy { itemView.findViewById<ImageView>(R.id.image) }
    private val liveStatusLabel by lazy { itemView.findViewById<ProgramLabelTextView>(R.id.live_status_label) }
    private val reserveButton by lazy { itemView.findViewById<ProgramReserveButtonView>(R.id.reserve_button) }
    private val archiveTime by lazy { itemView.findViewById<TextView>(R.id.archive_time_label) }
    private val itemContainer by lazy { itemView.findViewById<LinearLayout>(R.id.item_container) }
    private val play by lazy { itemView.findViewById<ImageView>(R.id.play_button) }
    private val title by lazy { itemView.findViewById<TextView>(R.id.title) }
    private val shopName by lazy { itemView.findViewById<TextView>(R.id.shop_name) }
    private val labelReferralItem by lazy { itemView.findViewById<TextView>(R.id.label_referral_item) }

    private var reserveClickListener: ((LiveFeature.Live, Int) -> Unit)? = null

    fun bind(program: LiveFeature.Live, onClickItem: (ListItem) -> Unit) {
        image.loadImageWithFallback(program.imgHorizontalUrl)
        // The image height is derived from the screen width, not from the row's measured width,
        // and toInt truncates the product.
        val width = itemView.context.getScreenWidth()
        // Image height is 152/270 of the screen width.
        image.layoutParams.height = (width * 0.56296295f).toInt()

        play.visibility = if (program.canPlay()) View.VISIBLE else View.GONE

        liveStatusLabel.setParam(program)
        // bindingAdapterPosition is read here at bind time and kept in the click closure, so a
        // click reports the position from the last bind.
        bindReserveButton(program, bindingAdapterPosition)

        title.text = program.title

        val expectedShopName = program.dispShopName
        if (expectedShopName != null) {
            shopName.text = expectedShopName
            shopName.visibility = View.VISIBLE
        } else {
            shopName.text = ""
            shopName.visibility = View.GONE
        }

        val archiveTimeLabel = program.playbackTimeLabel()
        if (archiveTimeLabel == "") {
            archiveTime.visibility = View.GONE
        } else {
            archiveTime.visibility = View.VISIBLE
        }

        archiveTime.text = archiveTimeLabel

        labelReferralItem.visibility = if (program.items.any()) View.VISIBLE else View.GONE
        // Item views from the program previously bound to this holder are removed first; without
        // this, each rebind would add its items after the old ones.
        itemContainer.removeAllViews()
        program.items.forEach { item ->
            itemContainer.addView(
                RecommendItemView(itemView.context).apply {
                    bind(item)
                    setOnClickListener { onClickItem(item) }
                }
            )
        }
    }

    fun bindReserveButton(live: LiveFeature.Live, position: Int) {
        reserveButton.setReserveStatus(live.reserveStatus)
        reserveButton.setOnClickListener {
            // The listener field is read at click time, so setOnReserveClickListener may be called
            // before or after bind; with no listener set, the click does nothing.
            reserveClickListener?.invoke(live, position)
        }
    }

    fun setOnReserveClickListener(listener: ((LiveFeature.Live, Int) -> Unit)?) {
        reserveClickListener = listener
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ProgramItemViewHolder {
            val view = inflater.inflate(R.layout.item_program, parent, false)
            return ProgramItemViewHolder(view)
        }
    }
}
