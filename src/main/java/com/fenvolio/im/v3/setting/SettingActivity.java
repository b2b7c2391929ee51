/*
 * Builds the settings screen, where the five section views share one SettingClickListener that
 * highlights the clicked view and swaps its fragment into fragmentContainer through showFragment.
 * onCreate finds every view and creates every fragment up front so that listener can read these
 * fields directly. It then runs an update check, shows the cache size and opens the about section.
 * Back, exit, update, clear-cache and night-mode controls each get a small listener holding this
 * activity.
 */
package com.fenvolio.im.v3.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.frame.update.UpdateChecker;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v3.fragment.WebViewFragment;
import com.fenvolio.im.v3.mine.page.EmptyFragment;
import com.fenvolio.im.v3.setting.page.AppInfoFragment;
import com.fenvolio.im.v3.setting.page.MessageFragment;
import com.fenvolio.im.v3.setting.page.PlayPointFragment;
import com.fenvolio.im.v3.setting.page.ProEyeFragment;

import java.text.DecimalFormat;

public class SettingActivity extends SuperBaseActivity {

    View  userNotesView;
    @Override
    public void refreshOnResume() {

    }

    /**
     * Puts every section view back on the plain background; SettingClickListener calls this before
     * highlighting one, so only one section looks selected.
     */
    final void resetBackgrounds()
    {
        playView.setBackgroundResource(R.color.v3_g1);
        messageView.setBackgroundResource(R.color.v3_g1);
        aboutView.setBackgroundResource(R.color.v3_g1);
        eyeView.setBackgroundResource(R.color.v3_g1);
        userNotesView.setBackgroundResource(R.color.v3_g1);

    }
    ViewGroup fragmentContainer;
    View logoutView;
    View playView;
    View messageView;
    View aboutView;
    View eyeView;
    /**
     * One instance serves the five section views and the logout view; it reads the view and
     * fragment fields at click time, after onCreate has set them.
     */
    View.OnClickListener clickListener = new SettingClickListener(this);
    PlayPointFragment playPointFragment;
    MessageFragment messageFragment;
    AppInfoFragment appInfoFragment;
    EmptyFragment emptyFragment;
    ProEyeFragment proEyeFragment;
    private TextView eyeStatusText;
    WebViewFragment webViewFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_mian);

        logoutView=findViewById(R.id.view_logout);
        logoutView.setOnClickListener(clickListener);
        findViewById(R.id.backBtn).setOnClickListener(
                new FinishClickListener(this));
        findViewById(R.id.exit_bt).setOnClickListener(new ExitClickListener(this));
        findViewById(R.id.update_view).setOnClickListener(new CheckUpdateClickListener(this));
        fragmentContainer =  ((ViewGroup)findViewById(R.id.viewGroup));
        playView=findViewById(R.id.play_view);
        messageView=findViewById(R.id.message_view);
        aboutView=findViewById(R.id.about_view);
        eyeView=findViewById(R.id.eye_view);
        eyeStatusText=findViewById(R.id.tex_eye_isopen);
        userNotesView=findViewById(R.id.user_notes_view);
        playView.setOnClickListener(clickListener);
        messageView.setOnClickListener(clickListener);
        aboutView.setOnClickListener(clickListener);
        eyeView.setOnClickListener(clickListener);
        userNotesView.setOnClickListener(clickListener);
        // The play section is hidden unless "app_mode" is stored as exactly 0; with no stored
        // value the default -1 also hides it.
        if(PreferenceUtils.getInt2(getApplicationContext(), "app_mode", -1) != 0) {
            playView.setVisibility(View.GONE);
        }
        findViewById(R.id.clear_view).setOnClickListener(new ClearCacheClickListener(this));
        updateHintText=(TextView)this.findViewById(R.id.txt_udpate_hint);
        updateProgress=(ProgressBar)this.findViewById(R.id.pb_udpate);
        clearHintText=(TextView)this.findViewById(R.id.txt_clear_hint);
        nightModeBox=(CheckBox)this.findViewById(R.id.night_box);
        // Restoring the saved state before attaching the listener keeps this first setChecked from
        // re-saving the preference or adding the mask view.
        nightModeBox.setChecked(PreferenceUtils.getBoolean2(getApplicationContext(), "mode_night", false));
        nightModeBox.setOnCheckedChangeListener(new NightModeCheckListener(this));
        emptyFragment=new EmptyFragment();
        playPointFragment=new PlayPointFragment();
        messageFragment=new MessageFragment();
        appInfoFragment=new AppInfoFragment();
        proEyeFragment =new ProEyeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",getResources().getString(R.string.servandpriv));
        webViewFragment = WebViewFragment.newInstance(bundle);
        // Unlike CheckUpdateClickListener, this startup check is given the update progress bar and
        // hint text views.
        UpdateChecker mUpdateChecker = new UpdateChecker(updateProgress,updateHintText,getSelf2());
        mUpdateChecker.requestUpdate();
        refreshCacheSize();
        // Preselects the about section, matching what SettingClickListener does for about_view.
        aboutView.setBackgroundResource(R.drawable.br_g9_2);
        showFragment(appInfoFragment);
        registerLoginReceiver();
    }
    /**
     * Adds up the KB sizes of the "cache" directory and the task files directory, then formats the
     * total. Above 999 KB it shows megabytes with two decimals: 2048 gives "2.00MB" and 1000 gives
     * "0.98MB". From 101 to 999 it shows whole KB, such as "512KB". At 100 or less it shows "0KB".
     */
    final void refreshCacheSize(){
        long size=0;
        size+=FileUtils.getDirSizeKb(FileUtils.getOrCreateDir(this, "cache"));
        size+=FileUtils.getDirSizeKb(FileUtils.getTaskFilesDir());
        if(size>999){
            clearHintText.setText(new DecimalFormat("##0.00").format(size/1024d)+"MB");
        }else if(size>100){
            clearHintText.setText(size+"KB");
        }else {
            clearHintText.setText("0KB");
        }
    }


    final Activity getSelf2() {
        return this;
    }
    /**
     * commitAllowingStateLoss lets the replace go through even after the activity state is saved;
     * such a change may be lost if the activity is restored.
     */
    public void showFragment(Fragment fragment) {
        this.getSupportFragmentManager().beginTransaction()
                .replace(fragmentContainer.getId(), fragment).commitAllowingStateLoss();
    }
    CheckBox   nightModeBox;
    TextView  updateHintText;
    TextView  clearHintText;
    ProgressBar  updateProgress;
    /**
     * Reads the boolean "eye_type" preference (false when absent) and shows "已开启" or "已关闭" in the
     * eye status text.
     */
    public void registerLoginReceiver(){
        boolean bool =  PreferenceUtils.getBooleanOrFalse(this, "eye_type");
        if(bool){
            eyeStatusText.setText("已开启");
        }else {
            eyeStatusText.setText("已关闭");
        }

    }
}
