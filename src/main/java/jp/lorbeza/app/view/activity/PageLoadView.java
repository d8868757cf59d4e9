/*
 * Two no-argument callbacks, onComplete and onRetry, for a page-loading view.
 */
package jp.lorbeza.app.view.activity;

public interface PageLoadView {
    void onComplete();

    void onRetry();
}
