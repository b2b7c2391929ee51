/*
 * WebViewClient for the test paper that drives the loading indicator, the failure view and the
 * task's initialized flag, which is true while a page loads. onPageFinished hides failView only if
 * no error arrived since the matching onPageStarted. When the task is not waiting for the paper, a
 * finished page also starts the student countdown. For a teacher, a finished page reloads the page
 * data once for the initial class.
 */
package com.fenvolio.im.v2.task;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class JspTestPaperWebViewClient extends WebViewClient {
    final JspTestPaperTask task;
    /**
     * Set by onReceivedError and cleared by onPageStarted, so it covers only the current load.
     */
    private boolean loadFailed;
    JspTestPaperWebViewClient(JspTestPaperTask taskInstance) { this.task = taskInstance; }
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.task.initialized = false;
        if (!this.task.waitingForPaper) {
            if (!this.loadFailed) {
                this.task.failView.setVisibility(View.GONE);
            }
            LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
            // start the countdown once, for students only
            if (this.task.countdownThread == null && this.task.remainingSeconds > 0 && !this.task.isTeacherView()) {
                // this.task.new creates the inner CountdownThread bound to this task. The null
                // check keeps later page loads from starting a second one.
                this.task.countdownThread = this.task.new CountdownThread();
                this.task.countdownThread.start();
            }
        }
        if (this.task.isTeacherView() && this.task.initialClassId != null) {
            this.task.webView.loadUrl("javascript:reload(" + this.task.initialClassId + ")");
            // Cleared so that the class reload runs only after the first finished page.
            this.task.initialClassId = null;
        }
    }
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        LoadingProgressHelper.startLoadingActivity(this.task.getActivity());
        this.task.initialized = true;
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
        // Certificate errors cancel the load instead of letting it proceed.
        handler.cancel();
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Every link is loaded in this same web view, and returning true tells WebView the
        // navigation was handled here.
        webView.loadUrl(url);
        return true;
    }
}
