/*
 * Confirms deleting the voice answer. It stops playback, closes the dialog and drops the help's
 * voiceItem. It then shows the answer button in place of the voice view and resets the voice
 * state.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;
import android.view.View;

import com.fenvolio.im.frame.audio.VoicePlayer;

class DeleteAnswerConfirmListener implements DialogInterface.OnClickListener {
    final DeleteAnswerClickListener owner;

    DeleteAnswerConfirmListener(DeleteAnswerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VoicePlayer.getInstance().stop();
        dialog.cancel();
        owner.help.voiceItem = null;
        owner.help.answerBtnView.setVisibility(View.VISIBLE);
        owner.help.answerVoiceView.setVisibility(View.GONE);
        owner.help.resetVoiceState();
    }
}
