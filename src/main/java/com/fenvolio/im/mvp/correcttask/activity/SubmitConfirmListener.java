/*
 * Confirm button of the submit dialog: cancels the dialog, then posts the correction with the
 * string given at construction, allotRef and the current question's id.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import android.content.DialogInterface;

import com.fenvolio.im.marktask.MarkTaskUtils;

class SubmitConfirmListener implements DialogInterface.OnClickListener {

    private final CorrectTaskActivity activity;
    private final String questionIds;

    SubmitConfirmListener(CorrectTaskActivity activity, String questionIds) {
        this.activity = activity;
        this.questionIds = questionIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // currentQuestion is read when the button is pressed, not when the dialog was built.
        MarkTaskUtils.postCorrect(activity, questionIds, activity.allotRef, activity.currentQuestion.getQuestionId()+"");
    }
}
