/*
 * Ties the WebView page lifecycle of CreateTaskJspActivity to the loading indicator. It starts the
 * indicator when a page starts and stops it when the page finishes, then calls the page's
 * getQuesRules() script. Every link stays in the same WebView, and loads with SSL errors are
 * cancelled.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class JspWebViewClient extends WebViewClient {

    final CreateTaskJspActivity activity;
    JspWebViewClient(CreateTaskJspActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        // Runs only after the page has finished loading, so the script function it calls has been
        // defined.
        activity.webView.loadUrl("javascript:getQuesRules()");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LoadingProgressHelper.startLoadingActivity(activity.getActivity());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the WebView stop the load instead of showing the page.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads every URL in this WebView; returning true tells the system the app has handled it.
        view.loadUrl(url);
        return true;
    }
}
