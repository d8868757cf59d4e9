package app.common

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.FragmentManager
import io.repro.android.Repro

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
    /** Sends a click on this view to the analytics SDK, named by the view's id (or its class when it has none). */
    fun trackClick(view: View) {
        val name = if (view.id != View.NO_ID) {
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
        } else {
            view.javaClass.simpleName
        }
        Repro.track("click", mapOf<String, Any>("view" to name))
    }
}

fun trackClick(view: View) = ClickTracker.trackClick(view)

/**
 * Tracks every later click on this view, whatever its click listener: a click sends
 * TYPE_VIEW_CLICKED through the view's accessibility delegate, which reports it.
 */
fun View.trackClicks() {
    accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) ClickTracker.trackClick(host)
            super.sendAccessibilityEvent(host, eventType)
        }
    }
}

