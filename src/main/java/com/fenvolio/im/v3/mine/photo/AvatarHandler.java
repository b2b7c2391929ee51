/*
 * Handles the message that loadBitmap sends. It blurs the activity's current bitmap with a radius
 * argument of 2 and shows it as the background. The message content itself is not read.
 */
package com.fenvolio.im.v3.mine.photo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.v3.utils.BlurUtils;

class AvatarHandler extends Handler {
	final ViewAvatarActivity activity;

	AvatarHandler(ViewAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Bitmap result = BlurUtils.blur(
				activity.getApplicationContext(), activity.bitmap, 2,
				true);
		activity.bgView.setImageBitmap(result);
	}
}
