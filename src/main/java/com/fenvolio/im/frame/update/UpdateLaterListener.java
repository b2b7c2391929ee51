/*
 * Negative-button handler of AppUpdater's small-screen dialog. It tells the listener, if there is
 * one, that the offer was dismissed and closes the dialog. It then stores update_state 5 and
 * today's day of year in last_update_choice_time, which suppresses optional offers until the day
 * changes.
 */
package com.fenvolio.im.frame.update;

import android.content.DialogInterface;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.TimeUtils;

class UpdateLaterListener implements DialogInterface.OnClickListener {

    final AppUpdater owner;

    UpdateLaterListener(AppUpdater updater) {
        this.owner = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.owner.listener != null) {
            this.owner.listener.onDismiss();
        }

        dialog.cancel();
        PreferenceUtils.putInt(this.owner.activity, "update_state", 5);
        PreferenceUtils.putInt(this.owner.activity, "last_update_choice_time", TimeUtils.getDayOfYear());
    }
}
