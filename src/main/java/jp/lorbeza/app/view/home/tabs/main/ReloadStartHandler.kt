/*
 * Binding the adapter and fragment yields a subscribe callback that ignores the Disposable, sets
 * an ErrorPointRally with its first flag true and rebuilds the items.
 */
package jp.lorbeza.app.view.home.tabs.main

import io.reactivex.disposables.Disposable
import jp.lorbeza.usecase.data.ErrorPointRally

/**
 * ポイントラリー再読み込み開始時のハンドラー
 * 
 * 読み込み中を示すErrorPointRallyを設定し、表示項目を作り直す。
 * 
 * @property listener アダプター更新リスナー
 * @property fragment MainTabFragmentのインスタンス
 */
val ReloadStartHandler = 
        { listener: MainTabAdapter, fragment: MainTabFragment ->
            { disposable: Disposable ->
                listener.setUIPointRally(
                    ErrorPointRally(true, fragment.homeUsecase.isPointRallyDisplay())
                )
                listener.build()
            }
        }
