/*
 * Sets out image loading for the live-class screens: display into an ImageView, display with
 * placeholders, display reported through an ImageLoadCallback, a blocking file download, and
 * drawable loading.
 */
package com.easefun.polyv.commonui.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Loads images for the live-class screens; GlideImageLoader does it with Glide.
 */
public interface ImageLoader {

    void display(Context context, String url, ImageView imageView);

    /**
     * Blocks until the image is in the cache, so it must not run on the main thread.
     */
    File downloadFile(Context context, String url) throws ExecutionException, InterruptedException;

    /**
     * placeHolder is a drawable resource id; progress and the result go to callback, not to an
     * ImageView.
     */
    void displayWithProgress(Context context, String url, int requestId, @DrawableRes int placeHolder, ImageLoadCallback callback);

    /**
     * Both placeholders are drawable resource ids.
     */
    void displayWithPlaceholder(Context context, String url, @DrawableRes int errorPlaceHolder, @DrawableRes int placeHolder, ImageView imageView);

    Drawable loadDrawable(Context context, String url);
}
