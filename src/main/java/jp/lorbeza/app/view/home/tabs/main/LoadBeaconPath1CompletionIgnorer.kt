package jp.lorbeza.app.view.home.tabs.main

/**
 * ビーコン読み込み処理（パス1）の完了時処理（何もしない）
 */
val LoadBeaconPath1CompletionIgnorer = 
        { ignored: Unit -> Unit }
