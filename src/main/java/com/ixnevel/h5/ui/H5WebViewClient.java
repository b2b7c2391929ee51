/*
 * Follows page loading for an H5Fragment and sets its views once loading ends. onReceivedError
 * records a main-frame failure in the shared one-element loadFailed array. onPageFinished reads
 * that flag to choose between showing the no-network view and keeping the page. Every requested
 * URL is logged.
 */
package com.ixnevel.h5.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;

class H5WebViewClient extends WebViewClient {

    final H5Fragment fragment;
    /**
     * A one-element array, so that the creator of this client and its callbacks share one writable
     * flag.
     */
    final boolean[] loadFailed;

    H5WebViewClient(H5Fragment fragment, boolean[] loadFailed) {
        this.fragment = fragment;
        this.loadFailed = loadFailed;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils.error("onPageFinished");
        UIThreadUtil.ensureRunOnMainThread(new UIThreadUtil.OnMainAction() {
            @Override
            public void action() {
                // Waits one second after the page finishes before hiding the progress and loading
                // views.
                fragment.mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment.progressView.setVisibility(View.GONE);
                        fragment.loadView.setVisibility(View.GONE);
                        // On failure the web area is hidden and the no-network view shown; on
                        // success only the toolbar is hidden.
                        if (loadFailed[0]) {
                            fragment.mWebViewLineView.setVisibility(View.GONE);
                            fragment.mNoNetworkView.setVisibility(View.VISIBLE);
                        } else {
                            fragment.sToolBar.setVisibility(View.GONE);
                        }
                        //重置边距
                        fragment.resetWebViewMargin();
                    }
                }, 1000L);
            }
        });
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.error("onPageStarted");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures count, so a failed image or script leaves the page shown.
        // isForMainFrame needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {
            // 在onPageFinished() 初始化布局 已经处理 调用 resetWebViewMargin
            loadFailed[0] = true;
        }
        LogUtils.error("onReceivedError() called with: " + "view = [" + view + "], request = [" + request + "], error = [" + error + "]");
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        LogUtils.error(url);
        // Returning the default response leaves loading unchanged; this overload is used only to
        // log each URL.
        return super.shouldInterceptRequest(view, url);
    }

}
