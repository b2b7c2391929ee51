/*
 * Later-button handler of the optional update prompt. It calls the listener's onDismiss if one is
 * set, closes the dialog, and stores today's day of year as last_update_choice_time.
 * OptionalUpdateCallback writes the same record for value 0.
 */
package com.fenvolio.im.frame.update;

import android.content.DialogInterface;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.TimeUtils;

class LaterClickListener implements DialogInterface.OnClickListener {
    final OptionalUpdateController owner;
    LaterClickListener(OptionalUpdateController controller) {
        owner = controller;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(owner.listener != null) {
            owner.listener.onDismiss();
        }
        dialog.cancel();
        PreferenceUtils.putInt(owner.activity, "last_update_choice_time", TimeUtils.getDayOfYear());
    }
}
