/*
 * Handles the large-screen update dialog's choice for an AppUpdater. A postpone notifies the
 * listener and stores state 5 and today's day of year, which the checkers compare to skip optional
 * offers for the rest of that day. Any other value starts the download path with no dialog to
 * close.
 */
package com.fenvolio.im.frame.update;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.TimeUtils;
import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class UpdateChoiceCallback implements ResultCallback<Integer> {

    final AppUpdater owner;

    UpdateChoiceCallback(AppUpdater updater) {
        this.owner = updater;
    }

    @Override
    public void onResult(Integer result) {
        // 0 means "later", anything else starts the update
        if (result == 0) {
            if (this.owner.listener != null) {
                this.owner.listener.onDismiss();
            }

            PreferenceUtils.putInt(this.owner.activity, "update_state", 5);
            PreferenceUtils.putInt(this.owner.activity, "last_update_choice_time", TimeUtils.getDayOfYear());
        } else {
            this.owner.downloadApk(this.owner.iconUrl, null);
        }

    }
}
