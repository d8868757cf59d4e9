/*
 * Groups user data with roulette ticket and campaign data, exposing the user data only through
 * getTopUserData.
 */
package jp.lorbeza.usecase.data

open class TopLoginUserData(
    private val topUserData: TopUserData,
    val rouletteTicketInfo: RouletteTicketInfo,
    val userCampaignsData: UserCampaignsData
) {
    fun getTopUserData(): TopUserData = topUserData
}
