/*
 * Dialog button handler that only cancels the dialog it was clicked in and leaves the activity
 * untouched.
 */
package com.fenvolio.im.v2.mine;

import android.content.DialogInterface;

class UserNotesCancelListener implements DialogInterface.OnClickListener {

	final UserNotesActivity activity;

	UserNotesCancelListener(UserNotesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
