/*
 * An error callback that accepts any Throwable and returns without logging or rethrowing it.
 */
package jp.lorbeza.app.view.home.tabs.main

public object MainTabAdapterBuild3 : (Throwable) -> Unit {
    // Errors are deliberately ignored.
    public fun handleError(e: Throwable) {}

    override fun invoke(p1: Throwable) {
        handleError(p1)
    }
}
