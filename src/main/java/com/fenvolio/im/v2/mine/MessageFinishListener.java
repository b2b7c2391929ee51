/*
 * Closes the message settings screen by calling finish on the held activity whenever the bound
 * view is clicked.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class MessageFinishListener implements View.OnClickListener {
MessageActivity activity;

	MessageFinishListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
