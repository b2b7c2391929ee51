/*
 * Controller listener used by ImageLoader.loadAndAdjustSize. When the final image arrives, it
 * copies the decoded pixel width and height into the layout params captured at construction and
 * reapplies them to the view. Intermediate images are only logged, and failures only print their
 * stack trace.
 */
package com.example.ui.util;

import android.graphics.drawable.Animatable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

class LayoutResizeListener extends BaseControllerListener<ImageInfo> {
    final ImageLoader loader;
    final SimpleDraweeView view;
    final ViewGroup.LayoutParams layoutParams;
    LayoutResizeListener(ImageLoader loader, ViewGroup.LayoutParams layoutParams, SimpleDraweeView view) {
        this.loader = loader;
        this.layoutParams = layoutParams;
        this.view = view;
    }
    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        // A null image info leaves the layout unchanged.
        if (imageInfo == null) {
            return;
        }

        int imgHeight = imageInfo.getHeight();
        int imgWidth = imageInfo.getWidth();
        // Pixel sizes are used as they are, with no density conversion. For example, a 300x200
        // image sizes the view to 300x200 px.
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        // Setting the params again makes the view request a new layout. Changing the shared object
        // alone would not trigger one.
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
        Log.d("TAG", "Intermediate image received");
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        throwable.printStackTrace();
    }
}
