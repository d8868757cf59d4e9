/*
 * Fixed frame whose only content is the frame_login_menu layout, inflated and attached in the
 * constructor; the binding is discarded, so this class reaches nothing inside it.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.common.getLayoutInflater
import jp.lorbeza.app.R

class LoginTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    init {
        DataBindingUtil.inflate<ViewDataBinding>(getLayoutInflater(context), R.layout.frame_login_menu, this, true)
    }
}
