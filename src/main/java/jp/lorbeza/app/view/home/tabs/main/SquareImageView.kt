package jp.lorbeza.app.view.home.tabs.main

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {

    // Measures with the width spec for both dimensions to keep the view square.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is ignored, so a layout height has no effect and the height follows the
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
