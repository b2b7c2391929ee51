/*
 * WebViewClient for the knowledge task page. It loads every link in the same WebView and ties the
 * host activity's loading indicator to page start and page finish.
 */
package com.fenvolio.im.v2.task;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * Keeps navigation inside the WebView and shows loading from page start to page finish.
 */
class KnowledgeTaskWebClient extends WebViewClient {
    final JspKnowledgeTask task;

    KnowledgeTaskWebClient(JspKnowledgeTask task) {
        this.task = task;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the link is handled, since it has just been loaded in
        // this same view.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LoadingProgressHelper.startLoadingActivity(task.getActivity());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Pages with certificate errors are refused.
        handler.cancel();
    }
}
