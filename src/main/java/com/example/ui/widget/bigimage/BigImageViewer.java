/*
 * Holds one process-wide ImageLoader, which callers install with initialize and read back through
 * the static methods; prefetch forwards URIs to it. Each initialize call replaces the previous
 * instance, and any read before the first call throws IllegalStateException.
 */
package com.example.ui.widget.bigimage;

import android.net.Uri;

import com.example.ui.widget.bigimage.loader.ImageLoader;

public final class BigImageViewer {

    private static volatile BigImageViewer instance;

    private final ImageLoader imageLoader;

    private BigImageViewer(final ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public static void initialize(final ImageLoader imageLoader) {
        instance = new BigImageViewer(imageLoader);
    }

    public static ImageLoader getImageLoader() {
        if (null == instance) {
            throw new IllegalStateException("You must initialize BigImageViewer before use it!");
        }
        return instance.imageLoader;
    }

    public static void prefetch(final Uri... uris) {
        if (null == uris) {
            return;
        }
        // This line is reached even for an empty array, so an empty prefetch before initialize
        // still throws; only a null array returns quietly.
        final ImageLoader loader = getImageLoader();
        for (final Uri uri : uris) {
            loader.prefetch(uri);
        }
    }
}
