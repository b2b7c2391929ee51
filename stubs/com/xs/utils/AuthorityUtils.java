/*
 * Stands in for the speech-evaluation SDK's com.xs.utils.AuthorityUtils (served by no registry):
 * whether the app holds a permission.
 */
package com.xs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AuthorityUtils {

    public static boolean permissionChecks(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
