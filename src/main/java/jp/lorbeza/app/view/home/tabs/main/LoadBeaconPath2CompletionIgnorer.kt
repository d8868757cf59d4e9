package jp.lorbeza.app.view.home.tabs.main

/**
 * ビーコン読み込み処理（パス2）の完了時処理（何もしない）
 */
val LoadBeaconPath2CompletionIgnorer = 
        { ignored: Unit -> Unit }
