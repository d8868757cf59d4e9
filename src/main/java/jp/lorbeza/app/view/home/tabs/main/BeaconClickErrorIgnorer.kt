package jp.lorbeza.app.view.home.tabs.main

/**
 * ビーコンクリック処理のエラー時処理（エラーを無視する）
 */
val BeaconClickErrorIgnorer = 
        { ignored: Throwable -> Unit }
