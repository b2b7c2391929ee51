/*
 * Closes the avatar viewing screen by calling finish on the held activity whenever the bound view
 * is clicked.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class ViewAvatarFinishListener implements View.OnClickListener {
	ViewAvatarActivity activity;

	ViewAvatarFinishListener(ViewAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
