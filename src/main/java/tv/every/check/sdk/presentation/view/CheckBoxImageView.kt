package tv.every.check.sdk.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The terms dialog's check box: an image whose checked state selects its drawable state.
 */
class CheckBoxImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var checked = false

    fun check(checked: Boolean) {
        this.checked = checked
        isSelected = checked
        refreshDrawableState()
    }

    fun isChecked(): Boolean = checked
}
