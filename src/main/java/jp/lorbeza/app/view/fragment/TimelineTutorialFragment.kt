/*
 * Builds one tutorial page in code from the TimelineTutorialContent that newInstance puts in its
 * arguments: an image centred above centred text.
 */
package jp.lorbeza.app.view.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import jp.lorbeza.app.data.TimelineTutorialContent

/** One page of the timeline tutorial: its picture above its text. */
class TimelineTutorialFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments and the cast throw if the fragment was made without newInstance, since
        // no other path sets KEY_CONTENT.
        val content = requireArguments().getSerializable(KEY_CONTENT) as TimelineTutorialContent
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(ImageView(context).apply { setImageResource(content.image) })
            addView(TextView(context).apply { setText(content.text); gravity = Gravity.CENTER })
        }
    }

    companion object {
        private const val KEY_CONTENT = "key_content"

        /**
         * The content goes into the arguments Bundle rather than a field, so the page survives the
         * fragment being recreated.
         */
        fun newInstance(content: TimelineTutorialContent) =
            TimelineTutorialFragment().apply { arguments = bundleOf(KEY_CONTENT to content) }
    }
}
