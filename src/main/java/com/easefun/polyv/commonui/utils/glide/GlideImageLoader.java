/*
 * Implements ImageLoader on Glide with plain display, blocking file and drawable fetches, and a
 * display that reports progress. On the progress path, a ProgressCallbackAdapter is registered
 * with ProgressManager under the URL and request id. ImageRequestListener then reports failure or
 * a final 100% tick, and ImageTarget hands the drawable to the same callback.
 */
package com.easefun.polyv.commonui.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.easefun.polyv.commonui.utils.image.ImageLoadCallback;
import com.easefun.polyv.commonui.utils.image.ImageLoader;
import com.easefun.polyv.commonui.utils.imageloader.glide.progress.ProgressManager;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * 基于 Glide 的图片加载器
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @WorkerThread
    @Override
    public File downloadFile(Context context, String url) throws ExecutionException, InterruptedException {
        // Blocks the calling thread until the download finishes; a failed load surfaces as
        // ExecutionException.
        return Glide.with(context).downloadOnly().load(url).submit().get();
    }

    @Override
    public void displayWithProgress(Context context, String url, int requestId, @DrawableRes int placeHolder, ImageLoadCallback callback) {
        // Whatever listener sits under this url and requestId is removed before the new adapter
        // for this call's callback is added.
        ProgressManager.removeListener(url, requestId);
        // 实现进度监听
        ProgressManager.addListener(url, requestId, new ProgressCallbackAdapter(this, callback));
        // 加载图片
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeHolder).transform(new CompressTransformation(context, url)))
                .listener(new ImageRequestListener(GlideImageLoader.this, callback, url, requestId))
                .into(new ImageTarget(GlideImageLoader.this, callback, url, requestId));
    }

    @Override
    public void displayWithPlaceholder(Context context, String url, @DrawableRes int errorPlaceHolder, @DrawableRes int placeHolder, ImageView imageView) {
        // DiskCacheStrategy.NONE keeps this image out of Glide's disk cache, so each call loads it
        // again unless it is still in memory.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .error(errorPlaceHolder)
                        .placeholder(placeHolder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    @Override
    public Drawable loadDrawable(Context context, String url) {
        try {
            // Integer.MIN_VALUE for both sides is Glide's Target.SIZE_ORIGINAL, so the drawable
            // keeps the source size; get() blocks the caller.
            return Glide.with(context)
                    .load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached only after an interrupt or a load failure, once its stack trace is printed, so
        // callers must handle null.
        return null;
    }

}
