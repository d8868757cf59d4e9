package jp.lorbeza.app.view.home.tabs.main

/**
 * おすすめPRショップ表示処理の完了時処理（何もしない）
 */
val RecommendPrShopDisplayCompletionIgnorer = 
        { ignored: Unit -> Unit }
