/*
 * Finishes the ClassmatesActivity it was built with whenever the bound view is clicked.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ClassmatesActivity activity;

    CloseClickListener(ClassmatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
