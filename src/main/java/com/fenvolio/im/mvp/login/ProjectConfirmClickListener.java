/*
 * Runs on the confirm button that ThirdProgectActivity wires up in onCreate, and reads that
 * activity's package-visible adapter field directly at the moment of the tap.
 */
package com.fenvolio.im.mvp.login;

import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;

/**
 * Keeps the chosen project (-1 when none is chosen or the list has not loaded) and closes.
 */
class ProjectConfirmClickListener implements View.OnClickListener {
    final ThirdProgectActivity activity;

    ProjectConfirmClickListener(ThirdProgectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check is the only guard, so a tap before an adapter is set still closes the
        // screen, storing -1.
        long projectId = activity.adapter == null ? -1L : activity.adapter.getSelectedProjectId();
        PreferenceUtils.putLong(activity, "third_progectId", projectId);
        activity.finish();
    }
}
