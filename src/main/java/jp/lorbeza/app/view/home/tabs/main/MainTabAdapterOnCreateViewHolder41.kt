/*
 * A no-argument callback that returns immediately with no side effects.
 */
package jp.lorbeza.app.view.home.tabs.main

public object MainTabAdapterOnCreateViewHolder41 : () -> Unit {
    public fun doNothing() {}

    override fun invoke() {
        doNothing()
    }
}
