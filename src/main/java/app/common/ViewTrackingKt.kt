package app.common

import android.view.MotionEvent
import android.view.View

/**
 * Tap tracking of a promotion or ad view: each tap on it is logged to Analytics as
 * "tapped_<view id name>". The touch is not consumed, so the view's own click listener still runs.
 */
fun View.track() {
    setOnTouchListener { view, event ->
        if (event.actionMasked == MotionEvent.ACTION_UP) ClickTracker.trackClick(view)
        false
    }
}
