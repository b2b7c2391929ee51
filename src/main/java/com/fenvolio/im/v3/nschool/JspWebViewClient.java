/*
 * Keeps every link inside the WebView, refuses pages whose certificate fails, and ties a loading
 * indicator to page progress. The indicator is shown on page start and hidden on page finish, both
 * on the screen returned by the given activity's getActivity.
 */
package com.fenvolio.im.v3.nschool;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class JspWebViewClient extends WebViewClient {
    final JspActivity activity;

    JspWebViewClient(JspActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load instead of continuing past the certificate error.
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LoadingProgressHelper.startLoadingActivity(activity.getActivity());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Pairs with the start call in onPageStarted, so each started page load hides the
        // indicator again when it finishes.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
