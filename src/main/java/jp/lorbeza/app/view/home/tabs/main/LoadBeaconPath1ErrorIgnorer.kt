package jp.lorbeza.app.view.home.tabs.main

/**
 * ビーコン読み込み処理（パス1）のエラー時処理（エラーを無視する）
 */
val LoadBeaconPath1ErrorIgnorer = 
        { ignored: Throwable -> Unit }
