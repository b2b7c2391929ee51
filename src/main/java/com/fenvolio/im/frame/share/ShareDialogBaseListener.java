/*
 * Cancels the share dialog when the view it is attached to, the dialog's backdrop in ShareDialog,
 * is clicked.
 */
package com.fenvolio.im.frame.share;

import android.view.View;

class ShareDialogBaseListener implements View.OnClickListener {
	final ShareDialog.ShareDialogBuilder builder;
	final ShareDialog dialog;

	ShareDialogBaseListener(ShareDialog.ShareDialogBuilder builder,
			ShareDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
