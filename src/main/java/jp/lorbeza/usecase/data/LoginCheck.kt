/*
 * Pairs the logged-in flag with a flag for forced logout.
 */
package jp.lorbeza.usecase.data

data class LoginCheck(
    val isLogin: Boolean,
    val isForcedLogout: Boolean
)
