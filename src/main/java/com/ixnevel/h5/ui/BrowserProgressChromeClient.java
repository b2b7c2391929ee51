/*
 * Copies WebView load progress into the browser activity's progress bar.
 */
package com.ixnevel.h5.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserProgressChromeClient extends WebChromeClient {
	final BrowserActivity activity;

	BrowserProgressChromeClient(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// A value of 100 is skipped, so the bar keeps its last lower value until the page client
		// hides it.
		if (newProgress != 100) {
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
