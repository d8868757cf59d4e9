/*
 * Open radio button subclass that adds no behavior to the AppCompat radio button.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

open class LorbezaRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs)
