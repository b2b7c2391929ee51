/*
 * Closes the loading activity when clicked by calling its finish, with no other work done here.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final LoadingActivity activity;

    CloseClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
