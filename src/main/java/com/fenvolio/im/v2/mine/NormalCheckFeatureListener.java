/*
 * Click handler for NormalActivity. Each click creates a new UpdateChecker for the activity and
 * calls requestUpdate on it.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

import com.fenvolio.im.frame.update.UpdateChecker;

class NormalCheckFeatureListener implements View.OnClickListener {

    final NormalActivity activity;

    NormalCheckFeatureListener(NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new UpdateChecker(activity.getActivity()).requestUpdate();
    }
}
