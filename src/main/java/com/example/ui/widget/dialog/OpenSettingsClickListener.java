/*
 * Dialog button listener that opens the system's main Settings screen from the stored activity and
 * then dismisses the dialog; showNetworkUnstable uses it so the user can change networks.
 */
package com.example.ui.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    OpenSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        dialog.dismiss();
    }
}
