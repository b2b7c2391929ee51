/*
 * Receives the results of share actions started from the share dialog; cancel, error and start
 * events are written to the debug log under the tag "result", with errors logged as the platform
 * name followed by the exception message.
 */
package com.fenvolio.im.frame.share;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareCallback implements UMShareListener {
	final ShareDialog.ShareDialogBuilder builder;

	ShareCallback(ShareDialog.ShareDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onCancel(SHARE_MEDIA arg0) {
         Log.d("result","cancel__sina");
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		Log.d("result", platform.toString() + t.getMessage());
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		platform.name().equals("WEIXIN_FAVORITE");
	}

	@Override
	public void onStart(SHARE_MEDIA arg0) {
		Log.d("result","__sina");
	}
	
}
