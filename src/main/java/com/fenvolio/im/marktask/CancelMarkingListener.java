/*
 * Positive button of the status-3 dialog in CheckTaskCallback: it dispatches event 1006 on
 * EventBus2 with no payload and cancels the dialog, posting nothing on the greenrobot bus and
 * finishing nothing.
 */
package com.fenvolio.im.marktask;

import android.content.DialogInterface;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;

class CancelMarkingListener implements DialogInterface.OnClickListener {
    final CheckTaskCallback owner;

    CancelMarkingListener(CheckTaskCallback checkTaskCallback) {
        owner = checkTaskCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Event event = new Event(1006);
        EventBus2.getInstance().dispatch(event);
        dialogInterface.cancel();
    }
}
