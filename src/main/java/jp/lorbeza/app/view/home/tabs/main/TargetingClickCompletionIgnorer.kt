package jp.lorbeza.app.view.home.tabs.main

/**
 * ターゲティングクリック処理の完了時処理（何もしない）
 */
val TargetingClickCompletionIgnorer = 
        { ignored: Unit -> Unit }
