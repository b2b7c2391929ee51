/*
 * Forwards a click on the view it is attached to into the builder's positiveListener, reporting
 * the given dialog and DialogInterface.BUTTON_POSITIVE as the pressed button.
 */
package com.fenvolio.im.frame.dialog;

import android.view.View;

class ButtonDialogClickListener implements android.view.View.OnClickListener {
	final CommonDialog.DialogBuilder builder;
	final CommonDialog dialog;
	ButtonDialogClickListener(
			CommonDialog.DialogBuilder builder,
			CommonDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, android.content.DialogInterface.BUTTON_POSITIVE);
	}
}
