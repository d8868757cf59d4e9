/*
 * Adapts a list of history strings for a spinner. The closed view shows the entry at the selected
 * position. The drop-down replaces its first row with a clear button and shows entries from index
 * one on.
 */
package jp.lorbeza.app.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import jp.lorbeza.app.R

class StringSpinnerAdapter(context: Context, private val list: List<String>) : ArrayAdapter<String>(context, 0) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    // Alignment of the drop-down row as inflated from its layout.
    private var dropDownGravity: Int? = null

    override fun getCount(): Int {
        return list.size
    }

    // The first drop-down row is a centered clear button instead of a history entry.
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflater.inflate(R.layout.item_history_dropdown, parent, false)
        val historyText = view.findViewById<TextView>(R.id.textView)
        if (convertView == null) dropDownGravity = historyText.gravity
        if (position == 0) {
            historyText.text = context.resources.getString(R.string.history_dropdown_clear_button_text)
            historyText.gravity = 17
        } else {
            historyText.text = list[position]
            dropDownGravity?.let { historyText.gravity = it }
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.item_history_textview, parent, false)
        val historyText = view.findViewById<TextView>(R.id.textView)
        historyText.text = list[position]
        return view
    }
}
