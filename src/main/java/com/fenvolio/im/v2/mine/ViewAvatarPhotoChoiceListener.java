/*
 * Turns a choice in the avatar screen's photo source dialog into a start of the image clip screen.
 * It passes the pick kind as the type extra, uses request code 210 and then cancels the dialog.
 */
package com.fenvolio.im.v2.mine;

import android.content.DialogInterface;
import android.content.Intent;

class ViewAvatarPhotoChoiceListener implements DialogInterface.OnClickListener {

	private final int CHOICE_FROM_PHOTO = 601;
	private final int CHOICE_FROM_CAMERA = 602;
	final ViewAvatarActivity activity;

	ViewAvatarPhotoChoiceListener(ViewAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getActivity(), ImgClipActivity.class);
		// The positive button sends 601 and the negative button sends 602. Any other button still
		// starts the clip screen, but with no type extra.
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE://相机
				intent.putExtra("type", CHOICE_FROM_PHOTO);
				break;
			case DialogInterface.BUTTON_NEGATIVE://图库
				intent.putExtra("type", CHOICE_FROM_CAMERA);
				break;
			default:
				break;
		}
		activity.startActivityForResult(intent, 210);
		dialog.cancel();
	}
}
