/*
 * Hides the browser activity's progress bar, loading view and toolbar, reaching them through the
 * page client that posted this task.
 */
package com.ixnevel.h5.ui;

import android.view.View;

class HideLoadingViewsRunnable implements Runnable {
	final BrowserPageClient owner;

	HideLoadingViewsRunnable(BrowserPageClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.progressBar.setVisibility(View.GONE);
		owner.activity.loadingView.setVisibility(View.GONE);
		owner.activity.toolBar.setVisibility(View.GONE);
	}
}
