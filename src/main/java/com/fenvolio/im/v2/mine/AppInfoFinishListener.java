/*
 * Closes the app info screen by calling finish on the held activity whenever the bound view is
 * clicked.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class AppInfoFinishListener implements View.OnClickListener {
	AppInfoActivity activity;

	AppInfoFinishListener(AppInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
