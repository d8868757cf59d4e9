/*
 * A FrameLayout whose performClick only delegates to its parent; @JvmOverloads supplies the
 * constructors used from code and from XML inflation.
 */
package tv.every.check.sdk.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class WipeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
