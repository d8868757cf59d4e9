/*
 * Callback taking Unit that does nothing when invoked.
 */
package jp.lorbeza.app.view.home.tabs.main

internal object RecommendSuccessHandler: (Unit) -> Unit {
        override fun invoke(result: Unit) {
            // do nothing
        }
    }
