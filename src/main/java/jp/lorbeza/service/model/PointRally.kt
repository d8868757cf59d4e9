/*
 * Every field is a var with a default, so an instance built with no arguments starts with status
 * zero and every string null, and can be filled in afterwards.
 */
package jp.lorbeza.service.model

data class PointRally(
    var status: Int = 0,
    var pointrallyMessage: String? = null,
    var annotation: String? = null,
    var buttonLabel: String? = null,
    var buttonUrl: String? = null,
    var visitChallengeMessage: String? = null,
    var detailUrl: String? = null,
    var campaignId: String? = null,
    var token: String? = null,
)
