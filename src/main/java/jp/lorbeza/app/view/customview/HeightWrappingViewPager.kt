/*
 * Makes the pager's height follow its tallest page rather than the height spec passed in by the
 * parent.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class HeightWrappingViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    var maxHeight = 0
    for (i in 0 until childCount) {
      val view = getChildAt(i)
      // Each child is measured with the pager's own specs to find its natural height.
      view.measure(widthMeasureSpec, heightMeasureSpec)
      val height = view.measuredHeight
      if (height > maxHeight) maxHeight = height
    }
    // With no children or all heights zero, 400 pixels is used; the height is always EXACTLY.
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(if (maxHeight == 0) 400 else maxHeight, MeasureSpec.EXACTLY))
  }
}
