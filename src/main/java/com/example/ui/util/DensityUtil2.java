/*
 * Converts statically between dp, sp, pixels and dimension resources, reading the context's
 * current DisplayMetrics each time. Every dp input goes through dpToPx, and the other dp method
 * names are aliases of it.
 */
package com.example.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.DimenRes;

/**
 * Unit conversions between dp, sp and pixels for the current display. Pixel results are rounded to
 * the nearest whole pixel.
 */
public class DensityUtil2 {

    private DensityUtil2() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        // dp times density, then rounded: 10 dp at density 2.75 is 27.5, giving 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dp2px(Context context, float dp) {
        // Alias of dpToPx.
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Size of a dimension resource in pixels.
     */
    public static int toPixels(Context context, @DimenRes int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int sp2px(Context context, float sp) {
        // Uses scaledDensity, which includes the user's font scale, so the same number in sp can
        // give more pixels than in dp.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)));
    }

    /**
     * A dimension resource in dp, for sizes that callers pass on as dip (e.g. AbsoluteSizeSpan).
     */
    public static int getDimenSize(Context context, @DimenRes int dimenRes) {
        // Pixels divided by density, then rounded: 24 px at density 2.0 gives 12.
        return Math.round(context.getResources().getDimension(dimenRes) / metrics(context).density);
    }

    /**
     * A dimension resource in sp, for TextView.setTextSize.
     */
    public static float dimenToSp(Context context, @DimenRes int dimenRes) {
        // Not rounded; passing the result to setTextSize in sp gives back the resource's pixel
        // size.
        return context.getResources().getDimension(dimenRes) / metrics(context).scaledDensity;
    }

    public static int getScreenHeight(Context context) {
        // Read from the same display metrics as the conversions.
        return metrics(context).heightPixels;
    }
}
