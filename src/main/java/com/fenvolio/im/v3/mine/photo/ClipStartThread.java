/*
 * Runs on a background thread and waits 100 ms. It then opens the image source named by the
 * intent's TYPE_KEY: the camera through CameraActivityLauncher, or the album picker limited to one
 * image with request code REQUEST_ALBUM. Any other value, including the default 0, opens nothing.
 */
package com.fenvolio.im.v3.mine.photo;

import android.content.Intent;

import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.lzy.imagepicker.ui.ImageGridActivity;

class ClipStartThread extends Thread {
	final ImgClipActivity activity;

	ClipStartThread(ImgClipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		int sourceType = activity.getIntent().getIntExtra(
				ImgClipActivity.TYPE_KEY, 0);
		if (sourceType == ImgClipActivity.REQUEST_CAMERA) {
			CameraActivityLauncher.requestCamera(activity.getActivity());
		} else if (sourceType == ImgClipActivity.REQUEST_ALBUM) {
			com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(1);
			Intent intent = new Intent(activity.getActivity(),
					ImageGridActivity.class);
			activity.startActivityForResult(intent,
					ImgClipActivity.REQUEST_ALBUM);
		}
	}
}
