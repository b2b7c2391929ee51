/*
 * Shared click listener that hands the dialog and the pressed button to H5Fragment's static
 * handler for the second evaluation error dialog; it has no state, so one instance serves every
 * caller.
 */
package com.ixnevel.h5.ui;

import android.content.DialogInterface;

final class SecondEvalErrorDialogListener implements DialogInterface.OnClickListener {
	private static final SecondEvalErrorDialogListener INSTANCE = new SecondEvalErrorDialogListener();

	private SecondEvalErrorDialogListener() {
	}

	public static DialogInterface.OnClickListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		H5Fragment.dismissSecondEvalErrorDialog(dialog, which);
	}
}
