/*
 * Controller listener attached by ImageLoader.loadWithRetry. Whenever Fresco sets an image on the
 * view, it passes the image size to ImageLoader.fitToScreen, which rewrites the view's layout
 * size.
 */
package com.example.ui.util;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

class FitToScreenListener extends BaseControllerListener<ImageInfo> {
    final SimpleDraweeView view;
    final ImageLoader loader;
    FitToScreenListener(ImageLoader imageLoader, SimpleDraweeView v) {
        loader = imageLoader;
        view = v;
    }
    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        //图片显示不下，适配屏幕大小，所见即所得
        loader.fitToScreen(imageInfo, view);
    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
        // Resizing on intermediate images as well means progressive frames already size the view
        // before the final image arrives.
        loader.fitToScreen(imageInfo, view);
    }

}
