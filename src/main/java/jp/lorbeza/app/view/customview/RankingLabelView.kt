/*
 * Shows a ranking badge for a zero-based rank: setRank adds one, hides the view past 30, picks a
 * vector background for that one-based number and writes the number into the text view. The layout
 * is inflated in init before the two views are looked up, because property initializers and init
 * blocks run in declaration order.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.common.getLayoutInflater
import jp.lorbeza.app.R

class RankingLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :  FrameLayout(context, attrs, defStyle) {
    init {
        context.getLayoutInflater().inflate(R.layout.layout_ranking_label, this)
    }

    private val labelBackground: ImageView = findViewById(R.id.label_background)
    private val textView: TextView = findViewById(R.id.text_view)

    private fun getRankIconRes(rank: Int) = when (rank) {
        0 -> R.drawable.ic_ranking_none
        1 -> R.drawable.ic_ranking_1
        2 -> R.drawable.ic_ranking_2
        3 -> R.drawable.ic_ranking_3
        else -> R.drawable.ic_ranking_other
    }
    fun setRank(rank: Int) {
        val num = rank + 1
        // Ranks beyond 30 are not shown
        visibility = if (num > 30) View.GONE else View.VISIBLE

        // For example, rank 0 gives num 1, ic_ranking_1 and the text "1", while rank 4 gives num
        // 5, ic_ranking_other and "5". Only rank -1 reaches num 0, which shows ic_ranking_none and
        // leaves whatever text was set before.
        val res = getRankIconRes(num)
        val background = VectorDrawableCompat.create(resources, res, null)
        labelBackground.setImageDrawable(DrawableCompat.wrap(background as Drawable))
        if (num == 0) {
            return
        }
        textView.text = num.toString()
    }
}
