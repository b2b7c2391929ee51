/*
 * Calls submitAnswers on the activity only when the dialog reports 1, the same behaviour as
 * DialogConfirmListener.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class DialogSubmitListener implements ResultCallback<Integer> {
    final AnswerSheetActivity activity;
    DialogSubmitListener(AnswerSheetActivity activity) { this.activity = activity; }

    @Override
    public void onResult(Integer r) {
        if (r == 1) {
            activity.submitAnswers();
        }
    }
}
