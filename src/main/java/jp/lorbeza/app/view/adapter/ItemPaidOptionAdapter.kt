/*
 * Lists an item's paid options (wrapping, gift message, noshi and extra charges) as RecyclerView
 * rows, each bound to a PaidOptionViewModel. Construction registers a callback with
 * applyItemOption. Each non-null ItemOption it delivers replaces selectedOption and rebuilds the
 * flat items list, and the class of each element there decides the row type. When a row is bound,
 * its holder reads the current selection from the view model and writes user choices back through
 * the view model's setters, so the selection state lives in the view model and the adapter only
 * mirrors it.
 */
package jp.lorbeza.app.view.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.getLayoutInflater
import app.databinding.ChargesBinding
import app.databinding.GiftBinding
import app.databinding.ReviewFormBindingBase
import app.databinding.SpinnerFormBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.model.ItemOption
import jp.lorbeza.app.viewmodel.PaidOptionViewModel

/*
 * 商品の有料オプション（ラッピング・ギフトメッセージ・のし・追加料金）選択用のアダプタ
 */
internal class ItemPaidOptionAdapter(
    private val context: Context,
    viewModel: PaidOptionViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds mixed elements: a Gift for the wrapping row, a Boolean for the gift message row, a
     * Noshi, then one Charges per charge row. It stays null until the first option arrives, and
     * getItemCount returns 0 while it is null.
     */
    private var items: List<Any?>? = null

    /**
     * The option last passed to rebuildItems, which the has* checks read.
     */
    private var selectedOption: ItemOption? = null

    val viewModel: PaidOptionViewModel

    private fun hasGiftMessage(): Boolean {
        // The return inside the inner let exits hasGiftMessage directly with messageFlg. With no
        // option or no gift, the chain yields null and the result falls to false.
        return selectedOption?.let { option ->
            option.gift?.let { gift ->
                return gift.messageFlg
            }
        } ?: false
    }

    private fun hasWrappings(): Boolean {
        // True only when the option has a gift whose wrappings list is non-null and non-empty.
        return selectedOption?.let { option ->
            option.gift?.let { gift ->
                gift.wrappings?.let { wrappings ->
                    return wrappings.isNotEmpty()
                }
            }
        } ?: false
    }

    private fun hasNoshi(): Boolean {
        return selectedOption?.noshi != null
    }

    private fun observeOption() {
        // Null options are dropped here, so the rows already shown stay in place.
        viewModel.applyItemOption { option: ItemOption? -> option?.let { rebuildItems(it) } }
    }

    private fun rebuildItems(option: ItemOption?) {
        // Assigned first because hasWrappings, hasGiftMessage and hasNoshi read this field, not
        // the parameter.
        selectedOption = option
        // Rows are added in a fixed order. For example, a gift with two wrappings and messageFlg
        // true, a noshi and three charges yield Gift, true, Noshi, Charges, Charges, Charges,
        // which is six rows.
        option?.let { itemOption: ItemOption ->
            val filteredOption: MutableList<Any?> = mutableListOf()
            if (hasWrappings()) {
                filteredOption.add(itemOption.gift)
            }
            if (hasGiftMessage()) {
                filteredOption.add(itemOption.gift?.messageFlg)
            }
            if (hasNoshi()) {
                filteredOption.add(itemOption.noshi)
            }
            val charges = itemOption.charges
            // Null charges add no rows.
            filteredOption.addAll(charges ?: emptyList())
            items = filteredOption
            // The whole list is replaced, so the adapter signals a full refresh.
            notifyDataSetChanged()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (context is Activity && !context.isFinishing) {
            if (holder is WrappingViewHolder) {
                holder.clearSelection()
            }
        }
    }

    override fun getItemCount(): Int {
        return if (items == null) {
            0
        } else {
            items!!.size
        }
    }

    // 1: ラッピング, 2: のし, 3: ギフトメッセージ, 4: 追加料金
    override fun getItemViewType(position: Int): Int {
        // A Boolean element is the gift message flag. Anything else, including Charges, falls to
        // type 4.
        val item = items?.get(position)
        return if (item is ItemOption.Gift) {
            1
        } else if (item is Boolean) {
            3
        } else if (item is ItemOption.Noshi) {
            2
        } else {
            4
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WrappingViewHolder) {
            val gift = items!![position] as ItemOption.Gift
            holder.bind(gift)
            // The selection is first restored from the stored gift id. Each later wrapping pick
            // writes its id back, or null when no wrapping is given.
            holder.binding.wrappingView.checkWrappingById(viewModel.getGiftId())
            holder.binding.wrappingView.onSelectWrapping = { wrappings: ItemOption.Wrappings? -> viewModel.setGiftId(wrappings?.id) }
        } else if (holder is NoshiViewHolder) {
            val noshi = items!![position] as ItemOption.Noshi
            // The prompt label takes spinner index 0, so noshi.types[0] sits at index 1. The index
            // from getNoshiIndex is applied to this combined list.
            val noshiLabels: MutableList<String> = mutableListOf(context.resources.getString(R.string.paid_option_select_noshi_label))
            noshiLabels.addAll(noshi.types)
            val noshiAdapter = StringSpinnerAdapter(context, noshiLabels)
            holder.bind(viewModel, noshi)
            holder.binding.spinner.setAdapter(noshiAdapter)
            holder.binding.spinner.setSelection(viewModel.getNoshiIndex())
            // A tap on the left frame opens the spinner as if the spinner itself were tapped.
            holder.binding.leftFrame.setOnClickListener { _: View? -> holder.binding.spinner.performClick() }
        } else if (holder is ViewModelViewHolder) {
            holder.bind(viewModel)
        } else if (holder is ChargeViewHolder) {
            val charges = items!![position] as ItemOption.Charges
            val id = charges.id
            // Choices are stored per charge id, so a charge without an id is left unbound and gets
            // no listener.
            if (id != null) {
                holder.bind(charges)
                holder.binding.choicesView.setCheckedIds(viewModel.getChoices(id))
                // Each toggle adds or removes this choice's id under the charge id in the view
                // model. A choice without an id changes nothing.
                holder.binding.choicesView.onSelectChoice = { choices: ItemOption.Charges.Choices, checked: Boolean ->
                    if (choices?.id != null) {
                        if (checked) {
                            viewModel.addChoice(id, choices.id)
                        } else {
                            viewModel.removeChoice(id, choices.id)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // These keys match getItemViewType. Type 4 and any unmatched type get the charges
            // layout.
            1 -> {
                val wrappingBinding = DataBindingUtil.inflate<GiftBinding>(
                    context.getLayoutInflater(), R.layout.gift, parent, false
                )
                WrappingViewHolder(wrappingBinding)
            }
            3 -> {
                val messageBinding = DataBindingUtil.inflate<ReviewFormBindingBase>(
                    context.getLayoutInflater(), R.layout.review_form, parent, false
                )
                ViewModelViewHolder(messageBinding)
            }
            2 -> {
                val noshiBinding = DataBindingUtil.inflate<SpinnerFormBinding>(
                    context.getLayoutInflater(), R.layout.spinner_form, parent, false
                )
                NoshiViewHolder(noshiBinding)
            }
            else -> {
                val chargesBinding = DataBindingUtil.inflate<ChargesBinding>(
                    context.getLayoutInflater(), R.layout.charges, parent, false
                )
                ChargeViewHolder(chargesBinding)
            }
        }
    }

    private class WrappingViewHolder(val binding: GiftBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

        fun bind(gift: ItemOption.Gift?) {
            gift?.let { binding.setGift(it)}
            binding.executePendingBindings()
        }

        /**
         * Called from onViewRecycled to drop the wrapping images the view holds.
         */
        fun clearSelection() {
            binding.wrappingView.clearImages()
        }
    }

    private class NoshiViewHolder(val binding: SpinnerFormBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

        fun bind(viewModel: PaidOptionViewModel, noshi: ItemOption.Noshi) {
            // The container is shown only when presenterNamesFlg is set, and is otherwise removed
            // from layout.
            if (noshi.presenterNamesFlg) {
                binding.constraintContainer.setVisibility(View.VISIBLE)
            } else {
                binding.constraintContainer.setVisibility(View.GONE)
            }
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
        }
    }

    private class ViewModelViewHolder(private val binding: ReviewFormBindingBase) : RecyclerView.ViewHolder(binding.getRoot()) {

        fun bind(viewModel: PaidOptionViewModel) {
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
        }
    }

    private class ChargeViewHolder(val binding: ChargesBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

        fun bind(charges: ItemOption.Charges?) {
            charges?.let { binding.setCharges(it) }
            binding.executePendingBindings()
        }
    }

    companion object {}

    init {
        // The view model is assigned before observeOption, because that call registers the
        // callback on it.
        this.viewModel = viewModel
        observeOption()
    }
}
