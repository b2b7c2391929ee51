/*
 * Confirmed deletion: it drops the stored recording, shows the record entry view again and hides
 * the recorded-answer view. It then has the activity re-check its finish button, since the
 * recording is gone.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.DialogInterface;
import android.view.View;

class DeleteConfirmListener implements DialogInterface.OnClickListener{

    final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener owner){

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        owner.activity.recordedVoice = null;
        owner.activity.voiceView.setVisibility(View.VISIBLE);
        owner.activity.answerVoiceView.setVisibility(View.GONE);
        //检查按钮
        owner.activity.updateFinishButton();
    }
}
