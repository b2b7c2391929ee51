/*
 * Tracks page loads in RecommendH5Activity's WebView. A page start shows the loading indicator and
 * sets isLandscape. A page finish clears isLandscape and hides the indicator unless isVideoType is
 * set, and a load error also hides it.
 */
package com.fenvolio.im.v2.netschool.video;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class RecommendWebViewClient extends WebViewClient {
    final RecommendH5Activity activity;

    RecommendWebViewClient(RecommendH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Video pages keep the loading indicator up after the page finishes.
        if (!this.activity.isVideoType) {
            LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        }
        this.activity.isLandscape = false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LoadingProgressHelper.startLoadingActivity(this.activity.getActivity());
        this.activity.isLandscape = true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load of any page whose certificate check fails.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every followed link inside this WebView.
        view.loadUrl(url);
        return true;
    }
}
