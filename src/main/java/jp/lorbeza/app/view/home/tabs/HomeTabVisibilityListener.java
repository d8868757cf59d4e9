/*
 * Callback contract that reports a single boolean visibility state to its implementer.
 */
package jp.lorbeza.app.view.home.tabs;

public interface HomeTabVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
