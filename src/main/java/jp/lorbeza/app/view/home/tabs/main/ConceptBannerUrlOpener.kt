/*
 * Binding a fragment yields a URL callback that opens a WebView screen, skipped when the fragment
 * has no activity.
 */
package jp.lorbeza.app.view.home.tabs.main

import jp.lorbeza.app.view.activity.WebViewActivity

/**
 * コンセプトバナーのURLをWebViewで開く処理
 * 
 * Fragmentのactivityがnullでない場合のみWebViewを開く。
 */
val ConceptBannerUrlOpener = 
        { fragment: MainTabFragment ->
            { url: String ->
                fragment.activity?.let {
                    WebViewActivity.startWebView(it, url)
                }
                // Makes the inner lambda return Unit instead of the nullable let result.
                Unit
            }
        }
