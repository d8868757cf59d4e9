/*
 * Holds a bundle amount and reduction-rate details for display, with emptiness checks that roll up
 * from the nested rate info to the outer bundle.
 */
package jp.lorbeza.usecase.data

data class UIUserBundle(
    val amount: String?,
    val reductionRateInfo: ReductionRateInfo,
) {
    data class ReductionRateInfo(
        val linkTitle: String?,
        val linkUrl: String?,
        val pointRate: ReductionRate?,
        val bundleRate: ReductionRate?
    ) {

        /**
         * True only when the link title, link URL and both rates are all null.
         */
        val isEmpty: Boolean
            get() = linkTitle == null && linkUrl == null && pointRate == null && bundleRate == null
    }

    data class ReductionRate(
        val title: String,
        val message: String,
        val valueStr: String,
        val maxValueStr: String,
        val additionalValue: Int?,
    )

    val isEmpty: Boolean
        get() {
            // A non-null amount or any set field in the nested info makes the bundle non-empty.
            return amount == null && reductionRateInfo.isEmpty
        }
}
