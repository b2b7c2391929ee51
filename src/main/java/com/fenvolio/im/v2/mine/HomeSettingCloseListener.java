/*
 * Click handler that finishes the HomeSettingActivity it was built with, which closes that screen
 * when the bound view is tapped.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class HomeSettingCloseListener implements View.OnClickListener {

    final HomeSettingActivity activity;

    HomeSettingCloseListener(HomeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
