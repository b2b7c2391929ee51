/*
 * Keeps page loads for JspActivity2 inside its WebView and ties a loading indicator to them. Each
 * page start shows the indicator and each page finish hides it. Followed links load in the same
 * view, and a page with a certificate error is not loaded.
 */
package com.fenvolio.im.v3.nschool;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class JspWebViewClient2 extends WebViewClient {

    /**
     * Reference to host activity.
     */
    final JspActivity2 activity;


    /**
     * Constructs the client.
     *
     * @param activity host activity.
     */
    JspWebViewClient2(final JspActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LoadingProgressHelper.startLoadingActivity(activity.getActivity());
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Cancelling the handler stops the load on any SSL error, so the page is never shown, and
        // no error UI is raised here.
        handler.cancel();
    }
}
