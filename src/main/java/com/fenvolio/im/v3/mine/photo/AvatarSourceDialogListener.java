/*
 * Turns the avatar source choice into a launch of ImgClipActivity, passing REQUEST_CAMERA or
 * REQUEST_ALBUM under TYPE_KEY, then closes the dialog.
 */
package com.fenvolio.im.v3.mine.photo;

import android.content.DialogInterface;
import android.content.Intent;

class AvatarSourceDialogListener implements DialogInterface.OnClickListener {
	final ViewAvatarActivity activity;

	AvatarSourceDialogListener(ViewAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getActivity(),
				ImgClipActivity.class);
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			intent.putExtra(ImgClipActivity.TYPE_KEY,
					ImgClipActivity.REQUEST_CAMERA);
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			intent.putExtra(ImgClipActivity.TYPE_KEY,
					ImgClipActivity.REQUEST_ALBUM);
			break;
		default:
			break;
		}
		// Request code 210 is the one ViewAvatarActivity.onActivityResult matches to read the clip
		// path. Any other button starts the screen with no type, and then no source opens.
		activity.startActivityForResult(intent, 210);
		dialog.cancel();
	}
}
