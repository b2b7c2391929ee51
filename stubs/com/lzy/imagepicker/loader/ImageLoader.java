/*
 * Stands in for ImagePicker's ImageLoader: the app's loader that the picker screens draw their
 * images with.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    /**
     * ImagePicker's interface also declares clearMemoryCache.
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
