package jp.lorbeza.app.view.home.tabs.main

/**
 * ビーコンクリック処理の完了時処理（何もしない）
 */
val BeaconClickCompletionIgnorer = 
        { ignored: Unit -> Unit }
