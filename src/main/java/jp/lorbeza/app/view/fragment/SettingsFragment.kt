/*
 * Shows the live video quality as one TextView that opens QualitySelectDialogFragment as a child
 * dialog when tapped. The text is set in onResume, not at creation, by matching the quality id in
 * the injected PreferenceStore against ProgramConstant.LiveQuality, so it is read again each time
 * the fragment resumes; until the first resume the view is blank.
 */
package jp.lorbeza.app.view.fragment

import analytics.PreferenceStore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import javax.inject.Inject
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.ProgramConstant

/** Settings: the live video quality in use; tapping it opens the quality picker. */
class SettingsFragment : Fragment() {

    @Inject
    lateinit var preferenceStore: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as LorbezaApplication).component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setOnClickListener { QualitySelectDialogFragment().show(childFragmentManager, "live_quality") }
        }

    /**
     * A stored id that matches no LiveQuality entry shows AUTO.
     */
    override fun onResume() {
        super.onResume()
        // the same stored value the quality picker checks
        val quality = ProgramConstant.LiveQuality.values().firstOrNull { it.id == preferenceStore.getLiveQualityId() }
            ?: ProgramConstant.LiveQuality.AUTO
        (view as? TextView)?.text = getString(R.string.settings_live_quality_format, quality.title)
    }
}
