/*
 * Watches page loads in the browser activity's WebView and logs, at error level, each page start,
 * each page finish and each URL passed to shouldInterceptRequest. A finished page also schedules
 * the loading views to be hidden.
 */
package com.ixnevel.h5.ui;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevel.corelib.utils.LogUtils;

class BrowserPageClient extends WebViewClient {
	final BrowserActivity activity;

	BrowserPageClient(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		LogUtils.error("onPageFinished");
		// The hide is posted on the WebView one second after the finish, so the progress bar,
		// loading view and toolbar stay visible that long.
		activity.webView.postDelayed(new HideLoadingViewsRunnable(this), 1000);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		LogUtils.error("onPageStarted");
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		LogUtils.error(url);
		return super.shouldInterceptRequest(view, url);
	}
}
