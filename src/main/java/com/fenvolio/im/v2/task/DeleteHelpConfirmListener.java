/*
 * Yes-button handler for the long-press delete dialog. It closes the dialog, clears the help's
 * voiceItem, shows the answer button in place of the voice view and resets the voice state.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;
import android.view.View;

class DeleteHelpConfirmListener implements DialogInterface.OnClickListener {
    final AnswerLongClickListener owner;

    DeleteHelpConfirmListener(AnswerLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.help.voiceItem = null;
        owner.help.answerBtnView.setVisibility(View.VISIBLE);
        owner.help.answerVoiceView.setVisibility(View.GONE);
        owner.help.resetVoiceState();
    }
}
