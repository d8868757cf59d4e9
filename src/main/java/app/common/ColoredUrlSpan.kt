/*
 * A link span that keeps URLSpan's click handling but draws its text in the given color resource
 * and without an underline.
 */
package app.common

import android.content.Context
import android.text.TextPaint
import android.text.style.URLSpan

import androidx.core.content.ContextCompat

/**
 * To change text color of url span
 */
internal class ColoredUrlSpan(
    private val context: Context,
    url: String?,
    private val colorRes: Int,
) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This runs after super, so these values replace the link color and underline that super
        // set.
        ds.color = ContextCompat.getColor(context, colorRes)
        ds.isUnderlineText = false
    }
}
