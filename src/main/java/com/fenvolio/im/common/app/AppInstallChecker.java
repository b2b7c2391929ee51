/*
 * Reports whether a package is installed by asking PackageManager for its info with no flags.
 * NameNotFoundException is logged and yields false; a found package yields true.
 */
package com.fenvolio.im.common.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fenvolio.im.frame.util.Logger;

public class AppInstallChecker {

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.verbose("isAppInstalled: " + e.toString());
        }

        return packageInfo != null;
    }

}
