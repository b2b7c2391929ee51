/*
 * Finishes the ActivityCreateActivity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener {
    final ActivityCreateActivity activity;
    ActivityCloseListener(ActivityCreateActivity a){this.activity=a;}
        @Override
        public void onClick(View v) {
            activity.finish();
        }
}
