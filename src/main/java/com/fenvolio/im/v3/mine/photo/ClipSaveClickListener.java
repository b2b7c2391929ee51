/*
 * Saves the clipped image as a JPEG in the app's cache directory. It then returns the file path to
 * the caller under BITMAP_KEY with RESULT_OK.
 */
package com.fenvolio.im.v3.mine.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.ToastUtils2;


class ClipSaveClickListener implements View.OnClickListener {
	final ImgClipActivity activity;
	final ImageView imageView;

	ClipSaveClickListener(ImgClipActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// The button is disabled to block repeat taps during the save; every path that does not
		// finish the activity enables it again.
		imageView.setEnabled(false);
		if (!FileUtils.checkStorage(activity)) {
			imageView.setEnabled(true);
			return;
		}
		try {
			Bitmap bitmap = activity.clipLayout.clip();
			// The current time in milliseconds names the file, followed by the ".jpg" suffix.
			String path = FileUtils.getDirPath(
					activity.getApplicationContext(), "cache")
					+ System.currentTimeMillis()
					+ ImgClipActivity.JPG_SUFFIX;
			ImageCompressor.saveBitmap(path, bitmap);
			Intent intent = new Intent();
			intent.putExtra(ImgClipActivity.BITMAP_KEY, path);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} catch (Exception e) {
			imageView.setEnabled(true);
			// The toast includes the exception's text as the failure reason.
			ToastUtils2.showShortToast(activity, "无法储存图片\n错误原因:"
					+ e.toString());
		}
	}
}
