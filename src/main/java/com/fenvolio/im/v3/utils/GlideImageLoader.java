/*
 * Adapts Glide to the image picker library's ImageLoader interface.
 */
package com.fenvolio.im.v3.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Draws the image picker's pictures with Glide: local paths as files, anything else as an
 * address.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // A path that begins with "/" is taken as an absolute file path and turned into a file
        // Uri. Other strings go to Glide as they are.
        Object source = path != null && path.startsWith("/") ? Uri.fromFile(new File(path)) : path;
        // override makes Glide decode the image at the requested width and height.
        Glide.with(activity).load(source).override(width, height).into(imageView);
    }
}
