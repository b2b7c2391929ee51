/*
 * Button handler for CorrectCallback's status-4 notice. It dispatches event 101 on EventBus2,
 * posts "refresh" to the default greenrobot EventBus and cancels the dialog, then finishes the
 * owner's Activity last, after both buses have been notified.
 */
package com.fenvolio.im.marktask;

import android.app.Activity;
import android.content.DialogInterface;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;

import org.greenrobot.eventbus.EventBus;

class CorrectStatusFinishListener implements DialogInterface.OnClickListener {
    /**
     * Its context must be an Activity, because it is cast for the finish call.
     */
    final CorrectCallback owner;

    CorrectStatusFinishListener(CorrectCallback correctCallback) {
        this.owner = correctCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Event event = new Event(101);
        EventBus2.getInstance().dispatch(event);
        EventBus.getDefault().post("refresh");
        dialogInterface.cancel();
        ((Activity) owner.context).finish();
    }
}
