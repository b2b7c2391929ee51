/*
 * Dialog button handler that darkens the status bar, cancels the dialog, clears the session's
 * shared dialog reference and then cancels the HTTP call currently running through HttpRequests.
 */
package com.fenvolio.im.frame.superclass;

import android.content.DialogInterface;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.SessionManager;

class LogoutClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	LogoutClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setStatusBarDark();
		dialog.cancel();
		SessionManager.getSession(C2HW_Application.getAppContext()).dialog = null;
		HttpRequests.cancelCurrentCall();
	}
}
