/*
 * Binding a fragment yields a callback that logs which roulette view was tapped, chosen by
 * deadlineAlert, then opens the URL in a WebView.
 */
package jp.lorbeza.app.view.home.tabs.main

import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.usecase.data.TicketInfo

/**
 * ルーレット情報のURLを開く処理（イベントログ送信とWebView表示）
 * 
 * TicketInfo.deadlineAlertの値によって送信するログを分け、
 * Fragmentのactivityがnullでない場合のみWebViewを開く。
 */
val RouletteInfoUrlOpener = 
        { fragment: MainTabFragment ->
            { ticketInfo: TicketInfo, url: String ->
                if (ticketInfo.deadlineAlert) {
                    EventTracker.ActionEventLogger.logRouletteAlertView()
                } else {
                    EventTracker.ActionEventLogger.logRouletteFloatView()
                }
                // Logging comes before this check, so the event is sent even when the fragment has
                // no activity and no page opens.
                fragment.activity?.let {
                    WebViewActivity.startWebView(it, url)
                }
                Unit
            }
        }
