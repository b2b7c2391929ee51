/*
 * Web view client for WebViewNewActivity.
 */
package com.fenvolio.im.v3.setting;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the page inside the screen's web view.
 */
class WebViewPageClient extends WebViewClient {
    final WebViewNewActivity activity;

    WebViewPageClient(WebViewNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true after loading the url in the same view keeps the system from handing the
        // link to another app.
        return true;
    }
}
