/*
 * Callback for a Throwable that ignores it and has no effect.
 */
package jp.lorbeza.app.view.home.tabs.main

internal object RecommendErrorHandler: (Throwable) -> Unit {
        override fun invoke(th: Throwable) {
            // do nothing
        }
    }
