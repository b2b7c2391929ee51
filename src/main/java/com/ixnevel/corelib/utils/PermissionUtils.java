/*
 * One shared instance keeps the callback of the request in flight. requestPermission calls back at
 * once when everything is already granted, otherwise it asks for all the listed permissions. The
 * page's result must reach onRequestPermissionsResult, which calls back only if every permission
 * was granted; a denial calls nothing.
 */
package com.ixnevel.corelib.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixnevel.corelib.callback.RequestPermissionCallBack;

/**
 * Asks for permissions and tells the caller once all are granted; the page hands its
 * onRequestPermissionsResult on to this.
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 0x5301;
    private static final PermissionUtils INSTANCE = new PermissionUtils();

    private RequestPermissionCallBack pending;

    public static PermissionUtils getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity, RequestPermissionCallBack callBack, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // A newer request replaces an older pending callback, which is then never called.
                pending = callBack;
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        // An empty permission list counts as all granted.
        callBack.onRequestPermissionSuccess();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        RequestPermissionCallBack callBack = pending;
        // Cleared before the checks, so a denied request leaves no stale callback for later
        // results.
        pending = null;
        // An empty result means the request was interrupted, for example by the dialog being
        // dismissed, and nothing is called.
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        callBack.onRequestPermissionSuccess();
    }
}
