package app.common

import androidx.fragment.app.FragmentManager

object ClickTracker {
    /**
     * True when the manager already holds a fragment under this tag, so a second tap does not
     * show the same dialog twice.
     */
    fun isAlreadyAdded(manager: FragmentManager, tag: String?): Boolean = manager.findFragmentByTag(tag) != null
}
