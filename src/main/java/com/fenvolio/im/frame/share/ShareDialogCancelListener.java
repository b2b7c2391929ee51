/*
 * Cancels the share dialog on click; ShareDialog uses it for the cancel button when no
 * cancelListener was supplied.
 */
package com.fenvolio.im.frame.share;

import android.view.View;

class ShareDialogCancelListener implements View.OnClickListener {
	final ShareDialog.ShareDialogBuilder builder;
	final ShareDialog dialog;

	ShareDialogCancelListener(ShareDialog.ShareDialogBuilder builder,
			ShareDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}	
}
