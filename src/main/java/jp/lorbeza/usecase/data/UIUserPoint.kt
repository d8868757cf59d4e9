/*
 * Holds a user's usable points, expiry, payment and wallet links, and point labels for display,
 * with one check for whether every field is at its empty default.
 */
package jp.lorbeza.usecase.data

data class UIUserPoint(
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
    val limitedPontaPointLabel: String,
) {
    val isEmpty: Boolean
        get() {
            // Zero points counts as empty, and the three non-null strings count as empty when
            // blank, so whitespace-only labels still qualify; any other set field makes it
            // non-empty.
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
}
