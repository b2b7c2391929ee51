/*
 * Dialog key listener that, on the first down event of the back key, calls
 * restartXmppService(false) on the activity; returning false leaves normal back handling to the
 * dialog.
 */
package com.fenvolio.im.frame.superclass;

import android.content.DialogInterface;
import android.view.KeyEvent;

class OnBackKeyListener implements DialogInterface.OnKeyListener {
	final BaseActivity activity;

	OnBackKeyListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			activity.restartXmppService(false);
		}
		return false;
	}
}
