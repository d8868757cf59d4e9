/*
 * Holds a user's usable point count with optional amounts, URLs, URL schemes and two labels. The
 * companion empty() builds a value that isEmpty() reports as empty, so the pair can serve as a
 * placeholder and its test.
 */
package jp.lorbeza.service.model.v2

data class UserPoint(
    val usablePoint: Int,
    val pointLimitDate: String?,
    val auDealAmount: String?,
    val auWalletCharge: String?,
    val pointUrl: String,
    val auPaymentUrl: String?,
    val auWalletUrl: String?,
    val auPaymentUrlScheme: String?,
    val auWalletUrlScheme: String?,
    val pontaPointLabel: String,
    val limitedPontaPointLabel: String
) {
    /**
     * True only when points are zero, every nullable field is null and each non-null string is
     * blank. Whitespace-only strings also pass, so this is looser than equality with empty().
     */
    fun isEmpty(): Boolean {
        return usablePoint == 0 &&
            pointLimitDate == null &&
            auDealAmount == null &&
            auWalletCharge == null &&
            pointUrl.isBlank() &&
            auPaymentUrl == null &&
            auWalletUrl == null &&
            auPaymentUrlScheme == null &&
            auWalletUrlScheme == null &&
            pontaPointLabel.isBlank() &&
            limitedPontaPointLabel.isBlank()
    }

    companion object {
        fun empty(): UserPoint {
            return UserPoint(
                usablePoint = 0,
                pointLimitDate = null,
                auDealAmount = null,
                auWalletCharge = null,
                pointUrl = "",
                auPaymentUrl = null,
                auWalletUrl = null,
                auPaymentUrlScheme = null,
                auWalletUrlScheme = null,
                pontaPointLabel = "",
                limitedPontaPointLabel = ""
            )
        }
    }
}
