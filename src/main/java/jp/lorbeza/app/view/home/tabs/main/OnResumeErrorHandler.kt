/*
 * Error callback with an empty body; the Throwable is ignored entirely.
 */
package jp.lorbeza.app.view.home.tabs.main

internal object OnResumeErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
    }
}
