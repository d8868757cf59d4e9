/*
 * Lets the user pick a live-stream quality from ProgramConstant.LiveQuality and stores the choice
 * in PreferenceStore. onCreate injects the store. onCreateDialog inflates the shell layout and
 * fills its body with one checkbox row per quality, pre-checking the stored id. Taps update
 * selectedId and the check marks only in memory. Only the confirm area writes to the store, while
 * the header just dismisses.
 */
package jp.lorbeza.app.view.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.common.ClickTracker
import app.common.getScreenWidth
import app.databinding.FragmentBaseBinding
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.constant.ProgramConstant
import jp.lorbeza.app.view.customview.LorbezaCheckBox
import analytics.PreferenceStore

class QualitySelectDialogFragment : AppCompatDialogFragment() {
    private lateinit var binding: FragmentBaseBinding

    @Inject lateinit var preferenceService: PreferenceStore

    /**
     * Null until a row is tapped, so confirming without a tap leaves the stored quality unchanged.
     */
    private var selectedId: Int? = null

    companion object {}

    /**
     * Injection runs here so that preferenceService is ready before onCreateDialog reads it in
     * populateQualities.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as LorbezaApplication).component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, null, false)
        return activity?.let {
            val dialog = Dialog(it, R.style.BottomSheetDialogTheme)
            dialog.setContentView(binding.root)
            populateQualities(LayoutInflater.from(it))

            dialog
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Width example: a screen width of 1080 gives an 864-wide window with wrapped height.
        val displayMetrics = context?.getScreenWidth() ?: 1
        dialog?.window?.setLayout((displayMetrics * 0.8).toInt().let { width ->
            width
        }, ViewGroup.LayoutParams.WRAP_CONTENT)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun populateQualities(inflater: LayoutInflater) {
        val selectedQuality = preferenceService.getLiveQualityId()
        binding.headerLayout.setOnClickListener {
            dismiss()
        }

        binding.badgeLayout.setOnClickListener {
            // Saves before dismissing; the header above dismisses without saving.
            saveSelectedQuality()
            dismiss()
        }

        ProgramConstant.LiveQuality.values().forEach {
            val itemView = inflater.inflate(R.layout.layout_live_quality_item, null)
            itemView.findViewById<LorbezaCheckBox>(R.id.check_box).apply {
                // The tag carries the quality id that selectQuality reads back. With a stored id
                // of 2, only the row whose id is 2 starts checked.
                tag = it.id
                isChecked = it.id == selectedQuality
                setOnClickListener { view -> selectQuality(view) }
            }
            itemView.findViewById<TextView>(R.id.quality_tv_title).text = it.title
            itemView.findViewById<TextView>(R.id.quality_tv_description).text = it.description
            // A tap on the row is forwarded to its checkbox, because selectQuality reads the id
            // from the checkbox tag and not from the row.
            itemView.setOnClickListener { view ->
                selectQuality(view.findViewById<LorbezaCheckBox>(R.id.check_box))
            }
            binding.bodyLayout.addView(itemView)
        }
    }

    // Checks only the box whose tag matches the tapped one and remembers that quality id.
    private fun selectQuality(view: View) {
        val selectableId = view.tag as Int
        (0..binding.bodyLayout.childCount - 1).map {
            binding.bodyLayout.getChildAt(it).findViewById<CheckBox>(R.id.check_box)
        }.forEach {
            val checkbox = it
            val id = checkbox.tag as Int
            checkbox.isChecked = id == selectableId
        }

        selectedId = selectableId
    }

    private fun saveSelectedQuality() {
        selectedId?.let {
            preferenceService.setLiveQualityId(it)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Returns early when ClickTracker reports this tag as already added; otherwise showNow
        // commits the transaction at once.
        if (ClickTracker.isAlreadyAdded(manager, tag)) {
            return
        }

        super.showNow(manager, tag)
    }
}
