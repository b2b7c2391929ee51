/*
 * Closes the user notes screen by calling finish on the held activity whenever the bound view is
 * clicked.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class UserNotesFinishListener implements View.OnClickListener {
UserNotesActivity activity;

	UserNotesFinishListener(UserNotesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
