/*
 * Top-screen user state in which only loginId is required, while other fields default to null,
 * false, an empty flow or RemoteConfig defaults. Login status derives from loginId, and the point
 * fields are repackaged into KeepPointData.
 */
package jp.lorbeza.usecase.data

import jp.lorbeza.service.model.RemoteConfig

open class TopUserData(
    val loginId: String?,
    val point: UIUserPoint? = null,
    val bundle: UIUserBundle? = null,
    val registerFlow: PremiumRegisterFlow = PremiumRegisterFlow.empty(),
    val auCorpUser: Boolean = false,
    val smartpassStatus: String? = null,
    val smartpassPremiumLpUrl: String? = null,
    val smartpassPremiumLpMessage: String? = null,
    val pointExchangeCampaignInfo: UserState.PointExchangeCampaignInfo? = null,
    val shoppingPrivilegeProgram: RemoteConfig.ShoppingPrivilegeProgram = RemoteConfig.ShoppingPrivilegeProgram.default(),
    val pointLink: String = RemoteConfig.PointCarrierLink.default().linkUrl(),
    val smartPremiumAdmissionStatusLink: String = RemoteConfig.SmartPremiumAdmissionStatusLink.default().linkUrl(),
    val homeLoginPontaOffer: RemoteConfig.HomeLoginPontaOffer = RemoteConfig.HomeLoginPontaOffer.empty()
) {
    /**
     * Null and empty loginId both count as logged out.
     */
    fun isLogin() = !loginId.isNullOrEmpty()

    fun getPointData() = KeepPointData(
        point,
        pointLink,
        auCorpUser
    )

    /**
     * Exact, case-sensitive comparison, so a null status matches neither P nor S.
     */
    fun isSmartpassP(): Boolean = "P" == smartpassStatus

    fun isSmartpassS(): Boolean = "S" == smartpassStatus

    class KeepPointData(
            val point: UIUserPoint?,
            val pointLink: String,
            val auCorpUser: Boolean
        ) {

        /**
         * Only point decides emptiness; the link and corporate flag are ignored.
         */
        fun isEmpty(): Boolean {
            return point == null
        }

        companion object {
            /**
             * Has an empty link and a false flag, and isEmpty returns true.
             */
            fun empty(): KeepPointData {
                return KeepPointData(null, "", false)
            }
        }
    }
}
