/*
 * Glide bitmap transformation that replaces the decoded bitmap with the one from
 * PolyvSendChatImageHelper.compressImage, but only when the load path names a local file, and
 * hands it back through Glide's bitmap pool. GlideImageLoader.displayWithProgress passes the
 * request URL as that path, so remote URLs pass through unchanged. Equality, hashCode and the disk
 * cache key all rest on the fixed ID alone.
 */
package com.easefun.polyv.commonui.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.easefun.polyv.cloudclass.chat.send.img.PolyvSendChatImageHelper;

import java.io.File;
import java.security.MessageDigest;

public class CompressTransformation implements Transformation<Bitmap> {
    private static final int VERSION = 1;
    /**
     * Yields "CompressTransformation.1"; its bytes feed the disk cache key and its hash is the
     * hashCode.
     */
    private static final String ID = "CompressTransformation." + VERSION;
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private BitmapPool bitmapPool;
    //图片加载的路径
    private String filePath;


    CompressTransformation(Context context, String filePath) {
        // Takes the shared pool from the Glide singleton for this context.
        this(filePath, Glide.get(context).getBitmapPool());
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (new File(filePath).isFile()) {
            try {
                Bitmap resultBitmap = PolyvSendChatImageHelper.compressImage(filePath);
                // A null result or any thrown exception falls through to returning the untouched
                // input resource.
                if (resultBitmap != null) {
                    return BitmapResource.obtain(resultBitmap, bitmapPool);
                }
            } catch (Exception e) {

            }
        }
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal, whatever their path or pool, which agrees with the
        // ID-only hashCode below.
        return o instanceof CompressTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    private CompressTransformation(String filePath, BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
        this.filePath = filePath;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
