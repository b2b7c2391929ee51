/*
 * Submits the paper through AnswerSheetNewActivity when the dialog reports 1; any other result is
 * ignored.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class DialogResultCallback implements ResultCallback<Integer> {

    final AnswerSheetNewActivity activity;

    DialogResultCallback(AnswerSheetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer integer) {
        if (integer == 1) {
            activity.submitPaper();
        }
    }
}
