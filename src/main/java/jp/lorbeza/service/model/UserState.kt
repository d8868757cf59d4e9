/*
 * Bundles nullable session, landing-page and user data, and derives login status from loginState.
 */
package jp.lorbeza.service.model

data class UserState(
    val sk: String?,
    val loginState: String?,

    val smartpassPremiumLpUrl: String?,
    val smartpassPremiumLpMessage: String?,

    val pontapassLpUrl: String?,
    val pontapassLpMessage: String?,

    val pointExchangeCampaignInfo: PointExchangeCampaignInfo?,
    val userInfo: UserInfo?
) {
    fun isLogin(): Boolean {
        // Only the codes N or P mean logged in; null or any other value gives false.
        return when (loginState) {
            "N", "P" -> true
            else -> false
        }
    }
}
