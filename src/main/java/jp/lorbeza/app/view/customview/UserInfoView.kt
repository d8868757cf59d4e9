package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.UserInfoBinding
import app.databinding.UserInfoFragmentBinding

/** The user's name, points and coupons at the top of the menu tab (view_user_info), bound to a UserInfoViewModel. */
class UserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: UserInfoBinding = UserInfoFragmentBinding.inflate(LayoutInflater.from(context), this, true)
}
