/*
 * A ScrollView that passes every scroll position change to one registered listener, along with
 * itself and the new and previous offsets.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * スクロール位置の変化をリスナーへ通知するScrollView
 */
class NotifyingScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    interface OnScrollChangedListener {
        fun onScrolled(scrollView: ScrollView, x: Int, y: Int, oldX: Int, oldY: Int)
    }

    private var scrollListener: OnScrollChangedListener? = null


    /**
     * The parent's handling runs first. Without a listener, the change is handled by ScrollView
     * alone.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.let {
            it.onScrolled(this, l, t, oldl, oldt)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnScrollChangedListener(listener: OnScrollChangedListener) {
        scrollListener = listener
    }
}
