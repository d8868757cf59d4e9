package jp.lorbeza.app.model

/**
 * サジェスト
 */
data class Suggest(val hits: List<Hit>?) {
    /** 予測データ */
    data class Hit(
            val query: String,
            val type: String,
            var no: Int?,

            val categoryId: String?
    )
}
