/*
 * Finishes ChangeClassActivity when its back view is clicked; no subjects are saved and no request
 * is sent.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

class ChangeClassBackListener implements View.OnClickListener {
    final ChangeClassActivity activity;

    ChangeClassBackListener(ChangeClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
