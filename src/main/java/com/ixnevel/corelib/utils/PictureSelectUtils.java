/*
 * select stores the callback and opens the device's picker. The page passes its result to
 * onActivityResultCb, which decodes the chosen picture, writes it as a JPEG at quality 90 and
 * hands both the bitmap and the file to the callback. Only one pick is pending at a time.
 */
package com.ixnevel.corelib.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnevel.corelib.ui.CutActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a picture from the device; the picture is saved as a JPEG at
 * CutActivity's path and handed to the callback. The page hands its onActivityResult on to this.
 */
public class PictureSelectUtils {

    static final int REQUEST_PICK = 10001;
    private static final PictureSelectUtils INSTANCE = new PictureSelectUtils();

    private EpzPictureSelectedCallback pending;

    public static PictureSelectUtils getInstance() {
        return INSTANCE;
    }

    void select(Activity activity, EpzPictureSelectedCallback callback, Options options) {
        // A second select made before a result arrives replaces the first callback.
        pending = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public void onActivityResultCb(Activity activity, int requestCode, int resultCode, Intent data) {
        // Returns without clearing the pending callback, so after a cancel the same callback is
        // still waiting.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || pending == null) {
            return;
        }
        // Always the same file, so each pick overwrites the previous picture.
        File file = new File(CutActivity.getAvatarPath(activity) + CutActivity.AVATAR_PATH);
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            // decodeStream gives null for data that is not a picture; compress then throws a
            // NullPointerException, and the catch turns it into the failure toast.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Called inside the try, so an exception thrown by the callback also shows the failure
            // toast.
            pending.onPictureSelectedCallback(bitmap, file);
        } catch (IOException | RuntimeException e) {
            ToastUtils.showShort("图片读取失败");
        }
        // Cleared after both success and failure, so one pick calls back at most once.
        pending = null;
    }

    public interface EpzPictureSelectedCallback {
        void onPictureSelectedCallback(Bitmap bitmap, File file);
    }

    /**
     * How a picture is picked; the device's picker decides everything so far.
     */
    public static class Options {
    }
}
