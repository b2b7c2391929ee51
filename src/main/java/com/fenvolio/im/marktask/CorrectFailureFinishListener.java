/*
 * Button handler for CorrectCallback's status-5 notice. It dispatches event 101 on EventBus2,
 * posts "refresh" on the default greenrobot EventBus, cancels the dialog and finishes the owner's
 * Activity, the same steps as CorrectStatusFinishListener.
 */
package com.fenvolio.im.marktask;

import android.app.Activity;
import android.content.DialogInterface;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;

import org.greenrobot.eventbus.EventBus;

class CorrectFailureFinishListener implements DialogInterface.OnClickListener {
    /**
     * Held for its context, which is cast to Activity when the button is pressed.
     */
    final CorrectCallback owner;

    CorrectFailureFinishListener(CorrectCallback correctCallback) {
        owner = correctCallback;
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
