/*
 * Passes a dialog result to the answer-sheet activity: a result of 1 submits the paper, and any
 * other value does nothing.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class AnswerSheetDialogListener implements ResultCallback<Integer> {
    final AnswerSheetNewActivity activity;

    AnswerSheetDialogListener(AnswerSheetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer which) {
        if (which.intValue() == 1)
            activity.submitPaper();
    }
}
