/*
 * Base RecyclerView holder for a labeled block that subclasses fill with items. Subclasses supply
 * the label and notes text and implement bindItem. bind sets the labels first, then hands the T1
 * data and a click callback taking a T2 and an Int to bindItem. The companion's inflateLayout
 * creates the shared layout without attaching it to the parent, and the three child views are
 * found lazily, once per holder.
 */
package jp.lorbeza.app.view.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

abstract class BaseSearchCouponAdsHorizonScrollImageTitleViewHolder<T1, T2>(itemView: View):
    RecyclerView.ViewHolder(itemView) {

    companion object {
        fun inflateLayout(inflater: LayoutInflater, parent: ViewGroup): View =
            inflater.inflate(
                R.layout.view_search_coupon_ads_horizon_common,
                parent,
                false
            )
    }

    /**
     * A null return leaves the label's current text as it is.
     */
    abstract fun getLabelText(context: Context): String?

    abstract fun getLabelNotesText(context: Context): String?

    fun bind(
        itemsEntity: T1,
        clickLabelNotes: Function0<Unit>?,
        clickItem: Function2<T2, Int, Unit>
    ) {
        bindLabels(clickLabelNotes)
        bindItem(itemsEntity, clickItem)
    }

    abstract fun bindItem(itemsEntity: T1, clickItem: Function2<T2, Int, Unit>)

    /**
     * Open, so subclasses can change how the label and notes are shown.
     */
    protected open fun bindLabels(onClickLabelNotes: Function0<Unit>?) {
        val context = itemView.context

        //label
        var labelText = getLabelText(context)
        labelText?.let {
            label.text = it
        }

        //labels notes
        var labelNotesText = getLabelNotesText(context)
        // When the notes text is null, the notes view keeps its earlier text, visibility and click
        // listener.
        labelNotesText?.let {
            showLabelNotes(it, onClickLabelNotes)
        }
    }

    private fun showLabelNotes(
        labelNotesText: String,
        clickLabelNotes: Function0<Unit>?
    ) {
        labelNotes.text = labelNotesText
        labelNotes.visibility = View.VISIBLE

        // With a null callback no listener is set, so any listener attached before stays in place.
        clickLabelNotes?.let { onClick ->
            labelNotes.setOnClickListener {
                onClick.invoke()
            }
        }
    }

    /**
     * by lazy runs findViewById on first access and reuses the result for the rest of this
     * holder's life.
     */
    val container: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.container) }

    val label: TextView by lazy { itemView.findViewById<TextView>(R.id.grid_coupon_ads_label_text_view) }

    val labelNotes: TextView by lazy { itemView.findViewById<TextView>(R.id.grid_camp_title_text_view) }
}
