package jp.lorbeza.app.view.home.tabs.main

/**
 * おすすめターゲティングバナー表示処理の完了時処理（何もしない）
 */
val TargetingBannerViewRecommendCompletionIgnorer = 
        { ignored: Unit -> Unit }
