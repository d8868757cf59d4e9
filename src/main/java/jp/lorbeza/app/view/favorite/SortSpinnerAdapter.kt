/*
 * Feeds a Spinner of sort options from a list of FavoriteSearchParam.Item, showing each option's
 * label. The closed spinner uses the item_order_head layout. The open drop-down uses
 * item_order_list and gives the row at selectedPosition its own background. setSelectedPosition
 * only records the index, and the highlight follows it the next time drop-down rows are built.
 */
package jp.lorbeza.app.view.favorite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.lorbeza.app.R
import jp.lorbeza.usecase.FavoriteUsecase

/**
 * The ArrayAdapter's own list stays empty; the count and the labels come only from items.
 */
class SortSpinnerAdapter(context: Context, private var items: List<FavoriteUsecase.FavoriteSearchParam.Item>) :
    ArrayAdapter<String>(context, 0) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var selectedPosition: Int = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getCount(): Int = items.size

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = convertView ?: inflater.inflate(
            R.layout.item_order_list,
            parent, false
        )
        val titleTextView = view.findViewById<TextView>(R.id.title_text_view)
        titleTextView.text = items[position].label

        // Both branches set a background, so a recycled row that was highlighted loses its
        // highlight when it is reused for another position.
        when(position == selectedPosition){
            true -> titleTextView.background = ContextCompat.getDrawable(titleTextView.context, R.drawable.bg_selected_spinner_item)
            false -> titleTextView.background = ContextCompat.getDrawable(titleTextView.context, R.drawable.bg_not_selected_spinner_item)
        }

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(
            R.layout.item_order_head,
            parent, false
        )

        val titleText = view.findViewById<TextView>(R.id.title_text_view)
        titleText.text = items[position].label
        return view
    }
}
