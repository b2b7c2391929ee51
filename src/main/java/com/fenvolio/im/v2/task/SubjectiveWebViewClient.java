/*
 * WebView client for JspTestSubjectiveTask that ties the loading view to page loads. A starting
 * page shows the view. A finished page hides it and runs ContentHeightRunnable after 500 ms. Links
 * load in the same WebView, and SSL errors cancel the load.
 */
package com.fenvolio.im.v2.task;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class SubjectiveWebViewClient extends WebViewClient {

    final JspTestSubjectiveTask task;

    SubjectiveWebViewClient(JspTestSubjectiveTask task) {
        this.task = task;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        LoadingProgressHelper.stopLoadingActivity(task.getHostActivity());

        // Handler() binds to the calling thread's looper, and WebViewClient callbacks run on the
        // UI thread.
        new Handler().postDelayed(
                new ContentHeightRunnable(SubjectiveWebViewClient.this),
                500
        );
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        LoadingProgressHelper.startLoadingActivity(task.getHostActivity());
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Loading the URL here and returning true keeps navigation inside this WebView.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
