/*
 * Confirms the switch of answer mode from the dialog that SwitchModeClickListener builds. It
 * closes the dialog and calls AuthApi.getQuestionByType for the fragment's paper and question, and
 * SwitchAnswerModeCallback handles the reply.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.DialogInterface;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.utils.AuthApi;

class AnswerModeConfirmListener implements DialogInterface.OnClickListener {
    final SwitchModeClickListener owner;

    AnswerModeConfirmListener(SwitchModeClickListener ownerRef) {
        this.owner = ownerRef;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.fragment.blankCheckBox.setChecked(owner.fragment.blankCheckBox.isChecked());
        dialogInterface.cancel();
        // A quesStatus of 1 sends type "1"; every other value sends "2".
        AuthApi.getQuestionByType(owner.fragment.getContext(), owner.fragment.paperId, String.valueOf(owner.fragment.getQuestionId()),
                owner.fragment.quesStatus == 1 ? "1" : "2",
                new CallbackWrapper(new SwitchAnswerModeCallback(this)));
    }

}
