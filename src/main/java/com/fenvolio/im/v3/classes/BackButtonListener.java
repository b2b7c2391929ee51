/*
 * Ends the owning ClassMainActivity when the view this listener is attached to is clicked.
 */
package com.fenvolio.im.v3.classes;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final ClassMainActivity activity;

    BackButtonListener(ClassMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
