/*
 * Shows gift wrappings as a single-choice vertical list. Child 0 is a none row with a null tag,
 * followed by one row per wrapping whose tag holds that wrapping. Created rows are also kept in
 * views, which selectWrapping, checkWrappingById and clearImages walk instead of the children. A
 * tap on a row or its box checks that row and reports its wrapping, or null for the none row,
 * through onSelectWrapping.
 */
package jp.lorbeza.app.view.customview.option

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import app.common.formatInteger
import app.common.inflater
import app.common.loadImage
import jp.lorbeza.app.R
import jp.lorbeza.app.model.ItemOption
import jp.lorbeza.app.view.customview.LorbezaCheckBox

class WrappingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    /**
     * Rows are appended here in creation order as they are made: the none row in bindWrappings and
     * wrapping rows in createWrappingView.
     */
    var views: MutableList<View> = mutableListOf()

    init {
        orientation = VERTICAL
    }

    fun bindWrappings(wrappings: List<ItemOption.Wrappings>) {
        // Rows at index start and above are surplus. Example: 5 children (the none row plus 4) and
        // 2 wrappings give start 3, so the loop visits 5, 4 and 3. getChildAt(5) is null, and rows
        // 4 and 3 are removed.
        val start = wrappings.size + 1
        if (childCount != 0 && start < childCount) {
            for (index in childCount downTo start) {
                getChildAt(index)?.let { removeView(it) }
            }
        }

        // The none row is created only when the layout is empty, so it stays at index 0 across
        // later binds.
        if (childCount == 0) {
            createNoneView().let {
                addView(it)
                views.add(it)
            }
        }

        // child 0 is the "no wrapping" row, so wrappings start at index 1
        wrappings.forEachIndexed { index: Int, wrapping: ItemOption.Wrappings ->
            val v = getChildAt(index + 1) ?: this.createWrappingView()
            v.findViewById<TextView>(R.id.name).text = wrapping.name
            v.findViewById<TextView>(R.id.price).text = wrapping.price?.formatInteger()
            v.findViewById<AppCompatImageView>(R.id.image_view).loadImage(wrapping.url)
            v.tag = wrapping
        }
    }

    private fun createNoneView(): View {
        // The image, unit, warranty and price are hidden, so the row shows only the none title and
        // its box. Its null tag is what makes selecting it report null.
        return context.inflater.inflate(R.layout.wrapping_item, null, false).apply {
            findViewById<AppCompatImageView>(R.id.image_view).visibility = View.GONE
            findViewById<TextView>(R.id.title).setText(R.string.wrapping_none)
            findViewById<TextView>(R.id.unit).visibility = View.GONE
            findViewById<TextView>(R.id.warranty).visibility = View.GONE
            findViewById<TextView>(R.id.price).visibility = View.GONE

            findViewById<LorbezaCheckBox>(R.id.check_box).setOnClickListener {
                onNoneCheckClicked(it)
            }

            setOnClickListener {
                onNoneRowClicked(it)
            }

            this.tag = null
        }
    }

    private fun onNoneCheckClicked(it: View) {
        selectWrapping(it)
    }

    private fun onNoneRowClicked(it: View) {
        selectWrapping(it.findViewById<LorbezaCheckBox>(R.id.check_box))
    }

    private fun createWrappingView(): View {
        return context.inflater.inflate(R.layout.wrapping_item, null, false).apply {
            findViewById<LorbezaCheckBox>(R.id.check_box).setOnClickListener {
                onWrappingCheckClicked(it)
            }
            setOnClickListener {
                onWrappingRowClicked(it)
            }
            // Here addView resolves to this layout, so each new wrapping row is appended after the
            // existing rows.
            addView(this)
            views.add(this)
        }
    }

    private fun onWrappingCheckClicked(it: View) {
        selectWrapping(it)
    }

    private fun onWrappingRowClicked(it: View) {
        selectWrapping(it.findViewById<LorbezaCheckBox>(R.id.check_box))
    }

    /**
     * Gives radio behaviour: the box identical to the tapped one is set checked and every other
     * box in views is cleared. The callback then receives the checked row's tag cast to a
     * wrapping, which is null for the none row.
     */
    private fun selectWrapping(it: View) {
        views.forEach { v ->
            v.findViewById<LorbezaCheckBox>(R.id.check_box).let { check ->
                check.isChecked = it == check
                if (check.isChecked) {
                    v.tag.let {  tag ->
                        onSelectWrapping?.invoke(tag as? ItemOption.Wrappings)
                    }
                }
            }
        }
    }

    var onSelectWrapping: ((wrapping: ItemOption.Wrappings?) -> Unit)? = null

    fun checkWrappingById(wrappingId: Int?) {
        views.forEach { view ->
            view.findViewById<LorbezaCheckBox>(R.id.check_box)?.let { check ->
                val wrapping = view.tag as? ItemOption.Wrappings
                // The none row's null tag gives a null id, so a null wrappingId checks the none
                // row. Any other id checks the rows whose wrapping id matches and clears the rest,
                // without calling onSelectWrapping.
                check.isChecked = wrapping?.id == wrappingId
            }
        }
    }

    fun clearImages() {
        views.forEach {
            // Clears the Glide request on each row's image view, including the hidden image view
            // of the none row.
            Glide.with(context).clear(it.findViewById<AppCompatImageView>(R.id.image_view))
        }
    }
}
