/*
 * Converts dp to pixels by handing the call to DensityUtil2, so both helpers always give the same
 * result.
 */
package com.example.ui.util;

import android.content.Context;

/**
 * dp to pixel conversion for the task screens; the same rounding as DensityUtil2.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil2.dpToPx(context, dp);
    }
}
