/*
 * Controls page loading for JspInteractionTask's WebView. It shows the loader while a page loads,
 * keeps teacher navigation inside the view and hands a pending class id to the page once it has
 * loaded.
 */
package com.fenvolio.im.v2.task;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class InteractionWebViewClient extends WebViewClient {
    final JspInteractionTask interactionTask;

    InteractionWebViewClient(JspInteractionTask task) {
        interactionTask = task;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for every URL means teachers load links in this same WebView, while for
        // other users link clicks do nothing.
        if (interactionTask.isTeacher()) {
            view.loadUrl(url);
        }
        return true;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LoadingProgressHelper.startLoadingActivity(interactionTask.getActivity());
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingProgressHelper.stopLoadingActivity(interactionTask.getActivity());
        // A pending class id is passed into the page's getClassId function once and then cleared,
        // so later page loads do not repeat it. The value is placed in the script as it is, so id
        // 12 becomes getClassId(12).
        if (interactionTask.isTeacher() && interactionTask.classIdCopy != null) {
            interactionTask.wv.loadUrl("javascript:getClassId(" + interactionTask.classIdCopy + ")");
            interactionTask.classIdCopy = null;
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load, so the page is not shown.
        handler.cancel();
    }
}
