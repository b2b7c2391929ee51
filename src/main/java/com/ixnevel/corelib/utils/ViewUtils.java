/*
 * Sizes a view from the screen width, and passes photo picks on to PictureSelectUtils.
 */
package com.ixnevel.corelib.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small view helpers.
 */
public class ViewUtils {

    /**
     * Makes the view as high as a 16:9 picture as wide as the screen.
     */
    public static void measureHeightToScreenWidth16T9(Activity activity, View view) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The view must already have layout params, for example by being inflated into a parent,
        // or this throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Integer maths rounds down: a screen 1080 pixels wide gives 9720 / 16 = 607 pixels.
        params.height = width * 9 / 16;
        view.setLayoutParams(params);
    }

    public static void selectPhoto(Activity activity, PictureSelectUtils.EpzPictureSelectedCallback callback,
                                   PictureSelectUtils.Options options) {
        // The callback fires only if the page passes its onActivityResult on to
        // PictureSelectUtils.
        PictureSelectUtils.getInstance().select(activity, callback, options);
    }
}
