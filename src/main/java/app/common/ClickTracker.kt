package app.common

import android.view.View
import androidx.fragment.app.FragmentManager

object ClickTracker {
    /**
     * True when the manager already holds a fragment under this tag, so a second tap does not
     * show the same dialog twice.
     */
    fun isAlreadyAdded(manager: FragmentManager, tag: String?): Boolean = manager.findFragmentByTag(tag) != null

    /** Lets the view take taps again. */
    fun enable(view: View) { view.isEnabled = true }

    /** Makes the view ignore taps. */
    fun disable(view: View) { view.isEnabled = false }
}
