/*
 * Feeds a spinner with the labels of sort items. The closed spinner shows the label at the given
 * position. In the open list, the row whose position was last passed to setSelectedPosition gets
 * an orange outline and every other row a gray one. getCount is overridden to use this adapter's
 * own list, so the ArrayAdapter is built with no backing data.
 */
package jp.lorbeza.app.view.home.tabs.program

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.lorbeza.app.R
import jp.lorbeza.usecase.LiveUsecase

class ProgramSpinnerAdapter(
    context: Context,
    private var items: List<LiveUsecase.LiveSortParam.Item>
) : ArrayAdapter<String>(context, 0) {

    /**
     * Starts at 0, so the first row is outlined in orange until setSelectedPosition is called. No
     * range check is made here.
     */
    private var selectedPosition = 0
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Only stores the value. Rows pick it up the next time getDropDownView draws them.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getCount(): Int = items.size

    /**
     * 閉じた状態のテキスト
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when one is given, else inflates a new one without attaching it.
        // The label is set in both cases, so a reused row never keeps an old label.
        val view = convertView ?: inflater.inflate(
            R.layout.view_program_list_spinner,
            parent,
            false
        )

        view.findViewById<TextView>(R.id.spinnerText).text = items[position].label
        return view
    }

    /**
     * 開いた状態のテキスト
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflater.inflate(
            R.layout.view_program_list_spinner_dropdown,
            parent,
            false
        )

        val textView = view.findViewById<TextView>(R.id.spinnerText)
        textView.text = items[position].label

        // Both branches set a background, so a recycled row that was outlined loses the orange
        // stroke once its position is no longer the selected one.
        textView.background = if (selectedPosition == position) {
            // 選択されたアイテムの背景
            ContextCompat.getDrawable(textView.context, R.drawable.shape_stroke_orange_1px)
        } else {
            ContextCompat.getDrawable(textView.context, R.drawable.shape_stroke_gray_600_1px)
        }

        return view
    }
}
