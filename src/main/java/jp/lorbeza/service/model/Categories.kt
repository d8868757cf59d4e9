package jp.lorbeza.service.model

/**
 * ジャンル情報取得レスポンス
 * @property sk ジャンルの指定期限のハッシュキー
 * @property loginState ログイン状態保持フラグ
 * @property categories カテゴリリスト
 */
data class Categories(
    val sk: String,
    val loginState: String,
    val categories: List<CategoryObject>
) {

    /**
     * カテゴリ一覧についている型
     *
     */
    data class CategoryObject(
        val category: Category
    ) {
        /**
         * カテゴリID一覧
         *
         * @property categId1 商品分類ID1
         * @property categId2 商品分類ID2
         * @property categId3 商品分類ID3
         * @property categId4 商品分類ID4
         * @property categName1 商品分類名1
         * @property categName2 商品分類名2
         * @property categName3 商品分類名3
         * @property categName4 商品文類名4
         * @property seqExhibitIds 親ジャンル直下の商品配列インデックス
         */
        data class Category(
            val categId1: String,
            val categId2: String,
            val categId3: String?,
            val categId4: String?,
            val categName1: String,
            val categName2: String,
            val categName3: String?,
            val categName4: String?,
            val seqExhibitIds: Long
        )
    }

    /**
     * ジャンルリストが空であるか
     *
     * @return ジャンルリストが空の時true
     */
    fun isEmpty(): Boolean {
        // Looks only at the categories list, so a response whose sk and loginState are filled but
        // whose list has no entries still counts as empty. The list is declared non-null, so no
        // null check is made here.
        return this.categories.isEmpty()
    }
}
