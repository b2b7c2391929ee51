/*
 * Supplies Fresco SimpleDraweeView instances to the preview code. createCustomView shows an
 * already downloaded file with animations playing automatically, and createViewForUri shows any
 * URI directly. Each builds a controller from Fresco's shared builder and turns the requested
 * scaling into a Fresco ScaleType through one of two private mappings.
 */
package com.example.ui.widget.bigimage.loader.impl;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.example.ui.widget.preview.view.ViewFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Fresco 工厂
 * 使用 {@link SimpleDraweeView}
 */
public class FrescoImageViewFactory extends ViewFactory {

    @Override
    protected View createCustomView(Context context, int type, File source, int index) {
        DraweeView<GenericDraweeHierarchy> draweeView = new SimpleDraweeView(context);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("file://" + source.getAbsolutePath()))
                .setAutoPlayAnimations(true) // 自动播放gif动画
                .build();
        draweeView.setController(controller);
        final GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        // The scale type comes from the index argument, not from type.
        hierarchy.setActualImageScaleType(toFrescoScaleTypeFromIndex(index));
        return draweeView;
    }

    private ScalingUtils.ScaleType toFrescoScaleTypeFromIndex(final int scaleTypeIndex) {
        // Values 0 through 6 each pick one type; 3, 7 and any other value give FIT_CENTER, so
        // index 1 yields CENTER_CROP and index 9 yields FIT_CENTER.
        switch (scaleTypeIndex) {
            case 0:
                return ScalingUtils.ScaleType.CENTER;
            case 1:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case 2:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case 3:
            case 7:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case 4:
                return ScalingUtils.ScaleType.FIT_END;
            case 5:
                return ScalingUtils.ScaleType.FIT_START;
            case 6:
                return ScalingUtils.ScaleType.FIT_XY;
        }
        return ScalingUtils.ScaleType.FIT_CENTER;
    }

    @Override
    public View createViewForUri(final Context context, final Uri uri, ImageView.ScaleType initScaleType) {
        DraweeView<GenericDraweeHierarchy> draweeView = new SimpleDraweeView(context);
        // Unlike createCustomView, this controller does not set animations to play automatically.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .build();
        // With a null scale type the hierarchy keeps its default, and toFrescoScaleType only
        // receives non-null values, since a switch on null would throw.
        if (null != initScaleType) {
            final GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            hierarchy.setActualImageScaleType(toFrescoScaleType(initScaleType));
        }

        draweeView.setController(controller);
        return draweeView;
    }

    private ScalingUtils.ScaleType toFrescoScaleType(final ImageView.ScaleType scaleType) {
        // Each case maps to the Fresco constant of the same name; MATRIX has no counterpart and
        // falls to FIT_CENTER through default.
        switch (scaleType) {
            case CENTER:
                return ScalingUtils.ScaleType.CENTER;
            case CENTER_CROP:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case CENTER_INSIDE:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case FIT_END:
                return ScalingUtils.ScaleType.FIT_END;
            case FIT_START:
                return ScalingUtils.ScaleType.FIT_START;
            case FIT_XY:
                return ScalingUtils.ScaleType.FIT_XY;
            case FIT_CENTER:
            default:
                return ScalingUtils.ScaleType.FIT_CENTER;
        }
    }
}
