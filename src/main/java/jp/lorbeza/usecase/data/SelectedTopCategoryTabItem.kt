package jp.lorbeza.usecase.data

/**
 * カテゴリ選択データ
 */
data class SelectedTopCategoryTabItem(
    val title: String,
    val categoryId: Long,
    /**
     * 並べ替え(ミリ秒ベースでUNIXTIMEを持つ)
     */
    val sortId: Long = System.currentTimeMillis()
)
