/*
 * Immutable user profile record where every field is non-null, with dates kept as strings.
 */
package jp.lorbeza.service.model

data class UserInfo(
    val seqUserId: Int,
    val nickname: String,
    val sexType: String,
    val birthday: String,
    val mallType: String,
    val prefecture: String,
    val regDate: String,
    val corpUserFlg: Boolean,
    val contractFlg: Boolean,
    val smartpassStatus: String
)
