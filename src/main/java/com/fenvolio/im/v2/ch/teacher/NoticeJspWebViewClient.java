/*
 * Keeps NoticeJspActivity's navigation inside its WebView and shows the loading overlay while a
 * page loads, from onPageStarted until onPageFinished.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class NoticeJspWebViewClient extends WebViewClient {
    final NoticeJspActivity activity;

    NoticeJspWebViewClient(NoticeJspActivity noticeJspActivity) {
        this.activity = noticeJspActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded in this same WebView instead of being handed to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load of any page with a certificate error.
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LoadingProgressHelper.startLoadingActivity(this.activity.getActivity());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Load errors get only the default handling; no message is shown here.
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
