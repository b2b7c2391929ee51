package com.fenvolio.im.v3.nschool;

import android.view.View;

/**
 * Closes the host activity on click.
 */
class FinishClickListener implements android.view.View.OnClickListener {

    /**
     * Reference to host activity.
     */
    final NetSchoolActivity activity;


    /**
     * Constructs the listener.
     *
     * @param activity host activity.
     */
    FinishClickListener(final NetSchoolActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
