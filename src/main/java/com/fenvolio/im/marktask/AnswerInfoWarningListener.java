/*
 * Handles the button on the notice that AnswerInfoCallback shows when an answer can't be marked.
 * It dispatches event 101 on EventBus2, posts the string "refresh" on the default greenrobot
 * EventBus, cancels the dialog and then finishes the owner's Activity.
 */
package com.fenvolio.im.marktask;

import android.app.Activity;
import android.content.DialogInterface;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;

import org.greenrobot.eventbus.EventBus;

class AnswerInfoWarningListener implements DialogInterface.OnClickListener {
    /**
     * Kept to reach its context, which must be an Activity for the finish call.
     */
    final AnswerInfoCallback owner;

    AnswerInfoWarningListener(AnswerInfoCallback answerInfoCallback) {
        owner = answerInfoCallback;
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
