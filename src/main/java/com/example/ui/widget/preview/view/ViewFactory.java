/*
 * Builds the view that shows one preview item: media types 1 and 2 go to an overridable custom
 * hook, and every other type gets a new SubsamplingScaleImageView. Both the custom hook and
 * createViewForUri return null here, so subclasses supply those views.
 */
package com.example.ui.widget.preview.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class ViewFactory {
    protected SubsamplingScaleImageView createImageView(Context context) {
        return new SubsamplingScaleImageView(context);
    }

    /**
     * Final, so subclasses change its results only through createImageView and createCustomView.
     */
    public final View createView(Context context, int mediaType, File curFile, int percent) {
        if (mediaType == 1 || mediaType == 2) {
            return createCustomView(context, mediaType, curFile, percent);
        }
        return createImageView(context);
    }

    protected View createCustomView(Context context, int mediaType, File curFile, int percent) {
        return null;
    }

    public View createViewForUri(Context context, Uri uri, ImageView.ScaleType scaleType) {
        return null;
    }
}
