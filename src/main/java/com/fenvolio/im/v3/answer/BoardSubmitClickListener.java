/*
 * Click handler that calls BoardActivity.submitAnswers directly and keeps only the activity
 * reference needed for that call.
 */
package com.fenvolio.im.v3.answer;

import android.view.View;

class BoardSubmitClickListener implements View.OnClickListener {

    final BoardActivity activity;

    BoardSubmitClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitAnswers();
    }
}
