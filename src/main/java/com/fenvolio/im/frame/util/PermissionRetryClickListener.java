/*
 * Dialog button handler for asking again: it closes the dialog and repeats the permission request
 * for the stored activity, permissions and request code.
 */
package com.fenvolio.im.frame.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

final class PermissionRetryClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;
    private final String[] permissions;
    private final int requestCode;

    PermissionRetryClickListener(final Activity activity, final String[] permissions, final int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

            dialog.cancel();
            // The outcome is delivered to the activity's onRequestPermissionsResult under the same
            // requestCode.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);

    }
}
