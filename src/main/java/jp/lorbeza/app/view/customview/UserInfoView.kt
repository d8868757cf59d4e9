package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.UserInfoBinding
import jp.lorbeza.app.R

/**
 * The signed-in user's block of the menu (points, coupons, wallet, premium): it inflates
 * view_user_info and hands out its binding, which the menu fills with a UserInfoViewModel.
 */
class UserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: UserInfoBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_user_info, this, true)
}
