/*
 * Checkbox that plays a check animation each time it becomes checked, by wrapping whatever change
 * listener is set on it.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import jp.lorbeza.app.R

open class LorbezaCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {
    /**
     * One animation is loaded per instance and reused on every check.
     */
    private val animation = AnimationUtils.loadAnimation(context, R.anim.anim_checkbox)

    init {
        // Passing null still installs the animation wrapper, so the animation plays even if no
        // caller ever sets a listener.
        setOnCheckedChangeListener(null)
    }

    /**
     * The animation plays only when the box becomes checked; the caller's listener is called
     * after it.
     */
    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                button.startAnimation(animation)
            }
            listener?.onCheckedChanged(button, isChecked)
        }
    }
}
