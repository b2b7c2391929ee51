/*
 * Opens the avatar screen's photo source dialog through showChoiceDialog whenever the bound view
 * is clicked.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class ViewAvatarRefreshListener implements View.OnClickListener {

	final ViewAvatarActivity activity;

	ViewAvatarRefreshListener(ViewAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showChoiceDialog();
	}
}
