/*
 * Closes PushShowActivity by calling finish on it when the attached view is clicked.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PushShowActivity activity;

    CloseClickListener(PushShowActivity pushShowActivity) {
        this.activity = pushShowActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
