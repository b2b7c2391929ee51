/*
 * Closes the bind child screen by calling finish on the held activity whenever the bound view is
 * clicked.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class BindChildFinishListener implements View.OnClickListener {
	BindChildActivity activity;

	BindChildFinishListener(BindChildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
