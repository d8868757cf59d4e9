/*
 * A card that lists the item's selected options as label groups, one per option type. Options are
 * sorted by type key: the first two go straight into a fixed container, and any after that go into
 * an expandable section that a text toggle opens and closes. Each label view is tagged with its
 * type key, so updateLabelText can find it later and swap its chip labels. The layout is inflated
 * in onFinishInflate, and the lazy view lookups only work after that. The card stays hidden until
 * bindOptions receives a model with isShow set.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import jp.lorbeza.app.R
import jp.lorbeza.app.data.SelectedItemOptions
import jp.lorbeza.app.view.activity.ItemDetailView
import jp.lorbeza.app.view.customview.ExpandableLayout
import jp.lorbeza.app.view.customview.LabelGroupView

class SelectedOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Number of option types shown directly; types at sorted index 2 and above go to the
     * expandable section.
     */
    private val maxDirectOptions = 2
    private var actionListener: ItemDetailView? = null

    private val container: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.direct_options_container)
    }

    private val otherOptionLayout: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.other_option_layout)
    }

    private val optionExpandableLayout: ExpandableLayout by lazy {
        findViewById<ExpandableLayout>(R.id.option_expandable_layout)
    }

    private val otherOptionText: TextView by lazy {
        findViewById<TextView>(R.id.other_option_text)
    }

    /**
     * Inflates the option layout into this card and starts it hidden, so nothing shows until
     * bindOptions runs with isShow true.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.item_selected_options, this)
        hideView()
    }

    fun setOnClickListener(listener: ItemDetailView) {
        actionListener = listener
    }

    /**
     * Rebuilds the labels on each call; when isShow is false the current visibility and contents
     * are left as they are.
     */
    fun bindOptions(model: SelectedItemOptions) {
        if (model.isShow) {
            visibility = View.VISIBLE
            // Keeps the container's first child and drops every later one, so labels from an
            // earlier bind are not duplicated.
            container.removeViews(1, container.childCount - 1)
            otherOptionLayout.removeAllViews()
            if (model.selectedOptions.isNotEmpty()) {
                // Options are laid out in ascending order of their type key
                model.selectedOptions.toSortedMap().entries.withIndex().forEach { (index, opt) ->
                    val (optionType, optionInfo) = opt
                    // A type with no name falls back to the quantity string.
                    val typeName = optionInfo.first ?: context.getString(R.string.quantity)
                    // Skips a type whose tag is already found under the direct container.
                    if (container.findViewWithTag<View>(optionType) == null) {
                        val labelView = LabelGroupView(context)
                        labelView.setLabel(context.resources.getString(R.string.select_option, typeName))
                        labelView.setChipLabels(
                            R.string.free_option_name
                            , listOf(optionInfo.second)
                        )
                        // The tag is the map key, which updateLabelText uses to find this view
                        // again.
                        labelView.tag = optionType
                        // Example: with three sorted types, indices 0 and 1 are added directly and
                        // index 2 goes to the other layout, which also reveals the expander and
                        // its toggle text.
                        if (index < maxDirectOptions) {
                            container.addView(labelView)
                        } else {
                            optionExpandableLayout.visibility = View.VISIBLE
                            otherOptionText.visibility = View.VISIBLE
                            otherOptionText.setOnClickListener {
                                toggleOtherOptions()
                            }
                            otherOptionLayout.addView(labelView)
                        }
                        labelView.setOnClickListener {
                            actionListener?.dismissDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches between expanded and collapsed and updates the toggle text to match; any other
     * status is left unchanged.
     */
    private fun toggleOtherOptions() {
        when (optionExpandableLayout.status) {
            ExpandableLayout.Status.EXPANDED -> {
                optionExpandableLayout.collapse()
                otherOptionText.setText(R.string.expand_option)
            }
            ExpandableLayout.Status.COLLAPSED -> {
                optionExpandableLayout.expand()
                otherOptionText.setText(R.string.collapse_option)
            }
            else -> {
            }
        }
    }

    /**
     * Collapses only when expanded, and goes through the toggle so the text is reset too.
     */
    fun collapseOptions() {
        when (optionExpandableLayout.status) {
            ExpandableLayout.Status.EXPANDED -> {
                toggleOtherOptions()
            }
            else -> {
            }
        }
    }

    /**
     * Looks in the direct container first and then in the expandable section; if neither holds a
     * view with this tag, nothing changes.
     */
    fun updateLabelText(optionId: Int, labels: List<String>) {
        val directOptionLabelView = container.findViewWithTag<View>(optionId) as? LabelGroupView
        val otherOptionLabelView = otherOptionLayout.findViewWithTag<View>(optionId) as? LabelGroupView

        val optionLabelView : LabelGroupView? = directOptionLabelView ?: otherOptionLabelView

        optionLabelView?.setChipLabels(
            R.string.free_option_name, labels
        )
    }

    private fun hideView() {
        this.visibility = View.GONE
    }
}
