/*
 * Shows the avatar source dialog when the avatar is clicked. The dialog is built once and kept on
 * the activity for later clicks.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;

class MineInfoAvatarClickListener implements View.OnClickListener {

	final MineInfoActivity activity;

	MineInfoAvatarClickListener(MineInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.dialog == null) {
			// Both buttons get the same activity.dialogListener.
			activity.dialog = new ImgChoiceDialog.ChooseDialogBuilder(activity.getSelf())
					.setPositiveButton(R.string.choice_img_from_camera, 
							activity.dialogListener)
					.setNegativeButton(R.string.choice_img_from_sdcard,
							activity.dialogListener).create();
		}

		// The isShowing check stops a second click from showing the dialog again while it is
		// already open.
		if (!activity.dialog.isShowing()) {
			activity.dialog.show();
		}
	}
}
