/*
 * Pairs a required point reduction rate with an optional bundle rate, each holding amounts, rate
 * strings and an optional campaign breakdown. The limit flags on rates and on campaigns pass their
 * status strings to ItemStatusUtils.isLimitReached. The nested types are Serializable, but the
 * outer wrapper is not.
 */
package jp.lorbeza.app.model

import java.io.Serializable
import jp.lorbeza.app.util.ItemStatusUtils

data class ReductionRateInfoV2(
    val pointRate: ReductionRate,
    val bundleRate: ReductionRate?,
) {

    data class ReductionRate(
        val title: String?,
        val message: String?,
        val stageMessage: String?,
        val noteMessages: List<String>?,
        val amount: Long,
        val maxAmount: Long?,
        val rate: String,
        val maxRate: String?,
        val limitStatus: String,
        val breakdown: Breakdown?,
    ) : Serializable {
        /**
         * Recomputed on every access from limitStatus, so it always follows the stored string.
         */
        val isLimit: Boolean
            get() = ItemStatusUtils.isLimitReached(limitStatus)

        data class Breakdown(
            val appliedCampaigns: List<AppliedCampaign>?,
            val unappliedCampaigns: List<AppliedCampaign>?,
            val limitMessage: String?,
            val campaignUrl: String,
            val otherMessages: List<String>,
            val linkTitle: String,
        ) : Serializable {
            // True only when unappliedCampaigns is non-null and has at least one entry; null and
            // empty both give false.
            fun existNoAdaptions(): Boolean {
                return unappliedCampaigns?.isNotEmpty() == true
            }
            data class AppliedCampaign(
                val campaignWord: String,
                val rate: String,
                val value: Long,
                val status: String,
                val kangenSelectEmphasisFlg: Boolean?,
                val pointType: String?
            ) : Serializable {
                val isLimit: Boolean
                    get() = ItemStatusUtils.isLimitReached(status)
            }
        }
    }
}
