/*
 * Holds a contract status code with a message, HTML texts and a URL; each is* check compares the
 * status to one enum code.
 */
package jp.lorbeza.usecase.data

data class PremiumRegisterFlow(
    val contractStatus: String,
    val message: String?,
    val htmlMessage: String,
    val htmlMessageBr: String,
    val url: String) {
    companion object {
        /**
         * All fields are empty strings, so isEmpty returns true for it.
         */
        fun empty() = PremiumRegisterFlow("", "", "", "", "")
    }

    fun isPremium(): Boolean {
        return PremiumContractStatus.PREMIUM.code == contractStatus
    }

    fun isNonmember(): Boolean {
        return PremiumContractStatus.NONMEMBER.code == contractStatus
    }

    fun isSmartPass(): Boolean {
        return PremiumContractStatus.SMART_PASS.code == contractStatus
    }

    fun isEmpty(): Boolean {
        // True when status or url is empty, or message is null or empty; the HTML fields are not
        // checked.
        return contractStatus.isEmpty() || message.isNullOrEmpty() || url.isEmpty()
    }

    /**
     * プレミアム会員契約状況
     */
    enum class PremiumContractStatus(val code: String) {
        /**
         * プレミアム会員
         */
        PREMIUM("P"),
        /**
         * Smart-pass会員
         */
        SMART_PASS("S"),
        /**
         * 非会員
         */
        NONMEMBER("N")
    }
}
