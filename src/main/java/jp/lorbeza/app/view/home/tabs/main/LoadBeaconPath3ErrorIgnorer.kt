package jp.lorbeza.app.view.home.tabs.main

/**
 * ビーコン読み込み処理（パス3）のエラー時処理（エラーを無視する）
 */
val LoadBeaconPath3ErrorIgnorer = 
        { ignored: Throwable -> Unit }
