/*
 * Click listener that finishes the ChildStudyInfo activity it holds, closing the statistics
 * screen.
 */
package com.fenvolio.im.v2.ch.parent;

import android.view.View;

class StudyBackClickListener implements View.OnClickListener {
    final ChildStudyInfo activity;

    StudyBackClickListener(ChildStudyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
