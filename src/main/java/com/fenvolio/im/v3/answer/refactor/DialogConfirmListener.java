/*
 * Submits the answer sheet's answers when the dialog result is 1. Any other result leaves the
 * sheet as it is.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class DialogConfirmListener implements ResultCallback<Integer> {
    final AnswerSheetActivity activity;
    DialogConfirmListener(AnswerSheetActivity activity) { this.activity = activity; }

    @Override
    public void onResult(Integer result) {
        if (result == 1) {
            activity.submitAnswers();
        }
    }
}
