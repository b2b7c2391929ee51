/*
 * Checks for, resolves and launches other installed Android packages by package name. launchApp
 * ties the helpers together: it gets a Context for the target through getPackageContext and a
 * launcher Intent through getLaunchIntent, and starts the activity only when both are non-null.
 * Lookup failures are printed and returned as false or null rather than thrown.
 */
package com.fenvolio.im.v3.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

public class AppUtil {
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A missing package throws NameNotFoundException before the assignment, which leaves
        // packageInfo null, so false means the package was not found.
        return packageInfo != null;
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        PackageManager pManager = context.getPackageManager();
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        List<ResolveInfo> apps = pManager.queryIntentActivities(resolveIntent, 1);

        String mainActivity = null;
        // Takes the first launcher activity in the query result whose package matches, so a
        // package with several launcher entries resolves to whichever is listed first.
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo ri = apps.get(i);
            if (ri.activityInfo.packageName.equals(packageName)) {
                mainActivity = ri.activityInfo.name;
                break;
            }

        }

        // With no match, mainActivity stays null and the method returns null instead of an intent
        // without a component.
        if (TextUtils.isEmpty(mainActivity)) {
            return null;
        }

        resolveIntent.setComponent(new ComponentName(packageName, mainActivity));

        return resolveIntent;
    }

    public static Context getPackageContext(Context context, String packageName) {
        // Asking for the caller's own package returns the given context itself.
        if (context.getPackageName().equals(packageName)) {
            return context;
        }

        Context pkgContext = null;
        try {
            pkgContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pkgContext;
    }

    public static boolean launchApp(Context context, String packageName) {
        Context pkgContext = getPackageContext(context, packageName);
        Intent it = getLaunchIntent(context, packageName);
        // The intent carries FLAG_ACTIVITY_NEW_TASK, which lets it start from a non-activity
        // context such as one from createPackageContext.
        if (pkgContext != null && it != null) {
            pkgContext.startActivity(it);
            return true;
        }

        return false;
    }
}
