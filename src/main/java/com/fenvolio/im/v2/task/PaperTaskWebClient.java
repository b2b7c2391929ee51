/*
 * WebViewClient for the paper page that shares state with its JspTestPaperTaskNew. onPageStarted
 * sets isLoading and clears its own loadFailed flag, and onPageFinished reads both. A finish after
 * the first load hides the fail view unless an error came in, closes the loading dialog and may
 * start the countdown. In online (teacher) mode a one-time class reload script also runs.
 * onReceivedError shows the fail view, and the flag keeps the following onPageFinished from hiding
 * it again.
 */
package com.fenvolio.im.v2.task;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * Drives the loading indicator and the student countdown while the paper page loads.
 */
class PaperTaskWebClient extends WebViewClient {
    final JspTestPaperTaskNew task;
    /**
     * Set by onReceivedError and reset at each page start, so it refers only to the current load.
     */
    private boolean loadFailed;
    PaperTaskWebClient(JspTestPaperTaskNew taskInstance) { this.task = taskInstance; }
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Cleared on finish and set on start, so it is true only while a load is running.
        this.task.isLoading = false;
        // While isFirstLoad is true, the fail view, loading dialog and countdown are left as they
        // are.
        if (!this.task.isFirstLoad) {
            if (!this.loadFailed) {
                this.task.failView.setVisibility(View.GONE);
            }
            LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
            // start the countdown once, for students only
            if (this.task.timerThread == null && this.task.remainingSeconds > 0 && !this.task.isOnlineMode()) {
                // CountdownThread is an inner class of the task, so it is created through the task
                // instance.
                this.task.timerThread = this.task.new CountdownThread();
                this.task.timerThread.start();
            }
        }
        // The teacher's initial class reload runs once; nulling the id stops later page loads
        // repeating it.
        if (this.task.isOnlineMode() && this.task.currentClassId != null) {
            this.task.webView.loadUrl("javascript:reload(" + this.task.currentClassId + ")");
            this.task.currentClassId = null;
        }
    }
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        LoadingProgressHelper.startLoadingActivity(this.task.getActivity());
        this.task.isLoading = true;
        this.loadFailed = false;
    }
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
        this.loadFailed = true;
        this.task.failView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Pages with certificate errors are refused.
        handler.cancel();
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Links stay inside this WebView instead of opening a browser.
        webView.loadUrl(url);
        return true;
    }
}
