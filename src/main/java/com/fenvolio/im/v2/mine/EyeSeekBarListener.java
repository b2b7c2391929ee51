/*
 * Seek-bar listener that turns slider progress into a window brightness level on the EyeActivity.
 * Each change is applied at once, but the value is written to preferences only when the drag ends.
 * savedProgress is the state the two callbacks share.
 */
package com.fenvolio.im.v2.mine;

import android.widget.SeekBar;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.PreferenceUtils;

class EyeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final EyeActivity activity;

    EyeSeekBarListener(EyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Clamps progress to 1..255: 0 becomes 1, values above 255 become 255 (for example 300
        // gives 255), and values in between pass through unchanged.
        int tempProgress = (progress > 0) ? progress
                : 1;
        activity.savedProgress = tempProgress < 256 ? tempProgress : 255;
        activity.setScreenBrightness(activity.savedProgress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saves the last value written by onProgressChanged, so the preference is written once per
        // drag rather than on every step.
        PreferenceUtils.putInt(C2HW_Application.getAppContext(),
                "seek_progress", activity.savedProgress);
    }
}
