/*
 * Implements ImageLoader on top of Fresco. load first looks the request up in Fresco's main disk
 * cache. A hit is reported through CacheHitRunnable on a local-storage-read thread, while a miss
 * starts an encoded-image fetch whose DataSource is subscribed with a LoadTask on a background
 * executor. Fetches in flight are kept per caller-supplied index, so a new load or a cancel with
 * the same index closes the earlier fetch. Later results reach the callback on the main thread.
 */
package com.example.ui.widget.bigimage.loader.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.example.ui.widget.bigimage.loader.ImageLoader;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fresco Loader implementation
 *
 */
public final class FrescoImageLoader implements ImageLoader {

    /**
     * Maps each index to its latest fetch; an entry is removed only by cancel or by the next load
     * with that index, not when the fetch ends.
     */
    private final ConcurrentHashMap<Integer, DataSource> pendingSources = new ConcurrentHashMap<>();

    private final Context context;
    private final DefaultExecutorSupplier executorSupplier;

    private FrescoImageLoader(Context context) {
        this.context = context;
        // This executor pool is separate from Fresco's pipeline, with its CPU-bound pool sized by
        // the processor count.
        executorSupplier = new DefaultExecutorSupplier(Runtime.getRuntime().availableProcessors());
    }

    public static FrescoImageLoader create(Context context) {
        return create(context, null, null);
    }

    public static FrescoImageLoader create(Context context, ImagePipelineConfig imagePipelineConfig) {
        return create(context, imagePipelineConfig, null);
    }

    public static FrescoImageLoader create(Context context, ImagePipelineConfig imagePipelineConfig, DraweeConfig draweeConfig) {
        // Every create call runs Fresco.initialize, which has to happen before load, prefetch or
        // resolveCachedFile use the pipeline.
        Fresco.initialize(context, imagePipelineConfig, draweeConfig);
        return new FrescoImageLoader(context);
    }

    @Override
    public void load(final int index, final Uri uri, final Callback callback) {
        ImageRequest request = ImageRequest.fromUri(uri);
        // The returned file counts as a hit whenever it exists: it is a disk-cache entry or,
        // failing that, the request's source file, so a URI naming an existing local file is
        // served without a fetch.
        final File photo = resolveCachedFile(request);

        if (photo.exists()) {
            final Runnable photoHitTask = new CacheHitRunnable(this, callback, photo);
            executorSupplier.forLocalStorageRead().execute(photoHitTask);
        } else {
            // These run synchronously on the caller's thread before the fetch is issued, so
            // progress always starts at 0.
            callback.onStart();
            callback.onProgress(0);
            final DataSource<CloseableReference<PooledByteBuffer>> dataSource =
                    Fresco.getImagePipeline().fetchEncodedImage(request, true);
            dataSource.subscribe(new LoadTask(this, context, callback), executorSupplier.forBackgroundTasks());
            // Any earlier source for this index is closed before the new one is tracked; swapping
            // the two calls would close the fetch just started.
            cancelRequest(index);
            trackSource(index, dataSource);
        }
    }

    @Override
    public void prefetch(Uri uri) {
        // The returned source is not tracked, so cancel cannot stop a prefetch.
        Fresco.getImagePipeline()
                .prefetchToDiskCache(ImageRequest.fromUri(uri), false);
    }

    @Override
    public void cancel(int index) {
        cancelRequest(index);
    }

    private void trackSource(int index, DataSource dataSource) {
        pendingSources.put(index, dataSource);
    }

    private void cancelRequest(int index) {
        DataSource dataSource = pendingSources.remove(index);
        if (null != dataSource) {
            dataSource.close();
        }
    }

    private File resolveCachedFile(final ImageRequest imageRequest) {
        final FileCache mainFileCache = ImagePipelineFactory.getInstance().getMainFileCache();
        final CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                .getEncodedCacheKey(imageRequest, false);
        final File source = imageRequest.getSourceFile();
        // A null resource also falls through to the source file. The cast expects the main disk
        // cache to return file-backed resources.
        if (mainFileCache.hasKey(cacheKey)) {
            final BinaryResource binaryResource = mainFileCache.getResource(cacheKey);
            if (null != binaryResource) {
                return ((FileBinaryResource) binaryResource).getFile();
            }
        }
        return source;
    }

    public static class MainThread {
        private static Handler mainHandler = new Handler(Looper.getMainLooper());

        public static void runOnMainThread(MainThread.Action action) {
            // Off the main thread the action is posted and runs later; on the main thread it runs
            // inline before this method returns.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new ActionRunnable(action));
            } else {
                action.action();
            }
        }


        public interface Action {
            void action();
        }
    }
}
