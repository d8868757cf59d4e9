/*
 * ViewPager whose touch handlers catch IllegalArgumentException from the superclass, log it and
 * return false, so that event is dropped and the app keeps running.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import jp.lorbeza.app.AppSupport

/**
 * クラッシュ回避用
 */
class ViewPagerFixed(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            AppSupport.AppLogger.error("LORBEZA_DEBUG", "${ViewPagerFixed::class.java.name} Error >>", e)
            // Returning false does not intercept the event, so it continues to the children.
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            AppSupport.AppLogger.error("LORBEZA_DEBUG", "${ViewPagerFixed::class.java.name} Error >>", e)
            // Returning false reports the event as not consumed.
            false
        }
    }
}
