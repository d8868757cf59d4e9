/*
 * Binding the adapter yields a success callback that stores the loaded rally and rebuilds the
 * items from it.
 */
package jp.lorbeza.app.view.home.tabs.main

import jp.lorbeza.usecase.data.UIPointRally

/**
 * ポイントラリー再読み込み成功時のハンドラー
 * 
 * 取得したポイントラリー情報を設定し、表示項目を作り直す。
 * 
 * @property listener アダプター更新リスナー
 */
val ReloadSuccessHandler = 
        { listener: MainTabAdapter ->
            { it: UIPointRally ->
                listener.setUIPointRally(it)
                listener.build()
            }
        }
