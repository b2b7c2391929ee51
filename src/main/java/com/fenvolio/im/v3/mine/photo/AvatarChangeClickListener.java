/*
 * Opens the avatar viewer's camera-or-album choice dialog when the change-avatar button is tapped.
 */
package com.fenvolio.im.v3.mine.photo;

import android.view.View;

class AvatarChangeClickListener implements View.OnClickListener {
	final ViewAvatarActivity activity;

	AvatarChangeClickListener(ViewAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showChoiceDialog();
	}
}
