/*
 * Click handler that finishes the PlayPointActivity it was built with, which closes the play point
 * list.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class PlayPointCloseListener implements View.OnClickListener {

    final PlayPointActivity activity;

    PlayPointCloseListener(PlayPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
