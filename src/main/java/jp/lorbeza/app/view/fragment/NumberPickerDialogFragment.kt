/*
 * Builds an AlertDialog around a NumberPicker from the SimplePickerDialogData in its arguments.
 * With a values list, the picker steps through indexes while showing each entry's label, and the
 * positive button reports that entry's id; without one, it spans minValue to maxValue and reports
 * the number. The listener is held only in a field set by showWithListener, so a recreated
 * instance has none and its buttons just close the dialog.
 */
package jp.lorbeza.app.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.lorbeza.app.view.dialog.SimplePickerDialogData

/**
 * A picker dialog: a number range (purchase quantity) or a list of prefectures. The listener gets
 * whether the positive button was tapped and the chosen number, or the id of the chosen entry.
 */
class NumberPickerDialogFragment : DialogFragment() {

    private var listener: ((Boolean, Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = requireArguments().getSerializable(EXTRA_DATA) as SimplePickerDialogData
        val values = data.values
        val picker = NumberPicker(requireContext()).apply {
            if (values != null) {
                minValue = 0
                // An empty list gives a range of 0 to 0 with no labels, so the positive button
                // reports 0.
                maxValue = (values.size - 1).coerceAtLeast(0)
                displayedValues = values.map { it.second }.toTypedArray().ifEmpty { null }
                // Example: for ids 13, 27 and 40 with initialValue 27, index 1 is selected; an id
                // not in the list starts at index 0.
                value = values.indexOfFirst { it.first == data.initialValue }.coerceAtLeast(0)
            } else {
                minValue = data.minValue ?: 0
                maxValue = data.maxValue ?: 0
                value = data.initialValue
            }
            wrapSelectorWheel = false
        }
        // Positive maps the index back to its id (index 1 to 27 above); negative passes the raw
        // index or number.
        return AlertDialog.Builder(requireContext())
            .setTitle(data.title)
            .setView(picker)
            .setPositiveButton(data.positiveButtonText) { _, _ ->
                listener?.invoke(true, values?.getOrNull(picker.value)?.first ?: picker.value)
            }
            .setNegativeButton(data.negativeButtonText) { _, _ -> listener?.invoke(false, picker.value) }
            .create()
    }

    fun showWithListener(manager: FragmentManager, tag: String?, listener: (Boolean, Int) -> Unit) {
        this.listener = listener
        show(manager, tag)
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"

        private fun newInstance(data: SimplePickerDialogData) = NumberPickerDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(EXTRA_DATA, data) }
        }

        /** Picks a prefecture; initialValue is the id selected first. */
        fun newInstance(context: Context, initialValue: Int) =
            newInstance(SimplePickerDialogData.createPrefecturePicker(context, initialValue))

        /** Picks a quantity from 1 to maxQuantity. */
        fun newInstance(initialValue: Int, maxQuantity: Int) =
            newInstance(SimplePickerDialogData.createQuantityPicker(initialValue, maxQuantity))
    }
}
