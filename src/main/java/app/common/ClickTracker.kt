package app.common

import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics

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

    /** Logs a tap on this view to Analytics as "tapped_<view id name>" (its class name when it has no id). */
    fun trackClick(view: View) {
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        FirebaseAnalytics.getInstance(view.context).logEvent("tapped_$name", null)
    }
}

fun trackClick(view: View) = ClickTracker.trackClick(view)

/** Tracks every later tap on this view, as [track] does. */
fun View.trackClicks() = track()
