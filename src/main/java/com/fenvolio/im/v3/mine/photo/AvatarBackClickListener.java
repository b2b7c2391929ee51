/*
 * Closes the avatar viewer when its title back button is tapped, returning to the previous screen.
 */
package com.fenvolio.im.v3.mine.photo;

import android.view.View;

class AvatarBackClickListener implements View.OnClickListener {
	final ViewAvatarActivity activity;

	AvatarBackClickListener(ViewAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
