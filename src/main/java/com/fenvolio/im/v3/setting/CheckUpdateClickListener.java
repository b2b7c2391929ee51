/*
 * Starts an update check when its view is clicked, building a fresh UpdateChecker from the owning
 * SettingActivity on each click, without the progress bar or hint text used at startup.
 */
package com.fenvolio.im.v3.setting;

import android.view.View;

import com.fenvolio.im.frame.update.UpdateChecker;

class CheckUpdateClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CheckUpdateClickListener(SettingActivity a)
    {
        activity=a;
    }
    @Override
    public void onClick(View v) {
        UpdateChecker mUpdateChecker = new UpdateChecker(activity.getSelf2());
        mUpdateChecker.requestUpdate();
    }
}
