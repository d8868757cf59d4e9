/*
 * Models the current user: a non-null userInfo means logged in, and the au checks build on that by
 * mapping the mall code to an enum and then reading the contract or corporate flag.
 */
package jp.lorbeza.usecase.data

import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import java.io.Serializable

open class UserState(
    val userInfo: UserInfo?,
    val smartpassPremiumLpUrl: String?,
    val smartpassPremiumLpMessage: String?,
    val pointExchangeCampaignInfo: PointExchangeCampaignInfo?
) : Serializable {

    /**
     * False here; open so a subclass can override it.
     */
    open val isEmpty = false

    fun isLogin(): Boolean =
        this.userInfo != null

    val isAuUser: Boolean
        get() = isLogin() && this.userInfo?.mallType() == UserInfo.MallType.MALL_TYPE_AU_ID

    /**
     * The elvis binds tighter than &&, so a null userInfo makes the right side false.
     */
    fun isAuContactUser(): Boolean =
        isAuUser && this.userInfo?.contractFlg ?: false

    fun isAuCorpUser(): Boolean =
        isAuUser && this.userInfo?.corpUserFlg ?: false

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
    ) : Serializable {
        enum class MallType {
            MALL_TYPE_LORBEZA_ID,
            MALL_TYPE_AU_ID,
            UNKNOWN
        }

        /**
         * Hex-encodes the SHA-256 of the decimal id's UTF-8 bytes, giving 64 lowercase characters;
         * for id 42 it hashes the bytes of "42".
         */
        fun getLoginUserIdSha256(): String =
            String(Hex.encodeHex(DigestUtils.sha256(seqUserId.toString().toByteArray())))

        /**
         * Any code other than exactly "W" or "A", including lowercase, maps to UNKNOWN.
         */
        fun mallType(): MallType {
            return when (this.mallType) {
                "W" -> MallType.MALL_TYPE_LORBEZA_ID
                "A" -> MallType.MALL_TYPE_AU_ID
                else -> MallType.UNKNOWN
            }
        }
    }

    data class PointExchangeCampaignInfo(
        val linkUrl: String,
        val imageUrl: String
    ) : Serializable
}
