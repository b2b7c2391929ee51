/*
 * Finishes the PwdEditActivity it was built with whenever the bound view is clicked.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final PwdEditActivity activity;

    FinishClickListener(PwdEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
