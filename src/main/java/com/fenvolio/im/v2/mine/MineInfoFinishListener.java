/*
 * Closes the profile screen by calling finish on the held activity whenever the bound view is
 * clicked.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class MineInfoFinishListener implements View.OnClickListener {
	MineInfoActivity activity;

	MineInfoFinishListener(MineInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
