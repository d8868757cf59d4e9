/*
 * Inflates the ranking number label layout and keeps references to its background image and rank
 * number text.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import jp.lorbeza.app.R

/**
 * 順位番号ラベル
 */
class V6TopRealTimeRankingNumberLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val labelBackground: ImageView
    private val rankNumber: TextView


    init {
        inflate(context, R.layout.v6_top_real_time_ranking_number_label, this)
        // These lookups come after inflate because the children exist only once the layout has
        // been added to this view.
        labelBackground = findViewById(R.id.label_background)
        rankNumber = findViewById(R.id.rank_number)
    }
}
