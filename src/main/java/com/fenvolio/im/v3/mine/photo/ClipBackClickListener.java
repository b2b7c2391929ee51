/*
 * Closes the clipping screen without setting a result, so the caller receives a cancelled result.
 */
package com.fenvolio.im.v3.mine.photo;

import android.view.View;

class ClipBackClickListener implements View.OnClickListener {
	final ImgClipActivity activity;

	ClipBackClickListener(ImgClipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
