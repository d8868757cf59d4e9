/*
 * Shows an error title and message from an inflated layout and hides whichever of the two has
 * nothing to show.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jp.lorbeza.app.R

class ErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.error_view, this)
    }

    /**
     * The views are looked up on each call. A null or blank string collapses its TextView with
     * GONE; for example, a blank title leaves only the message visible.
     */
    fun updateTexts(title: String?, text: String?) {
        val errorTitle = findViewById<TextView>(R.id.error_title)
        val errorText = findViewById<TextView>(R.id.error_text)

        errorTitle.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        errorText.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE

        errorTitle.text = title
        errorText.text = text
    }

    companion object {
        /**
         * This static-callable extension only forwards to updateTexts.
         */
        @JvmStatic
        fun ErrorView.setErrorMessage(title: String?, text: String?) {
            updateTexts(title, text)
        }
    }
}
