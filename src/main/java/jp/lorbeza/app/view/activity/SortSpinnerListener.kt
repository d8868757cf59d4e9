package jp.lorbeza.app.view.activity

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import jp.lorbeza.app.util.EventTracker

class SortSpinnerListener(private val activity: SearchItemResultActivity) :
    AdapterView.OnItemSelectedListener {

    private var notifyEnabled = true

    /**
     * Programmatic selection. notifyEnabled is false only when an onItemSelected callback is
     * expected and isNeedLogging is false. That callback then skips logging and refresh.
     */
    fun selectPosition(position: Int, spinner: Spinner, isNeedLogging: Boolean = false) {
        notifyEnabled = false
        // 現在選択されているポジションと同じポジションが選択された場合、onItemSelectedが呼ばれず、
        // 「notifyEnabled = false」がリセットされないので、条件を追加
        notifyEnabled = (position == spinner.selectedItemPosition || isNeedLogging)
        // animate = false, so the selection changes without animation.
        spinner.setSelection(position, false)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.viewModel?.searchConditions?.apply {
            setSort(position)
            accFilterFlg = true
        }

        if (notifyEnabled) {
            // スピナー項目に対応するキーの配列
            val array = activity.resources.getStringArray(2130903044)
            // position indexes the key array directly, so the array order must match the spinner
            // items.
            val sortType = array[position]
            EventTracker.ScreenEventLogger.logSortTypeTap(sortType, activity.viewModel.searchConditions.keyword)

            activity.refreshResultsAndLog()
        }
        // Re-armed after every callback so later user picks log and refresh.
        notifyEnabled = true
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // do nothing
    }
}
