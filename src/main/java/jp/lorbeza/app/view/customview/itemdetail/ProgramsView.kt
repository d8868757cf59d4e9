/*
 * Shows a horizontal list of live programs for an item and hides itself when there are none; taps
 * on a live are passed to the ItemDetailView registered through setOnClickListener.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import jp.lorbeza.app.R
import jp.lorbeza.app.view.activity.ItemDetailView
import jp.lorbeza.app.view.program.HorizontalLiveListLayout
import jp.lorbeza.usecase.data.LiveFeature

class ProgramsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val container by lazy { findViewById<HorizontalLiveListLayout>(R.id.container) }
    private var itemClickListener: ItemDetailView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.view_programs, this)
        // Stays hidden until bindLives receives a non-empty list.
        visibility = View.GONE
    }

    fun bindLives(lives: List<LiveFeature.Live>?) {
        this.visibility = if (lives.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Clears earlier entries first, so an empty list leaves the container empty and the view
        // gone.
        container.removeAllViews()
        lives?.let {
            container.bindLives(
                HorizontalLiveListLayout.LiveType.ITEM_DETAIL, lives
            ) { _, live, _ -> itemClickListener?.startLiveStream(live) }
        }
    }

    /**
     * Overload taking an ItemDetailView, separate from View.setOnClickListener; until it is
     * called, live taps do nothing.
     */
    fun setOnClickListener(itemDetailView: ItemDetailView) {
        itemClickListener = itemDetailView
    }

}
