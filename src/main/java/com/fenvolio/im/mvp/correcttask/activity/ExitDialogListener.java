/*
 * Handles the confirm button of the correcting screen's exit dialog: with no pending questions it
 * broadcasts a refresh and leaves, otherwise it validates the entered score and then stays,
 * submits or leaves.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import android.content.DialogInterface;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.marktask.MarkTaskUtils;

import org.greenrobot.eventbus.EventBus;

class ExitDialogListener implements DialogInterface.OnClickListener {

    private final CorrectTaskActivity activity;

    ExitDialogListener(CorrectTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // With nothing pending, event 101 makes registered listeners such as the task list reload,
        // and a "refresh" string goes out on the greenrobot bus before finishing is set and the
        // screen closes.
        if (null==activity.pendingIndexes||activity.pendingIndexes.size()==0) {
            Event event = new Event(101);
            EventBus2.getInstance().dispatch(event);
            EventBus.getDefault().post("refresh");

            activity.finishing = true;
            activity.onBackPressed();
            return;
        }
        // The text is read before validation so code 2 submits exactly what was typed.
        String text = activity.scoreEdit.getText().toString();
        int code = activity.validateScore();
        switch (code) {
            // Code 1 returns without setting finishing, so the dialog closes and the screen stays
            // open.
            case 1:
                return;
            case 2:
                activity.finishing = true;
                MarkTaskUtils.postCorrect(activity, text, activity.allotRef, activity.currentQuestion.getQuestionId()+"");
                return;
            case 3:
            case 4:
                activity.finishing = true;
                activity.onBackPressed();
                return;
            default:
                activity.finishing = true;
                activity.onBackPressed();
        }
    }
}
