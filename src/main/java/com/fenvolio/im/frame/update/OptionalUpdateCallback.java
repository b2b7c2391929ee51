/*
 * Large-screen result handler for the optional prompt. Value 0 calls the listener's onDismiss, if
 * one is set, and stores today's day of year as last_update_choice_time, matching the later
 * button. Any other value opens the progress dialog, which starts the download.
 */
package com.fenvolio.im.frame.update;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.TimeUtils;
import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class OptionalUpdateCallback implements ResultCallback<Integer> {
    final OptionalUpdateController owner;
    OptionalUpdateCallback(OptionalUpdateController controller) {
        owner = controller;
    }

    @Override
    public void onResult(Integer value) {
        if(value == 0) {
            if(owner.listener != null) {
                owner.listener.onDismiss();
            }
            PreferenceUtils.putInt(owner.activity, "last_update_choice_time", TimeUtils.getDayOfYear());
        } else {
            owner.showProgressDialog();
        }
    }
}
