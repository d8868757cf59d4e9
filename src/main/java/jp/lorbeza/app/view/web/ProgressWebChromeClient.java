/*
 * Forwards WebView load progress, which Android reports as 0 to 100, to a WebViewModel.
 */
package jp.lorbeza.app.view.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import jp.lorbeza.app.viewmodel.WebViewModel;

public final class ProgressWebChromeClient extends WebChromeClient {
    private final WebViewModel viewModel;

    public ProgressWebChromeClient(WebViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onProgressChanged(WebView webview, int progress) {
        WebViewModel webViewModel = this.viewModel;
        // The view model passed to the constructor may be null, so progress updates are then
        // dropped instead of throwing.
        if (webViewModel != null) {
            webViewModel.onProgressChanged(progress);
        }
    }
}
