/*
 * When run, loads the avatar at the given URL into the big photo view of the activity held by the
 * listener, falling back to the small default user image.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;

class AvatarLoadRunnable implements Runnable {

	final MineInfoPhotoPreviewClickListener owner;
	final String url;
	
	AvatarLoadRunnable(MineInfoPhotoPreviewClickListener listener, String url) {
		owner = listener;
		this.url = url;
	}
	
	@Override
	public void run() {
		ImageLoaderHelper.displayWithSizes(url, owner.activity.bigPhotoView, 0, R.drawable.v2_img_user_default_s);
	}
}
