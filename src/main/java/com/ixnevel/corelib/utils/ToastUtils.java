/*
 * Every public method funnels into toast, which moves to the main thread when needed and uses the
 * application context so no page is held.
 */
package com.ixnevel.corelib.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.galnerex.mrouter.account.AppConfig;

/**
 * Toasts shown with the application context, always on the main thread.
 */
public class ToastUtils {

    public static void show(String msg) {
        showShort(msg);
    }

    public static void showShort(String msg) {
        toast(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showLong(String msg) {
        toast(msg, Toast.LENGTH_LONG, false);
    }

    public static void showCenterToast(String msg) {
        toast(msg, Toast.LENGTH_SHORT, true);
    }

    public static void showCenterToast(int resId) {
        showCenterToast(XSResourceUtil.getString(resId));
    }

    private static void toast(String msg, int duration, boolean center) {
        UIThreadUtil.ensureRunOnMainThread(() -> {
            // The application context lets a toast show even after the calling page has closed.
            Toast toast = Toast.makeText(AppConfig.getInstance().getApplication(), msg, duration);
            if (center) {
                // CENTER with zero offsets puts the toast in the middle of the screen.
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }
}
