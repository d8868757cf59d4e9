/*
 * Wraps an optional premium registration flow; the member is premium only when contractStatus
 * equals the literal "P".
 */
package jp.lorbeza.service.model

data class Premium(
    val premiumRegisterFlow: PremiumRegisterFlow?
) {
    data class PremiumRegisterFlow(
        val contractStatus: String,
        val message: String,
        private val htmlMessage: String?,
        private val htmlMessageBr: String?,
        val url: String
    ) {

        private val premiumStr = "P"

        /**
         * Null HTML messages become "-", so callers always receive text instead of null.
         */
        fun htmlMessage(): String = htmlMessage ?: "-"

        fun htmlMessageBr(): String = htmlMessageBr ?: "-"

        // 現在プレミアム会員か否ブーリアン
        val isPremium: Boolean
            get() = (premiumStr == contractStatus)
    }
}
