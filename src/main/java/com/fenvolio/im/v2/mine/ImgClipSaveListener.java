/*
 * Save handler for the image clip screen. It crops the current clip from the activity's clipLayout
 * and writes it as a JPEG into the app's cache directory. It then returns that file path to the
 * caller as the "bitmap" extra with RESULT_OK. The view stays disabled while this runs and is
 * enabled again on every failure path.
 */
package com.fenvolio.im.v2.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.ToastUtils2;


class ImgClipSaveListener implements View.OnClickListener {

    final ImgClipActivity activity;
    final ImageView imageView;

    ImgClipSaveListener(ImgClipActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Disabling first stops repeated taps from starting a second save. The storage-check
        // return and the catch block both enable it again, while success finishes the activity
        // instead.
        imageView.setEnabled(false);
        if (!FileUtils.checkStorage(activity)) {
            imageView.setEnabled(true);
            return;
        }
        try {
            Bitmap bitmap = activity.clipLayout.clip();
            // The file name is the current time in milliseconds plus ".jpg", so each save writes a
            // separate file.
            String path = FileUtils.getDirPath(
                    activity.getApplicationContext(), "cache")
                    + System.currentTimeMillis() + ".jpg";
            ImageCompressor.saveBitmap(path, bitmap);
            Intent data = new Intent();
            data.putExtra("bitmap", path);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } catch (Exception e) {
            imageView.setEnabled(true);
            // Any exception from clipping or saving is shown with its text, and the screen stays
            // open so the user can try again.
            ToastUtils2.showShortToast(activity,
                    "无法储存图片" + "\n错误原因:" + e.toString());
        }
    }
}
