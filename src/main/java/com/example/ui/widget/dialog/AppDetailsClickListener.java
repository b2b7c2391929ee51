/*
 * A dialog button listener that keeps the activity it was made with. On a click it dismisses the
 * dialog first, then asks DialogFactory.openAppDetails to open that activity's settings page.
 */
package com.example.ui.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "设置" of the microphone permission dialog: closes it and opens the app's system settings page.
 */
final class AppDetailsClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    AppDetailsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DialogFactory.openAppDetails(activity);
    }
}
