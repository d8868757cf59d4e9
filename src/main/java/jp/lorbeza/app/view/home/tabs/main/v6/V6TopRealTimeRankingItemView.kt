/*
 * Inflates the real-time ranking item layout into itself and sets its own layout params, wrapping
 * its width and filling its parent's height.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import jp.lorbeza.app.R

/**
 * リアルタイムランキングのアイテムView
 */
class V6TopRealTimeRankingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.v6_top_real_time_ranking_item_view, this)
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT,
        )
    }
}
