/*
 * Switch listener that turns custom brightness on or off for the EyeActivity. It first stores the
 * checked state under "eye_type". When on, it enables the seek bar and reapplies savedProgress.
 * When off, it disables the bar and hands brightness back to the system.
 */
package com.fenvolio.im.v2.mine;

import android.view.WindowManager;
import android.widget.CompoundButton;

import com.fenvolio.im.frame.util.PreferenceUtils;

class EyeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final EyeActivity activity;

    EyeSwitchListener(EyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.putBoolean(activity, "eye_type", isChecked);
        if (isChecked) {
            activity.brightnessBar.setEnabled(true);
            // Reapplies the last saved level and moves the bar to match, so switching back on
            // restores the earlier brightness.
            activity.setScreenBrightness(activity.savedProgress);
            activity.brightnessBar.setProgress(activity.savedProgress);
        } else {
            activity.brightnessBar.setEnabled(false);
            // A negative screenBrightness means the window no longer overrides the system level.
            // The changed attributes only take effect once they are set back on the window.
            WindowManager.LayoutParams attributes = activity.getWindow()
                    .getAttributes();
            // 恢复跟随系统亮度
            attributes.screenBrightness = -1f;
            activity.getWindow().setAttributes(attributes);
        }
    }
}
