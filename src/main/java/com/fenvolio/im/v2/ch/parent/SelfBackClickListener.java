/*
 * Click listener that closes the ChildSelfStudyInfo screen it holds by calling finish on it.
 */
package com.fenvolio.im.v2.ch.parent;

import android.view.View;

class SelfBackClickListener implements View.OnClickListener {
    final ChildSelfStudyInfo activity;

    SelfBackClickListener(ChildSelfStudyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
