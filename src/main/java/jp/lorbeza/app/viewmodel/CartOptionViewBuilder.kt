/*
 * Turns a cart item's Option into a vertical LinearLayout of header and item text views. setOption
 * stores the option, and buildLayout then runs the add helpers in a fixed order: gift wrapping,
 * gift message, noshi, then each charges group, and ends with a 13dp spacer. Each helper appends
 * headers and lines to the layout it is given, and it skips its section when the section's key
 * value is null.
 */
package jp.lorbeza.app.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.databinding.BaseObservable
import app.common.dpToPxFloat
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.Cart.CartInfo.ItemInfo.Option

class CartOptionViewBuilder(private val context: Context) : BaseObservable() {
    /**
     * Stays null until setOption is called, and in that case buildLayout returns only the trailing
     * spacer.
     */
    private var option: Option? = null

    /**
     * The charges name is used as the header text as it stands, while the other sections use fixed
     * header strings. Each choice then adds one name-and-price line, and a null choices list
     * leaves the header on its own.
     */
    private fun addCharges(charges: Option.Charges?, layout: LinearLayout) = charges?.let {
        it.name?.let { name ->
            addTitle(name, layout)
        }
        it.choices?.let { choices ->
            choices.forEach { choice ->
                val chargeItem = context.getString(R.string.item_info_option_item, choice.name, choice.price)
                addItem(chargeItem, layout)
            }
        }
    }

    private fun addItem(str: String, layout: LinearLayout) {
        layout.addView(createItemView(str, layout))
    }

    private fun addGiftMessage(message: String?, layout: LinearLayout) = message?.let {
        addHeader(R.string.item_info_option_header_message, layout)
        addItem(it, layout)
    }

    /**
     * Nothing is added unless type is non-null. Only the first three presenter names get a line,
     * each with its own positional string: with five names, indices 3 and 4 map to null and are
     * dropped.
     */
    private fun addNoshi(type: String?, presenterNames: List<String>?, layout: LinearLayout) = type?.let {
        addHeader(R.string.item_info_option_header_noshi, layout)
        val typeItem = context.getString(R.string.item_info_option_item_noshi_type, type)
        addItem(typeItem, layout)
        presenterNames?.let { names ->
            if (names.isNotEmpty()) {
                // The 4dp gap separates the type line from the names, and it is left out when
                // there are no names.
                layout.addView(createSpacer(4F))
            }
            names.forEachIndexed { i: Int, presenterName: String ->
                val nameItem: String? = when (i) {
                    0 -> context.getString(R.string.item_info_option_item_noshi_left_first_name, presenterName)
                    1 -> context.getString(R.string.item_info_option_item_noshi_left_second_name, presenterName)
                    2 -> context.getString(R.string.item_info_option_item_noshi_left_third_name, presenterName)
                    else -> null
                }
                nameItem?.let { item ->
                    addItem(item, layout)
                }
            }
        }
    }

    private fun addHeader(stringResId: Int, layout: LinearLayout) {
        layout.addView(createHeaderView(context.getString(stringResId), layout))
    }

    private fun addTitle(str: String, layout: LinearLayout) {
        layout.addView(createHeaderView(str, layout))
    }

    private fun addGiftWrapping(wrapping: Option.Gift.Wrapping?, layout: LinearLayout) = wrapping?.let {
        // The header depends on the name, so a wrapping with a null name adds nothing, while a
        // null price is shown as 0.
        it.name?.let { name ->
            addHeader(R.string.item_info_option_header_wrapping, layout)
            val wrappingItem = context.getString(R.string.item_info_option_item, name, it.price ?: 0)
            addItem(wrappingItem, layout)
        }
    }

    private fun createItemView(text: String, rootView: ViewGroup): View {
        // Inflating against the parent without attaching gives the view the parent's layout
        // params, and addItem attaches it afterwards. The layout's root must be a TextView, or the
        // cast throws.
        val view = LayoutInflater.from(context).inflate(R.layout.cart_view_list_item, rootView, false)
        (view as TextView).text = text
        return view
    }

    private fun createSpacer(heightDp: Float): Space {
        val spacerView = Space(context)
        val px = spacerView.context.dpToPxFloat(heightDp)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px.toInt())
        spacerView.layoutParams = layoutParams
        return spacerView
    }

    private fun createHeaderView(text: String, rootView: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.cart_view_list_header,
            rootView,
            false
        )
        (view as TextView).text = text
        return view
    }

    fun buildLayout(): LinearLayout {
        // A new layout is made on each call, so calling again never adds to an earlier result.
        val linearLayout = LinearLayout(context)
        linearLayout.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        linearLayout.orientation = LinearLayout.VERTICAL
        option?.let {
            it.gift?.let { gift ->
                addGiftWrapping(gift.wrapping, linearLayout)
                addGiftMessage(gift.message, linearLayout)
            }
            it.noshi?.let { noshi ->
                addNoshi(noshi.type, noshi.presenterNames, linearLayout)
            }
            it.charges?.forEach { charges ->
                addCharges(charges, linearLayout)
            }
        }
        // The bottom spacer is added even when option is null.
        linearLayout.addView(createSpacer(13F))
        return linearLayout
    }

    fun setOption(option: Option?) {
        this.option = option
    }
}
