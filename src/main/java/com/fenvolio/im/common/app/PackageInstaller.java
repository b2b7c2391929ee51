/*
 * Starts another installed app's launcher activity through the package manager and passes it an
 * int "enable" extra. The only instance is the eager INSTANCE, because the constructor is private.
 */
package com.fenvolio.im.common.app;

import android.content.Context;
import android.content.Intent;

/**
 * Opens other installed apps of the school platform.
 */
public class PackageInstaller {

    public static final PackageInstaller INSTANCE = new PackageInstaller();

    private PackageInstaller() {
    }

    /**
     * Starts the app's launcher screen with whether its module is enabled here ("enable", 1 or
     * 0); an app without a launcher screen is not started.
     */
    public void launchApp(Context context, String packageName, int enable) {
        // getLaunchIntentForPackage gives null when the package is absent or has no launcher
        // activity, so the call returns quietly.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.putExtra("enable", enable);
        // NEW_TASK allows starting from a non-activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
