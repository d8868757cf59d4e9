/*
 * Carries a reservation result: a status enum, built from its string code, and an optional
 * message.
 */
package jp.lorbeza.usecase.data

data class LiveReserve(
        val status: ReserveStatus,
        val message: String?
) {

    enum class ReserveStatus(val code: String) {
        OK("OK"), // 予約完了
        DONE("DONE"), // 予約完了済み
        NO_LOGIN("NO_LOGIN"), // 未ログイン
        OUT_OF_PERIOD("OUT_OF_PERIOD"), // 予約可能期間外
        NG("NG"), // 内部エラー
        UNKNOWN("UNKNOWN"); // 該当するコードなし

        companion object {
            /**
             * Matching is exact, so any unmatched string such as "ok" yields UNKNOWN.
             */
            fun from(findValue: String): ReserveStatus = values().find { it.code == findValue }
                    ?: UNKNOWN
        }
    }
}
