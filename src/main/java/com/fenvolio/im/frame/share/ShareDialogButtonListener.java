/*
 * Forwards a cancel-button click to the builder's cancelListener as BUTTON_POSITIVE on the share
 * dialog; it leaves the dialog open, so closing it is up to that listener.
 */
package com.fenvolio.im.frame.share;

import android.content.DialogInterface;
import android.view.View;

class ShareDialogButtonListener implements View.OnClickListener {
	final ShareDialog.ShareDialogBuilder builder;
	final ShareDialog dialog;

	ShareDialogButtonListener(ShareDialog.ShareDialogBuilder builder,
			ShareDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.cancelListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}	
}
