/*
 * Static helpers that check whether another app is installed, by delegating to AppInstallChecker,
 * and that start that app's launcher screen.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;
import android.content.Intent;

import com.fenvolio.im.common.app.AppInstallChecker;

/**
 * Checks for and starts another installed app (the launcher that handed the user over to this one).
 */
public class AppUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppInstallChecker.isAppInstalled(context, packageName);
    }

    /**
     * Starts the app's launcher screen; does nothing when the app has none.
     */
    public static void launchApp(Context context, String packageName) {
        // This is null when the package has no launcher activity or is not installed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK is required when context is not an Activity; it starts the other app in a
            // task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
