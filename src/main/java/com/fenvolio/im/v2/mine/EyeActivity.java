/*
 * Eye-protection settings screen. It restores the checkbox from the "eye_type" flag and the seek
 * bar from "seek_progress", whose default is 100, and enables the bar only while that flag is set.
 * EyeSwitchListener and EyeSeekBarListener, both built with this activity, handle later changes.
 */
package com.fenvolio.im.v2.mine;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;

/**
 * 护眼模式管理界面
 */
public class EyeActivity extends BaseActivity {

    SeekBar brightnessBar;
    /**
     * Stays -1 until onCreate loads the saved progress.
     */
    int savedProgress = -1;
    private CheckBox eyeCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_mode);
        setTitle(getResources().getString(R.string.pro_eye_model));
        setBackClickListener(new EyeCloseListener(this));
        savedProgress = PreferenceUtils.getInt2(C2HW_Application.getAppContext(),"seek_progress",100);
        brightnessBar = findViewById(R.id.seek_brightness);
        //护眼模式按钮
        eyeCheckBox = findViewById(R.id.eye_box);
        eyeCheckBox.setChecked(PreferenceUtils.getBooleanOrFalse(this,"eye_type"));

        if (PreferenceUtils.getBooleanOrFalse(this,"eye_type")){
            brightnessBar.setEnabled(true);
        }else {
            brightnessBar.setEnabled(false);
        }

        //点击监听
        eyeCheckBox.setOnCheckedChangeListener(new EyeSwitchListener(this));

        // Set before the listener is attached, so the restored value never reaches
        // EyeSeekBarListener.
        brightnessBar.setProgress(savedProgress);
        brightnessBar.setOnSeekBarChangeListener(new EyeSeekBarListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
