/*
 * Builds the About screen in code as a vertical list with a version line and a licences row. The
 * view model arrives through field injection in onCreate, which must run before onCreateView reads
 * it; AboutFragmentInjector assigns the same field directly.
 */
package jp.lorbeza.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import javax.inject.Inject
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.R
import jp.lorbeza.app.viewmodel.AboutViewModel

/** About the app: its version, and a row that opens the licences. */
class AboutFragment : Fragment() {

    @Inject
    lateinit var viewModel: AboutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as LorbezaApplication).component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = getString(R.string.about_version_format, viewModel.versionName) })
            addView(TextView(context).apply {
                setText(R.string.about_licenses)
                // The tap hands the clicked view's context to the view model, which opens the
                // licences from there.
                setOnClickListener { viewModel.openLicenses(it.context) }
            })
        }
}
