/*
 * Night-mode switch handler. It stores the new checked state under the mode_night preference, then
 * adds the activity's mask view when on and removes it when off.
 */
package com.fenvolio.im.v2.mine;

import android.widget.CompoundButton;

import com.fenvolio.im.frame.util.PreferenceUtils;

class NightModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NormalActivity activity;
    NightModeCheckListener(NormalActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PreferenceUtils.putBoolean(activity.getApplicationContext(), "mode_night", b);
        if (b) {
            activity.addMaskView();
        } else {
            activity.removeMaskView();
        }
    }
}
