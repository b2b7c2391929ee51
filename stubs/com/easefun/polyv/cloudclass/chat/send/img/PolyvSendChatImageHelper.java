/*
 * Stands in for the Polyv live-class SDK's PolyvSendChatImageHelper (served by no registry): the
 * image shrinking it does before a chat image is sent: decoded scaled down by powers of two until
 * its longer side is at most 1280 px.
 */
package com.easefun.polyv.cloudclass.chat.send.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PolyvSendChatImageHelper {

    static final int MAX_SIDE = 1280;

    /** Null when the file is no image. */
    public static Bitmap compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
