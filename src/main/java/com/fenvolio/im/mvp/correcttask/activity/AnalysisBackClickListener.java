/*
 * Closes the analysis screen on any click of the view it is set on.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import android.view.View;

class AnalysisBackClickListener implements View.OnClickListener {
    final AnswerAnalysisActivity activity;

    AnalysisBackClickListener(AnswerAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
