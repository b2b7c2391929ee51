/*
 * Click handler that calls BoardNewActivity.submitAnswers directly, the same action
 * BoardSubmitClickListener performs for BoardActivity.
 */
package com.fenvolio.im.v3.answer;

import android.view.View;

class NewActionClickListener implements View.OnClickListener {

    final BoardNewActivity activity;

    NewActionClickListener(BoardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitAnswers();
    }
}
