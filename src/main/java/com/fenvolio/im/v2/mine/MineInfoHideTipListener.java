/*
 * Hides the enlarged photo view by setting it to GONE when clicked, so it no longer takes layout
 * space.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class MineInfoHideTipListener implements View.OnClickListener {

	final MineInfoActivity activity;

	MineInfoHideTipListener(MineInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bigPhotoView.setVisibility(View.GONE);
	}
}
