/*
 * Shows a running total of skipped seconds next to a skip icon over a background, with a 100 ms
 * layout transition. showSeconds adds to the total and makes all three views visible. resetAndHide
 * clears the total and hides them, and rotateSkipIcon only turns the icon.
 */
package tv.every.check.sdk.presentation.view

import resources.R
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

class SkipSecondsLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Two-argument constructor, the form used when inflating from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val backgroundView: View
    private val skipImageView: AppCompatImageView
    private val secondsTextView: AppCompatTextView

    private var secondsSkipped = 0

    init {
        // Inflates the children into this layout, which must happen before the findViewById calls
        // below.
        LayoutInflater.from(context).inflate(R.layout.skip_seconds_layout, this, true)

        resources.getDimension(R.dimen.skip_seconds_padding).toInt().let { padding ->
            setPadding(padding, padding, padding, padding)
        }

        findViewById<View>(R.id.ck_background_view).also {
            backgroundView = it
        }
        findViewById<AppCompatImageView>(R.id.ck_skip_image_view).also {
            skipImageView = it
        }
        findViewById<AppCompatTextView>(R.id.ck_seconds_text_view).also {
            secondsTextView = it
        }

        // Changes animate over 100 ms with no start delay for appearing, disappearing or
        // neighbouring-view changes.
        LayoutTransition().also { lt ->
            lt.setDuration(100L)
            lt.setStartDelay(LayoutTransition.APPEARING, 0)
            lt.setStartDelay(LayoutTransition.DISAPPEARING, 0)
            lt.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0)
            lt.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
            layoutTransition = lt
        }
    }

    fun resetAndHide() {
        secondsSkipped = 0

        // INVISIBLE keeps the views' space in the layout.
        backgroundView.visibility = View.INVISIBLE
        skipImageView.visibility = View.INVISIBLE
        secondsTextView.visibility = View.INVISIBLE
    }

    fun rotateSkipIcon(rotation: Float) {
        skipImageView.rotation = rotation
    }

    fun showSeconds(milliseconds: Int) {
        // Integer division drops the remainder on each call: two 1500 ms skips add 1 + 1 = 2
        // seconds, not 3.
        secondsSkipped += milliseconds / 1000

        secondsTextView.text = context.getString(R.string.skip_seconds_format, secondsSkipped)

        backgroundView.visibility = View.VISIBLE
        skipImageView.visibility = View.VISIBLE
        secondsTextView.visibility = View.VISIBLE
    }
}
