/*
 * The header row for a live program list holds two list-type buttons, a notice area, sort spinners
 * and a tutorial area. create sets the initial selection and visibility from the list type once,
 * when the holder is built. bindNotices rebuilds the notice views on every bind and restores the
 * sort selection. The buttons, spinners and tutorial icon are public, so code outside the holder
 * can reach them.
 */
package jp.lorbeza.app.view.home.tabs.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.SortConditionLayout
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.LiveList

class ProgramHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val duringButton: AppCompatTextView by lazy { itemView.findViewById(R.id.btn_during) }
    val scheduleButton: AppCompatTextView by lazy { itemView.findViewById(R.id.btn_schedule) }
    private val noticeContainer: LinearLayout by lazy { itemView.findViewById(R.id.layout_notice) }
    val duringSortSpinner: SortConditionLayout by lazy { itemView.findViewById(R.id.spin_during) }
    val scheduleSortSpinner: SortConditionLayout  by lazy { itemView.findViewById(R.id.spin_schedule) }
    private val tutorialLayout: LinearLayout by lazy { itemView.findViewById(R.id.tutorialLay) }
    val reserveTutorialIcon: ImageView by lazy { itemView.findViewById(R.id.reserve_start_tutorial_icon) }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listType: LiveList.ListType): ProgramHeaderViewHolder {
            val view = inflater.inflate(R.layout.item_live_header, parent, false)
            // For SCHEDULE, scheduleButton is selected, the tutorial shows and the during spinner
            // is hidden. scheduleSortSpinner's visibility is not set here and keeps its layout
            // value.
            return ProgramHeaderViewHolder(view).also {
                it.duringButton.isSelected = listType == LiveList.ListType.DURING
                it.scheduleButton.isSelected = listType == LiveList.ListType.SCHEDULE
                it.tutorialLayout.visibility = if (listType == LiveList.ListType.SCHEDULE) View.VISIBLE else View.GONE
                it.duringSortSpinner.visibility = if (listType == LiveList.ListType.DURING) View.VISIBLE else View.GONE
            }
        }
    }

    fun bindNotices(
        notices: List<LiveFeature.LiveNotice>,
        selectedOrderPosition: Int,
        noticeListener: (liveNotice: LiveFeature.LiveNotice, position: Int) -> Unit) {

        // Old notice views are cleared first, so binding again does not add duplicates.
        noticeContainer.removeAllViews()
        // The index counts skipped empty notices too, so positions can have gaps: for [A, empty,
        // C], C reports position 3.
        notices.forEachIndexed { index, liveNotice ->
            if (!liveNotice.isEmpty()) {
                // The view is inflated without a parent, so addView gives it the container's
                // default layout params.
                val noticeView = LayoutInflater.from(noticeContainer.context).inflate(R.layout.layout_live_notice, null, false)
                (noticeView.findViewById<AppCompatTextView>(R.id.text_notice)).text = liveNotice.message
                // positions reported to the listener are 1-based
                noticeView.setOnClickListener { noticeListener(liveNotice, index + 1) }
                noticeContainer.addView(noticeView)
            }
        }

        // The container is hidden when the list is empty or every notice is empty.
        noticeContainer.visibility = if (noticeContainer.childCount > 0) View.VISIBLE else View.GONE
        // If the spinner is null, restoring the selection is skipped; only the during spinner gets
        // this position.
        duringSortSpinner.sortRegistrationConditionSpinner?.setSelection(selectedOrderPosition)
    }
}
