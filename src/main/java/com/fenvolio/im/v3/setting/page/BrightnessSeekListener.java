/*
 * Applies the seek bar's value to the window brightness on every change, and saves the resulting
 * level under "seek_progress" once the drag ends.
 */
package com.fenvolio.im.v3.setting.page;

import android.widget.SeekBar;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    final ProEyeFragment fragment;

    BrightnessSeekListener(ProEyeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Also runs for progress set in code; setBrightness clamps the value to 1..255.
        fragment.setBrightness(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.verbose("亮度开始设置");

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.verbose("亮度结束设置");
        // Saves the clamped level kept by the fragment rather than the raw progress, so a drag to
        // 0 is stored as 1.
        PreferenceUtils.putInt(C2HW_Application.getAppContext(), "seek_progress", fragment.brightness);
    }
}
