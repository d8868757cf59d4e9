/*
 * Binding the adapter and fragment yields an error callback that ignores the Throwable, sets an
 * ErrorPointRally and rebuilds the items.
 */
package jp.lorbeza.app.view.home.tabs.main

import jp.lorbeza.usecase.data.ErrorPointRally

/**
 * ポイントラリー再読み込み失敗時のハンドラー
 * 
 * 読み込み中フラグを既定値にしたErrorPointRallyを設定し、表示項目を作り直す。
 * 
 * @property listener アダプター更新リスナー
 * @property fragment MainTabFragmentのインスタンス
 */
val ReloadErrorHandler = 
        { listener: MainTabAdapter, fragment: MainTabFragment ->
            { e: Throwable ->
                listener.setUIPointRally(
                    ErrorPointRally(pointBackAffiliateBanner = fragment.homeUsecase.isPointRallyDisplay())
                )
                // Runs after setUIPointRally so the rebuilt items use the error-state rally.
                listener.build()
            }
        }
