/*
 * Inflates a card layout into itself through data binding and fills it from one list item. bind
 * returns the view itself, so a caller can create, bind and add a card in one expression. bind
 * sets the point text's paint, installs a new view model, shows the name line only for
 * DigiconListItem, and sets the tag labels from the item's flags.
 */
package jp.lorbeza.app.view.customview.program

import android.content.Context
import android.util.AttributeSet
import android.graphics.Paint
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ItemCompareCardBinding
import app.common.inflater
import jp.lorbeza.app.view.customview.ItemTagLabelView
import jp.lorbeza.app.viewmodel.ItemViewModel
import jp.lorbeza.usecase.data.DigiconListItem
import jp.lorbeza.usecase.data.ListItem

class ProgramItemCellView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    val binding: ItemCompareCardBinding = DataBindingUtil.inflate(context.inflater,
        2131558715,
        this,
        true)

    fun bind(item: ListItem): ProgramItemCellView {
        // ORs the strike-through flag into the existing paint flags so the flags already set stay
        // on.
        binding.pointView.paint?.flags = binding.pointView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.pointView.paint?.isAntiAlias = true
        binding.viewModel = ItemViewModel(context, item)
        // Applies the new view model at once rather than on the next frame, so the bound views are
        // filled before bind returns.
        binding.executePendingBindings()
        when (item) {
            is DigiconListItem -> {
                binding.nameView.visibility = VISIBLE
                binding.nameView.text = "電子書籍　${item.restrictionAgeLabel}"
            }
            else -> {
                binding.nameView.visibility = GONE
            }
        }

        val tagView: ItemTagLabelView = binding.tagLabelView
        // Only the second and fourth arguments come from the item; the others are fixed.
        tagView.setLabelsVisibility(
            false,
            item.isPontapassBenefitCampaign(),
            null,
            item.isThankyouShopMessage(),
            false,
            false
        )

        return this
    }
}
