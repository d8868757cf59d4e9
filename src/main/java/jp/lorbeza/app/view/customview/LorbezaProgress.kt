/*
 * Frame layout that inflates the progress layout into itself at construction, so it needs no
 * further setup in XML or code.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import jp.lorbeza.app.R

/**
 * プログレスレイアウト
 */
class LorbezaProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.layout_lorbeza_progress, this)
    }
}
