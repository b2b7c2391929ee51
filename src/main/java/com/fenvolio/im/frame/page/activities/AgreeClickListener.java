/*
 * Records that the user agreed by storing true under the "AGREE" preference. It then hides the
 * activity's agreement view and asks the activity to request permissions, in that order.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;

class AgreeClickListener implements View.OnClickListener {

    final LoadingActivity activity;

    AgreeClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtils.putBoolean(activity.getApplicationContext(),"AGREE", true);
        activity.agreeView.setVisibility(View.GONE);
        activity.requestPermissions();
    }

}
