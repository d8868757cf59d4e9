/*
 * Rating bar subclass with overloaded constructors for XML and code use, adding no behavior.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

class LorbezaRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RatingBar(context, attrs, defStyleAttr)
