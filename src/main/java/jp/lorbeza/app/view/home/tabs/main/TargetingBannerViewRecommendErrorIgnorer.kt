package jp.lorbeza.app.view.home.tabs.main

/**
 * おすすめターゲティングバナー表示処理のエラー時処理（エラーを無視する）
 */
val TargetingBannerViewRecommendErrorIgnorer = 
        { ignored: Throwable -> Unit }
