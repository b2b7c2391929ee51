/*
 * Saves the night-mode checkbox state under the "mode_night" preference, which SettingActivity
 * reads to restore the box. It then adds or removes the activity's mask view to match.
 */
package com.fenvolio.im.v3.setting;

import android.widget.CompoundButton;

import com.fenvolio.im.frame.util.PreferenceUtils;

class NightModeCheckListener implements CompoundButton.OnCheckedChangeListener
{

    final SettingActivity activity;

    NightModeCheckListener(SettingActivity a)
    {
        activity=a;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.putBoolean(activity.getApplicationContext(), "mode_night", isChecked);
        if (isChecked) {
            activity.addMaskView();
        } else {
            activity.removeMaskView();
        }
    }
}
