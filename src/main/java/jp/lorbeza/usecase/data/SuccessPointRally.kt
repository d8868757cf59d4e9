/*
 * Builds a UIPointRally by passing the wrapped pointRally's values to the superclass constructor
 * and adds a point value alongside them.
 */
package jp.lorbeza.usecase.data

data class SuccessPointRally(
    val pointRally: UIPointRally,
    val point: Int,
) : UIPointRally(
    pointRally.status,
    pointRally.pointrallyMessage,
    pointRally.annotation,
    pointRally.buttonLabel,
    pointRally.buttonUrl,
    pointRally.visitChallengeMessage,
    pointRally.detailUrl,
    pointRally.campaignId,
    pointRally.token,
    pointRally.displayPointBackAffiliateBanner
)
