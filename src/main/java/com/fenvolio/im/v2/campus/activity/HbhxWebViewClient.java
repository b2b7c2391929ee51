/*
 * WebViewClient that loads every navigation in the same view and brackets each page load with the
 * loading indicator of the HBHXActivity passed in.
 */
package com.fenvolio.im.v2.campus.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * Keeps the peer-help pages inside the WebView and shows loading while a page loads.
 */
class HbhxWebViewClient extends WebViewClient {
    final HBHXActivity activity;

    HbhxWebViewClient(HBHXActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is loaded here and true is returned, so the WebView does not load it a second
        // time; links of every scheme go through loadUrl.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The indicator is started here and stopped in onPageFinished, one pair for each page
        // load.
        LoadingProgressHelper.startLoadingActivity(activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingProgressHelper.stopLoadingActivity(activity);
    }
}
