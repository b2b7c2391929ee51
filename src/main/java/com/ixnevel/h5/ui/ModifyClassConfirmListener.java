/*
 * On confirmation, closes the dialog and asks the activity's request helper to change the user's
 * class, sending the current access token and the class id fixed at construction.
 */
package com.ixnevel.h5.ui;

import android.content.DialogInterface;

import com.galnerex.mrouter.account.AppConfig;

class ModifyClassConfirmListener implements DialogInterface.OnClickListener {
	final AddToClassActivity activity;
	final int classId;

	ModifyClassConfirmListener(AddToClassActivity activity, int classId) {
		this.activity = activity;
		this.classId = classId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The class id is sent as its decimal string, so 3 becomes "3".
		activity.requestUtil.sendModifyClassRequest(AppConfig.getInstance().getAccessToken(), String.valueOf(classId));
	}
}
