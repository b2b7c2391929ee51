/*
 * Runs as the positive button of the delete-voice dialog. It closes the dialog, drops the recorded
 * voice, shows the record view again in place of the player view, and then refreshes the finish
 * button.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.DialogInterface;
import android.view.View;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final DeleteLongClickListener parent;


    DeleteCancelListener(DeleteLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        parent.activity.recordedVoice=null;
        parent.activity.voiceView.setVisibility(View.VISIBLE);
        parent.activity.answerVoiceView.setVisibility(View.GONE);
        // This runs last, so the refresh already sees recordedVoice as null.
        parent.activity.updateFinishButton();
    }

}
