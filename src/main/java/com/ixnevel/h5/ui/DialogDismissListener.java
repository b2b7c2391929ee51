/*
 * Dialog button listener that closes the dialog it was clicked in, whichever button it is attached
 * to.
 */
package com.ixnevel.h5.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final AddToClassActivity activity;

	DialogDismissListener(AddToClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
