/*
 * Finishes ScoreInfoActivity when the bound back view is clicked.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class ScoreInfoBackListener implements View.OnClickListener {
    final ScoreInfoActivity activity;

    ScoreInfoBackListener(ScoreInfoActivity scoreInfoActivity) {
        this.activity = scoreInfoActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
