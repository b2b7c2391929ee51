/*
 * Sets a page's window alpha; for example, 0.5 dims it and 1 makes it fully opaque again.
 */
package com.ixnevel.corelib.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims a page behind a pop-up.
 */
public class ActivityUtil {

    public static void updateActivityAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The changed attributes must be set back on the window, or the new alpha never takes
        // effect.
        activity.getWindow().setAttributes(params);
    }
}
