package jp.lorbeza.app.view.home.tabs.main

/**
 * ターゲティングクリック処理のエラー時処理（エラーを無視する）
 */
val TargetingClickErrorIgnorer = 
        { ignored: Throwable -> Unit }
