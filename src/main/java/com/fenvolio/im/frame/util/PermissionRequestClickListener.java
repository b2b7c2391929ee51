/*
 * Dialog button handler that closes the dialog and then asks the system to grant the given
 * permissions for the given activity, under the given request code.
 */
package com.fenvolio.im.frame.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String[] permissions;
    private final int requestCode;

    PermissionRequestClickListener(final Activity activity, final String[] permissions, final int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The result reaches the activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
