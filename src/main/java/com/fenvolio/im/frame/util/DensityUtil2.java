/*
 * Screen-size helpers. dpToPx and sp2px multiply by the display's density or scaledDensity and add
 * 0.5 before truncating, so 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px. getScreenHeight reads
 * heightPixels from the default display's metrics.
 */
package com.fenvolio.im.frame.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts sizes given in dp or sp to pixels of the screen, and reads the screen's height.
 */
public class DensityUtil2 {

    /**
     * @return dp in pixels, rounded to the nearest pixel
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return sp in pixels, rounded to the nearest pixel
     */
    public static int sp2px(Context context, float sp) {
        // scaledDensity also follows the user's font-size setting, so the same sp grows with
        // larger system text.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
