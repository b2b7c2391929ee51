package com.fenvolio.im.v2.netschool.video;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * Drives the pay page WebView. Each page start shows the loading indicator and sets the activity's
 * paid flag to true; a page finish hides the indicator and sets it back to false. A load error
 * also hides the indicator. A certificate error cancels the load, and every link is loaded in this
 * same view instead of leaving the app.
 */
class PayWebViewClient extends WebViewClient {
    final YXWPayJspActivity activity;

    PayWebViewClient(YXWPayJspActivity yXWPayJspActivity) {
        this.activity = yXWPayJspActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        // paid stays true only while a page is loading, so the activity can tell an in-progress
        // load apart from a loaded page.
        this.activity.paid = false;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        LoadingProgressHelper.startLoadingActivity(this.activity.getActivity());
        this.activity.paid = true;
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        // paid is left as set at page start; only onPageFinished resets it.
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling stops the request, so a page with an invalid certificate is never shown.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Loading the URL here and returning true keeps navigation inside this WebView.
        webView.loadUrl(str);
        return true;
    }
}
