/*
 * Supplies spinner rows from a fixed list of strings. The closed spinner uses one layout and the
 * drop-down list uses another. Both the count and the row text come from items, not from
 * ArrayAdapter's own storage.
 */
package jp.lorbeza.app.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import jp.lorbeza.app.R

/**
 * 選択候補が文字列のみのアダプター
 *
 */
class StringArrayAdapter(context: Context, private val items: List<String>) : ArrayAdapter<String>(context, 0) {
    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return items.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused as it is, so only its text is reset. Both layouts must contain
        // a TextView with the id looked up below.
        val view = convertView
                ?: inflater.inflate(R.layout.simple_spinner_dropdown_item_no_padding, parent, false)
        // 行レイアウト内のテキスト
        val textView = view.findViewById<TextView>(2131362498)
        textView.text = items[position]
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
                ?: inflater.inflate(R.layout.spinner_noshi_base, parent, false)
        // 行レイアウト内のテキスト
        val textView = view.findViewById<TextView>(2131362498)
        textView.text = items[position]
        return view
    }
}
