package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final SchoolSearchActivity activity;

    FinishClickListener2(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishes the activity held in activity.activity, not the listener's own field.
        activity.activity.finish();
    }
}
