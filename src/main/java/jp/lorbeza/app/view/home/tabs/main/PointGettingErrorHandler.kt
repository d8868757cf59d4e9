/*
 * Error callback for the point request: it shows a generic error snackbar on the fragment's root
 * view, then runs the caller's onError hook.
 */
package jp.lorbeza.app.view.home.tabs.main

import jp.lorbeza.app.R
import jp.lorbeza.app.util.ViewHelper

/**
 * ポイント取得処理のエラーハンドラー
 * 
 * エラーメッセージを画面に表示してから、エラー時の追加処理を呼び出す。
 * 
 * @property fragment MainTabFragmentのインスタンス
 * @property onError エラー時の追加処理
 */
internal class PointGettingErrorHandler(
    private val fragment: MainTabFragment,
    private val onError: () -> Unit
    ) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val errorMessageId = R.string.error_message_generic
        // With no context the snackbar is skipped, but onError still runs below.
        fragment.context?.getString(errorMessageId)?.let { errorMessage ->
            ViewHelper.showSnackbar(fragment.binding.root, errorMessage)
        }
        onError.invoke()
    }
}
