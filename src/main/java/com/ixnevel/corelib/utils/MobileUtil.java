/*
 * Reads package facts from the application held by AppConfig, so it relies on AppConfig already
 * holding the application.
 */
package com.ixnevel.corelib.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.galnerex.mrouter.account.AppConfig;

/**
 * The app's package, version and debug flag.
 */
public class MobileUtil {

    public static String getPackageName() {
        return AppConfig.getInstance().getApplication().getPackageName();
    }

    /**
     * "" when the package has no version name.
     */
    public static String getAppVersionName() {
        try {
            String name = AppConfig.getInstance().getApplication().getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            // A missing version name and a package that is not found both give "", so callers
            // never get null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isApkDebugable(Application application) {
        // True when the app is built or declared debuggable, as the platform's flag reports.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
