/*
 * Backs a spinner with a fixed list of strings. The count comes from the constructor list, not
 * from ArrayAdapter's own storage. getView and getDropDownView each reuse convertView or inflate
 * their own layout, then set the text_view to the string at that position.
 */
package jp.lorbeza.app.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import jp.lorbeza.app.R

class StringSpinnerAdapter2(
    context: Context,
    private val list: List<String>
) : ArrayAdapter<String>(context, 0) {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int = list.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A reused convertView keeps its layout, so both inflated layouts must contain
        // R.id.text_view for findViewById to succeed.
        val tokenView = convertView ?: inflater.inflate(2131558641, parent, false)

        tokenView.findViewById<TextView>(R.id.text_view).apply {
            text = list[position]
        }

        return tokenView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val tokenView = convertView ?: inflater.inflate(2131558642, parent, false)

        tokenView.findViewById<TextView>(R.id.text_view).apply {
            text = list[position]
        }

        return tokenView
    }
}
