/*
 * Reacts to the eye-mode checkbox. It saves the state under "eye_type" and calls
 * registerLoginReceiver on the host SettingActivity. It then either enables the brightness bar and
 * reapplies the saved level, or disables the bar and hands brightness back to the system.
 */
package com.fenvolio.im.v3.setting.page;

import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v3.setting.SettingActivity;

class EyeModeListener implements CompoundButton.OnCheckedChangeListener {

    final ProEyeFragment fragment;

    EyeModeListener(ProEyeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PreferenceUtils.putBoolean(C2HW_Application.getAppContext(), "eye_type", b);
        ((SettingActivity) fragment.getActivity()).registerLoginReceiver();
        if (b) {
            fragment.brightnessBar.setEnabled(true);
            // Applying the level directly makes sure the window changes even if moving the bar
            // below does not call back into the seek listener.
            fragment.setBrightness(fragment.brightness);
            fragment.brightnessBar.setProgress(fragment.brightness);
        } else {
            fragment.brightnessBar.setEnabled(false);
            Window windows = fragment.getActivity().getWindow();
            WindowManager.LayoutParams layoutParam = windows.getAttributes();

            // -1 restores the system brightness
            layoutParam.screenBrightness = -1.0F;

            fragment.getActivity().getWindow().setAttributes(layoutParam);
        }
    }
}
