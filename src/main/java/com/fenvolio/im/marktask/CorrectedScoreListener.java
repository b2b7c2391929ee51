/*
 * Button handler for CorrectCallback's status-7 notice. It dispatches event 1004 on EventBus2
 * carrying the rejected CorrectedData, then cancels the dialog; the screen stays open.
 */
package com.fenvolio.im.marktask;

import android.content.DialogInterface;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.mvp.correcttask.bean.CorrectBean;

class CorrectedScoreListener implements DialogInterface.OnClickListener {
    final CorrectCallback owner;
    /**
     * Captured when the dialog is built, so the event carries the reply that raised this dialog.
     */
    final CorrectBean.CorrectedData data;

    CorrectedScoreListener(CorrectCallback correctCallback, CorrectBean.CorrectedData correctedData) {
        owner = correctCallback;
        data = correctedData;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Event event = new Event(1004);
        event.setData(data);
        EventBus2.getInstance().dispatch(event);
        dialogInterface.cancel();
    }
}
