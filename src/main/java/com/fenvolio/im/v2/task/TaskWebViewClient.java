/*
 * Web view client for the test page. Links load in the same web view, the loading view starts and
 * stops with each page load, and SSL errors cancel the load. After a page finishes, a teacher with
 * a pending currentClassId gets the page's reload script called once with that id.
 */
package com.fenvolio.im.v2.task;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class TaskWebViewClient extends WebViewClient {
    final JspTestTask task;

    TaskWebViewClient(JspTestTask task) {
        super();
        this.task = task;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the web view the app has handled the URL, since it loads it here
        // itself.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LoadingProgressHelper.startLoadingActivity(task.getActivity());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load of the page whose certificate check failed.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        if (task.isTeacherUser() && task.currentClassId != null) {
            task.webView.loadUrl("javascript:reload(" + task.currentClassId + ")");
            // Clearing the id means later page finishes do not call reload again.
            task.currentClassId = null;
        }

    }
}
