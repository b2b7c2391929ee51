/*
 * Forwards each dialog button click, with the dialog, the button index and the Activity given to
 * create, to DialogFactory.activityFinishCallback. Each create call makes a new listener bound to
 * that one Activity.
 */
package com.example.ui.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;

final class ActivityClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    private ActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(Activity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFactory.activityFinishCallback(activity, dialog, which);
    }
}
