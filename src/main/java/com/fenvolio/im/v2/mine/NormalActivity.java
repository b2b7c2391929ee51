/*
 * General settings screen. The launching intent decides whether the night-mode row or the eye-mode
 * row is shown. It also has rows for message settings, update check, about, terms, sharing, play
 * and cache clearing, plus a night-mode switch. Creating the screen starts an update check and
 * shows the current cache size through updateCacheSize, which ClearCacheClickListener can reach as
 * well. onActivityResult forwards results to UMShareAPI, and onResume shows the eye-mode state
 * from preferences.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.update.UpdateChecker;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.umeng.socialize.UMShareAPI;

import java.text.DecimalFormat;

public class NormalActivity extends BaseActivity {

    TextView updateHintText;
    ProgressBar updateProgress;
    TextView clearHintText;
    CheckBox nightBox;
    View shareView, playView;
    private TextView eyeStatusText;
    private UMShareAPI api;
    private View eyeView;
    private View nightView;
    /**
     * Replaced in onCreate by the "eye_model" extra, with 1 if the extra is absent. A value of 1
     * shows the night row, and any other value shows the eye row.
     */
    int eyeModel = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mine_normal);

        eyeModel = getIntent().getIntExtra("eye_model", 1);
        api = UMShareAPI.get(this);
        setTitle(getResources().getString(R.string.title_normal));
        setBackClickListener(new BackClickListener(NormalActivity.this));


        eyeView = findViewById(R.id.lin_eye_view);
        eyeStatusText = (TextView) findViewById(R.id.tex_eye_isopen);
        nightView = findViewById(R.id.lin_night);
        if (eyeModel == 1) {
            nightView.setVisibility(View.VISIBLE);
            eyeView.setVisibility(View.GONE);
        } else {
            nightView.setVisibility(View.GONE);
            eyeView.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.exit_bt).setOnClickListener(new MineMenuClickListener(NormalActivity.this));
        findViewById(R.id.message_view).setOnClickListener(new MessageClickListener(NormalActivity.this));
        findViewById(R.id.update_view).setOnClickListener(new NormalCheckFeatureListener(NormalActivity.this));
        findViewById(R.id.about_view).setOnClickListener(new NormalOpenAppInfoListener(NormalActivity.this));
        findViewById(R.id.user_notes_view).setOnClickListener(new NormalOpenTermsListener(NormalActivity.this));
        findViewById(R.id.lin_eye_view).setOnClickListener(new NormalOpenEyeListener(NormalActivity.this));
        findViewById(R.id.tex_yinsi).setOnClickListener(new NormalShowTermsListener(NormalActivity.this));
        playView = findViewById(R.id.play_view);
        playView.setOnClickListener(new NormalOpenPlayPointListener(NormalActivity.this));
        shareView = findViewById(R.id.share_view);

        // Types 3 and 4 show the play row and hide share. Types 1 and 2 show the play row. Other
        // types leave both rows as the layout sets them.
        int userType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 0);
        switch (userType) {
            case 3:
            case 4:
                playView.setVisibility(View.VISIBLE);
                shareView.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                playView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // This check overrides the switch above. Any app_mode other than 0, including the -1
        // default for a missing key, hides the play row whatever the user type.
        if (PreferenceUtils.getInt2(getActivity().getApplicationContext(), "app_mode", -1) != 0) {
            playView.setVisibility(View.GONE);
        }

        shareView.setOnClickListener(new NormalShareClickListener(NormalActivity.this));
        findViewById(R.id.clear_view).setOnClickListener(new ClearCacheClickListener(NormalActivity.this));

        updateHintText = (TextView) findViewById(R.id.txt_udpate_hint);
        updateProgress = (ProgressBar) findViewById(R.id.pb_udpate);
        clearHintText = (TextView) findViewById(R.id.txt_clear_hint);

        nightBox = (CheckBox) findViewById(R.id.night_box);
        // Night mode defaults to off, and its listener is attached only after the stored state is
        // applied.
        nightBox.setChecked(PreferenceUtils.getBoolean2(getApplicationContext(), "mode_night", false));
        nightBox.setOnCheckedChangeListener(new NightModeCheckListener(NormalActivity.this));

        // The checker gets the progress bar and hint text to report into, and its check starts as
        // soon as the screen is created.
        UpdateChecker checker = new UpdateChecker(updateProgress, updateHintText, getActivity());
        checker.requestUpdate();


        updateCacheSize();
    }

    /**
     * Adds the KB sizes of the app's "cache" directory and the task files directory. Above 999 KB
     * the total is shown in MB with two decimals: 2048 gives 2.00MB, and 1000 gives 0.98MB. From
     * 101 to 999 it is shown in KB, for example 512KB. At 100 or below it shows 0KB.
     */
    final void updateCacheSize() {
        long size = FileUtils.getDirSizeKb(FileUtils.getOrCreateDir(NormalActivity.this, "cache"));
        size += FileUtils.getDirSizeKb(FileUtils.getTaskFilesDir());
        String text;
        if (size > 999) {
            DecimalFormat df = new DecimalFormat("##0.00");
            double size2 = size / 1024.0;
            text = df.format(size2) + "MB";
        } else if (size > 100) {
            text = size + "KB";
        } else {
            text = "0KB";
        }
        clearHintText.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("auth", "on activity re 2");
        // UMShareAPI receives the result so that share or login flows started from this screen can
        // finish.
        api.onActivityResult(requestCode, resultCode, data);
        Log.d("auth", "on activity re 3");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing eye_type key reads as false and shows the off label.
        if (PreferenceUtils.getBooleanOrFalse(NormalActivity.this, "eye_type")) {
            eyeStatusText.setText("已开启");
        } else {
            eyeStatusText.setText("已关闭");
        }
    }
}
