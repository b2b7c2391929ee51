/*
 * Button handler for CheckTaskCallback's general notice. It dispatches event 101 on EventBus2,
 * posts "refresh" on the default greenrobot EventBus and cancels the dialog, in that order, and
 * finishes no Activity.
 */
package com.fenvolio.im.marktask;

import android.content.DialogInterface;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;

import org.greenrobot.eventbus.EventBus;

class CheckTaskRefreshListener implements DialogInterface.OnClickListener {
    final CheckTaskCallback owner;

    CheckTaskRefreshListener(CheckTaskCallback checkTaskCallback) {
        owner = checkTaskCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Event event = new Event(101);
        EventBus2.getInstance().dispatch(event);
        EventBus.getDefault().post("refresh");
        dialogInterface.cancel();
    }
}
