/*
 * Eye-protection settings: a checkbox switches the mode, and a seek bar sets the window brightness
 * while the mode is on. The saved level is read in onCreateView and shown on the bar in
 * onViewCreated. The bar is enabled only when "eye_type" is saved as true. EyeModeListener and
 * BrightnessSeekListener share this fragment's brightness field and bar to apply and store
 * changes.
 */
package com.fenvolio.im.v3.setting.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;

/**
 * 护眼模式
 */
public class ProEyeFragment extends Fragment {

    SeekBar brightnessBar;

    /**
     * Last applied level in 1..255; it is 100 until the saved value is read.
     */
    int brightness = 100;

    private CheckBox eyeModeBox;
    private View rootView;

    /**
     * Clamps to 1..255 and maps the result linearly onto the window's 0..1 scale: 100 gives
     * 100/255, about 0.39, and 0 is raised to 1, about 0.004.
     */
    public void setBrightness(int num) {
        Logger.verbose("亮度：" + num);
        if (num < 1) {
            num = 1;
        } else if (num > 255) {
            num = 255;
        }

        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float screen = num / 255f;
        lp.screenBrightness = screen;
        getActivity().getWindow().setAttributes(lp);

        brightness = num;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_eye_mode, container, false);
        brightness = PreferenceUtils.getInt2(C2HW_Application.getAppContext(), "seek_progress", 100);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        brightnessBar = (SeekBar) view.findViewById(R.id.seek_brightness);
        eyeModeBox = (CheckBox) view.findViewById(R.id.eye_box);

        // Set before the listeners are attached, so opening the page only moves the bar and leaves
        // the window brightness unchanged.
        brightnessBar.setProgress(brightness);
        eyeModeBox.setChecked(PreferenceUtils.getBooleanOrFalse(C2HW_Application.getAppContext(), "eye_type"));

        if(PreferenceUtils.getBooleanOrFalse(C2HW_Application.getAppContext(), "eye_type")) {
            brightnessBar.setEnabled(true);
        }else {
            brightnessBar.setEnabled(false);
        }

        eyeModeBox.setOnCheckedChangeListener(new EyeModeListener(this));
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
    }
}
