/*
 * Error callback for (Throwable) -> Unit slots that ignores every throwable it receives.
 */
package jp.lorbeza.app.view.activity

object ClickSearchResultLoggingErrorHandler : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Do nothing
    }
}
