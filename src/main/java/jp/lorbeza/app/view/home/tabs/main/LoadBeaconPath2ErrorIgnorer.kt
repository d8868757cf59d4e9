package jp.lorbeza.app.view.home.tabs.main

/**
 * ビーコン読み込み処理（パス2）のエラー時処理（エラーを無視する）
 */
val LoadBeaconPath2ErrorIgnorer = 
        { ignored: Throwable -> Unit }
