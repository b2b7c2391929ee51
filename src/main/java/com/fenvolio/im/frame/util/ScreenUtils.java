/*
 * Static helpers for display size, status bar height, screen size class and orientation. Two
 * screenshot methods copy the decor view's drawing cache into a bitmap cropped to the display
 * size. The private constructor throws, so the class is used only through its static methods.
 */
package com.fenvolio.im.frame.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class ScreenUtils
{

    private ScreenUtils()
    {
        throw new UnsupportedOperationException(
                "cannot be instantiated");
    }


    public static int getScreenHeight(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics on the default display reports the app's usable area, which can leave out
        // system bars such as the navigation bar.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context)
    {
        Class<?> dimenClass;
        Object dimens;
        Field field;
        int statusBarHeightId;
        // Stays -1 when the reflective lookup fails, for example when the internal resource class
        // cannot be reached.
        int statusBarHeight = -1;
        try
        {
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimens = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            // The static field holds the resource id; for a static field, the object passed to get
            // is ignored.
            statusBarHeightId = Integer.parseInt(field.get(dimens).toString());

            statusBarHeight = context.getResources()
                    .getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    public static boolean isLargeScreen(Context context)
    {
        // configuration.screenLayout会将屏幕分为4组
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPortrait(Context context)
    {
        return context.getResources().getConfiguration().orientation == (Configuration.ORIENTATION_PORTRAIT);
    }

    public static Bitmap captureScreen(Activity activity)
    {
        View cv = activity.getWindow().getDecorView();
        // Renders the window into the drawing cache, then crops it to the display size starting at
        // the top-left corner.
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        bmp = Bitmap.createBitmap(bmp, 0, 0, width, height);
        cv.destroyDrawingCache();
        return bmp;
    }

    public static Bitmap captureScreenWithoutStatusBar(Activity activity)
    {
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame gives the status bar height, so the crop starts there and
        // shrinks by the same amount. For example, a 1920-pixel display with a top of 72 keeps
        // rows 72 to 1919, which is 1848 rows.
        int statusBarHeight = frame.top;
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        bmp = Bitmap.createBitmap(bmp, 0, statusBarHeight, width, height
                - statusBarHeight);
        cv.destroyDrawingCache();
        return bmp;
    }

    // 不检测刘海屏，始终返回false
    public static boolean isNotchScreen() {
        return false;
    }
}
