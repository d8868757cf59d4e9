/*
 * Serializable pair of a required URL and title, neither nullable.
 */
package jp.lorbeza.app.model

import java.io.Serializable

data class RealPriceCardCampaignInfo(
    val url: String,
    val title: String
): Serializable
