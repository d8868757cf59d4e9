/*
 * Accepts a no-argument action and discards it without ever calling it.
 */
package jp.lorbeza.app.view.home.tabs.main

public object MainTabAdapterOnCreateViewHolder16 : (() -> Unit) -> Unit {
    public fun ignoreAction(it: () -> Unit) {}

    override fun invoke(p1: () -> Unit) {
        ignoreAction(p1)
    }
}
