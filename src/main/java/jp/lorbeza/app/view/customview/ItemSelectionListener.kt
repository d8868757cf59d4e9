/*
 * Forwards spinner selections to a callback but drops the first onItemSelected call. On later
 * calls it first tells a SortSpinnerAdapter or ProgramSpinnerAdapter the selected position.
 */
package jp.lorbeza.app.view.customview

import android.view.View
import android.widget.AdapterView
import jp.lorbeza.app.view.favorite.SortSpinnerAdapter
import jp.lorbeza.app.view.home.tabs.program.ProgramSpinnerAdapter

/**
 * onItemSelected()が初回実行されてしまうため
 * 初回は無視する
 */
class ItemSelectionListener(
        private val nothingSelectedCallback: (() -> Unit)? = null,
        onItemSelected: (parent: AdapterView<*>?, view: View?, position: Int, id: Long) -> Unit
) : AdapterView.OnItemSelectedListener {
    private val itemSelectedCallback = onItemSelected
    /**
     * Counted per listener instance, so only the very first call it ever receives is dropped.
     */
    private var selectionCount = 0

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectionCount++

        if (selectionCount > 1) {
            // Each safe cast yields null for other adapter types, so that update is skipped for
            // them.
            val sortAdapter = parent?.adapter as? SortSpinnerAdapter
            sortAdapter?.setSelectedPosition(position)
            val programAdapter = parent?.adapter as? ProgramSpinnerAdapter
            programAdapter?.setSelectedPosition(position)
            itemSelectedCallback(parent, view, position, id)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        nothingSelectedCallback?.invoke()
    }

}
