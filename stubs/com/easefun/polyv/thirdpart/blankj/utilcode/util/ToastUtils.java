/*
 * Stands in for the Polyv SDK's bundled copy of blankj's ToastUtils (served by no registry):
 * shows a toast through the application that PolyvCloudClassApp was started with.
 */
package com.easefun.polyv.thirdpart.blankj.utilcode.util;

import android.widget.Toast;

import com.easefun.polyv.cloudclassdemo.PolyvCloudClassApp;

public class ToastUtils {

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        if (PolyvCloudClassApp.getApp() != null) {
            // Shows the toast on the calling thread, where blankj's ToastUtils posts it to the
            // main thread.
            Toast.makeText(PolyvCloudClassApp.getApp(), text, duration).show();
        }
    }
}
