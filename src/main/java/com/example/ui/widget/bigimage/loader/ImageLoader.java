package com.example.ui.widget.bigimage.loader;

import android.net.Uri;

import androidx.annotation.UiThread;

import java.io.File;

/**
 * URI ImageLoader
 *
 */
public interface ImageLoader {

    /**
     * Load image with specific uri
     *
     * @param index    image index
     * @param uri      Original image uri
     * @param callback result callback
     */
    void load(final int index, final Uri uri, final Callback callback);

    /**
     * Prefetch specific uri to disk cache
     *
     * @param uri Original prefetch uri
     */
    void prefetch(final Uri uri);

    /**
     * 取消加载图片
     *
     * @param index 图片index
     */
    void cancel(final int index);


    /**
     * Implementations expect these calls on the main thread.
     */
    @UiThread
    interface Callback {

        void onCacheHit(int imageType, File image);

        void onCacheMiss(int imageType, File image);

        void onStart();

        void onProgress(int progress);

        void onFinish();

        void onSuccess(File image);

        void onFail(Exception error);
    }
}
