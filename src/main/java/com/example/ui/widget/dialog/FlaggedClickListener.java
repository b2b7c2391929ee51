/*
 * Binds a boolean flag and an Activity at create time. It forwards each dialog click, with both
 * values, the dialog and the button index, to DialogFactory.flaggedActivityFinishCallback, and
 * every create call makes a new instance.
 */
package com.example.ui.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;

final class FlaggedClickListener implements DialogInterface.OnClickListener {

    private final boolean flag;
    private final Activity activity;

    private FlaggedClickListener(boolean flag, Activity activity) {
        this.flag = flag;
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(boolean flag, Activity activity) {
        return new FlaggedClickListener(flag, activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFactory.flaggedActivityFinishCallback(flag, activity, dialog, which);
    }
}
