package jp.lorbeza.app.view.customview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatCheckBox
import jp.lorbeza.app.R

open class LorbezaCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {
    /**
     * Each draw installs a new listener and replaces the previous one; the animation plays only
     * when the box becomes checked.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_checkbox)
        setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                button.startAnimation(animation)
            }
        }
    }
}
