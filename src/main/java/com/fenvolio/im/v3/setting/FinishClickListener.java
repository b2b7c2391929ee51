/*
 * Closes the settings screen when the back button is clicked, by finishing the SettingActivity it
 * holds.
 */
package com.fenvolio.im.v3.setting;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SettingActivity activity;

    FinishClickListener(SettingActivity a)
    {
        activity=a;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
