package jp.lorbeza.app.view.home.tabs.main

/**
 * おすすめPRショップ表示処理のエラー時処理（エラーを無視する）
 */
val RecommendPrShopDisplayErrorIgnorer = 
        { ignored: Throwable -> Unit }
