/*
 * Shows a url in a SimpleDraweeView, either by setting it directly or through a request that
 * decodes the picture at a given size.
 */
package com.ixnevel.corelib.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads pictures into Fresco views.
 */
public class ImageLoaderUtils {

    public static void loadImage(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    /**
     * Decodes the picture at the given size, to save memory in lists.
     */
    public static void loadImage(Context context, SimpleDraweeView view, String url, int width, int height) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height));
        // Passing the old controller lets Fresco reuse it instead of building a new one each time
        // the view is bound, as happens in a list.
        view.setController(Fresco.newDraweeControllerBuilder().setOldController(view.getController())
                .setImageRequest(request.build()).build());
    }
}
