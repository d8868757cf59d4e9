/*
 * Holds a user's optional bundle amount and reduction-rate data as immutable values. ReductionRate
 * keeps its two value strings private and serves them through accessors that return "-" when the
 * string is null.
 */
package jp.lorbeza.service.model

data class UserBundle(
    val bundleAmountInfo: BundleAmountInfo?,
    val reductionRateInfo: ReductionRateInfo?,
) {

    data class ReductionRateInfo(
        val linkTitle: String,
        val linkUrl: String,
        val pointRate: ReductionRate,
        val bundleRate: ReductionRate?,
    )

    data class ReductionRate(
        val title: String?,
        val message: String?,
        val messageWithAdditionalRate: String?,
        val value: Int?,
        private val valueStr: String?,
        val maxValue: Int?,
        private val maxValueStr: String?,
        val additionalValue: Int?
    ) {
        fun maxValueStr(): String {
            return maxValueStr ?: "-"
        }

        fun valueStr(): String {
            return valueStr ?: "-"
        }
    }

    data class BundleAmountInfo(
        val amount: String,
    )

    /**
     * Returns true only when both sections are null; a ReductionRateInfo whose bundleRate is null
     * still counts as non-empty.
     */
    fun isEmpty(): Boolean {
        return bundleAmountInfo == null && reductionRateInfo == null
    }
}
