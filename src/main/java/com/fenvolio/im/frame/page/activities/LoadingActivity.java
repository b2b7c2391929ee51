/*
 * Startup screen that decides where the app goes after launch. onCreate applies stored settings
 * and shows the terms view, and once the stored AGREE flag is set it asks for permissions. Whether
 * or not they are granted, checkUpdate then requests an update check and, 2000 ms later, posts a
 * LoadingWaitRunnable. enterApp routes the user. A fenvolio view link logs in directly; otherwise
 * computeAvailableUser compares the launching intent's extras with the stored login and picks
 * intro, login, token-based entry or an account-switch dialog.
 */
package com.fenvolio.im.frame.page.activities;

import android.Manifest;
import android.app.Activity;
import android.app.mia.MiaMdmPolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvolio.im.R;
import com.fenvolio.im.device.DeviceControl;
import com.fenvolio.im.frame.ExitApplication;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.main.ParentGroupActivity;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.frame.update.UpdateChecker;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.mvp.login.callback.LoginFlowManager;
import com.fenvolio.im.v3.activity.LoginActivityNew;
import com.fenvolio.im.v3.activity.StudentMainActivity;
import com.fenvolio.im.v3.activity.introduce.SplashActivity;
import com.fenvolio.im.v3.utils.TextValidator;

import java.io.File;

public class LoadingActivity extends AppCompatActivity
        implements UpdateChecker.UpdateListener {

    /**
     * Posts a LegacyDataMigrationTask to a Handler on the calling thread's looper, so it runs
     * after onCreate returns rather than inside it.
     */
    private void scheduleNextStep() {
        final Handler handler = new Handler();
        handler.post(new LegacyDataMigrationTask(LoadingActivity.this));
    }

    /**
     * Falls back to 3 when no uType is stored, which openHomeByType sends to the student home.
     */
    private void enterMainByUserType() {
        int uType = PreferenceUtils.getInt2(getApplicationContext(), "uType",
                3);
        openHomeByType(uType);
    }

    // The update was cancelled; continue into the app.
    @Override
    public void onDismiss() {
        Log.i("trace", "cancelUpdate: =======enterApp");
        enterApp();
    }

    // Records that the update check has finished and its result.
    @Override
    public void onChecked(boolean isAllowed) {
        updateDone = true;
        mIsForceUpdate = isAllowed;
    }

    boolean agreementFlag = false;

    boolean updateDone = false;

    boolean mIsForceUpdate = false;

    /**
     * Sets auto_login and picks LoginActivityNew on large screens or LoginActivity otherwise, then
     * finishes this screen so Back does not return to it.
     */
    final void goToLogin() {
        Intent loginIntent = new Intent();
        loginIntent.putExtra("auto_login", true);
        if (ScreenUtils.isLargeScreen(this)) {
            loginIntent.setClass(LoadingActivity.this, LoginActivityNew.class);
        } else {
            loginIntent.setClass(LoadingActivity.this, LoginActivity.class);
        }
        startActivity(loginIntent);
        finish();
    }

    final void enterApp() {
        // A handled fenvolio link ends routing here, so none of the branches below run.
        if (handleDeepLink()) {
            return;
        }

        // Read before routing because both the token path and the switch dialog need it.
        String appX3 = getIntent().getStringExtra(getResources().getString(R.string.app_x3));

        // Only -1, 0, 1, 2 or 3 can come back; 1 and 3 both fall through to the last branch below.
        int checkResult = computeAvailableUser();
        Log.i("trace ==== LoadingActivity", "enterApp = availableUser" + checkResult);

        // No valid external launch and no stored logged-in user.
        if (checkResult == 0) {
            Context appContext = getApplicationContext();
            boolean ifWelcomed = PreferenceUtils.getBoolean2(appContext, "is_welcome", false);
            if (!ifWelcomed) {
                // first launch: show the introduction screens
                PreferenceUtils.putBoolean(appContext, "is_welcome", true);
                // is_login is cleared together with is_welcome, so the next computeAvailableUser
                // sees no logged-in user.
                PreferenceUtils.putBoolean(appContext, "is_login", false);
                if (ScreenUtils.isLargeScreen(this)) {
                    Intent splashIntent = new Intent(this, SplashActivity.class);
                    startActivity(splashIntent);
                } else {
                    Intent introIntent = new Intent(this, IntroduceActivity.class);
                    startActivity(introIntent);
                }
                finish();
            } else {
                if (ScreenUtils.isLargeScreen(this)) {
                    Intent loginIntent = new Intent(this, LoginActivityNew.class);
                    startActivity(loginIntent);
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                }
                finish();
            }
            return;
        }

        // Valid external launch with no stored logged-in user: enter through the token path with
        // the app_x3 extra.
        if (checkResult == 2) {
            openDeepLinkTarget(this, appX3);
            return;
        }

        // An external launch and a stored user both exist but differ; "否" exits through
        // ExitDialogClickListener and "是" switches to the launching account through
        // ConfirmDialogClickListener with app_x3.
        if (checkResult == -1) {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
            builder
                    .setMessage("当前账号与云课堂已登录账号不一致，是否切换为当前账号？")
                    .setNegativeButton("否", new ExitDialogClickListener(this))
                    .setPositiveButton("是", new ConfirmDialogClickListener(this, appX3))
                    .create()
                    .show();
            return;
        }

        // Reached for results 1 and 3. If ExitApplication still counts open activities this screen
        // just closes, otherwise login opens. Example: a stored user with no external launch gives
        // 1, and with no other activity open goToLogin runs.
        if (ExitApplication.getInstance().getActivityCount() > 0) {
            finish();
        } else {
            goToLogin();
        }
    }

    // Returns -1 when the launching account differs from the stored one; otherwise
    // bit 1 is set for a valid external launch and bit 0 for a stored logged-in user.
    private int computeAvailableUser() {
        String userName = getIntent().getStringExtra(getResources().getString(R.string.app_x1));
        String token = getIntent().getStringExtra(getResources().getString(R.string.app_x2));
        String appX3 = getIntent().getStringExtra(getResources().getString(R.string.app_x3));
        String storedUser = UserInfoUtil.getJid(this);
        boolean loggedIn = PreferenceUtils.getBoolean2(getApplicationContext(), "is_login", false);

        int flag = 0;
        // An external launch counts only when app_x2 and app_x3 are non-empty and app_x1 equals
        // the app_x5 string resource.
        if (!StringUtils.isEmpty((CharSequence) token) && !StringUtils.isEmpty((CharSequence) appX3) && !StringUtils.isEmpty((CharSequence) userName) && userName.equals(getResources().getString(R.string.app_x5))) {
            flag = 1;
        }

        boolean hasUser = false;
        // A stored user counts only when the stored jid is non-empty and is_login is true.
        if (!StringUtils.isEmpty((CharSequence) storedUser) && loggedIn) {
            hasUser = true;
        }

        // The mismatch test compares the stored jid with the app_x2 extra; -1 is possible only
        // when both sides are present.
        if (flag != 0 && hasUser) {
            if (!storedUser.equals(token)) {
                return -1;
            }
        }

        // Worked values: an external launch with a matching user gives 1<<1|1 = 3, an external
        // launch alone gives 2, a stored user alone gives 1, and neither gives 0.
        return flag << 1 | (hasUser ? 1 : 0);
    }

    /**
     * Returns quietly when cache/aixue.apk is missing. Devices DeviceControl reports as MDM
     * install it through MiaMdmPolicyManager by absolute path; others use
     * FileUtils.installApkFile.
     */
    private void installApk() {
        File root = FileUtils.getOrCreateDir(this, "cache");
        File apkFile = new File(root, "aixue.apk");
        if (!apkFile.exists()) {
            return;
        }
        if (DeviceControl.isMdmDevice(this)) {
            MiaMdmPolicyManager mgr = new MiaMdmPolicyManager(this);
            mgr.installPackage(apkFile.getAbsolutePath());
        } else {
            FileUtils.installApkFile(this, apkFile);
        }
    }

    /**
     * Returns true only for an ACTION_VIEW intent whose scheme is exactly fenvolio and whose data
     * has a non-blank key query parameter. That key goes to loginWithCredentials with empty
     * strings and "0". Example: scheme fenvolio without a key returns false and enterApp carries
     * on.
     */
    private boolean handleDeepLink() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (!TextValidator.isBlank(scheme) && uri != null) {
                if (scheme.equals("fenvolio")) {
                    String data = uri.getQueryParameter("key");
                    if (!TextValidator.isBlank(data)) {
                        LoginFlowManager.getInstance().loginWithCredentials(this, data, "", "", "", "0");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void checkUpdate() {
        // The enterStarted guard makes the check run once per instance, although both
        // requestPermissions and onRequestPermissionsResult can reach it.
        if (enterStarted) return;
        enterStarted = true;
        new UpdateChecker(this, this).requestUpdate();
        final android.os.Handler handler = new android.os.Handler();
        // Posted 2000 ms after the request whether or not onChecked has fired yet.
        handler.postDelayed(new LoadingWaitRunnable(this), 2000);
    }

    boolean enterStarted = false;

    View agreeView;

    /**
     * Request code 104 links the permission result back to onRequestPermissionsResult; when the
     * helper returns false, the update check starts at once instead.
     */
    final void requestPermissions() {
        if (!PermissionUtils2.requestMissingPermissions(this, 104, new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE})) {
            checkUpdate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enterStarted = false;

        // Large screens are locked to sensor landscape and use the v3 layout; both layouts must
        // supply the view ids looked up below.
        if (ScreenUtils.isLargeScreen(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.v3_base_activity_loading);
        } else {
            setContentView(R.layout.base_activity_loading);
        }

        Context appContext = getApplicationContext();
        // -1 means no mode was ever stored, and the login flag is then cleared; debugMode is true
        // only for mode 1.
        int appMode = PreferenceUtils.getInt2(appContext, "app_mode", -1);
        if(appMode == -1) {
            PreferenceUtils.putBoolean(appContext, "is_login", false);
        }
        DomainConfig.debugMode = appMode == 1;

        // Scheduled before the version and agreement logic, but the task itself runs only after
        // onCreate finishes.
        scheduleNextStep();

        int prevVersionCode = PreferenceUtils.getInt2(appContext, "version_code",
                0);
        // Any stored version_code below 27, including the default 0 on a fresh install, clears
        // skin_tag and deletes the skin directory; storing 27 afterwards makes this run once.
        if (prevVersionCode < 27) {
            PreferenceUtils.putString(appContext, "skin_tag", null);
            FileUtils.deleteFile(FileUtils.getDirPath(appContext, "skin"));
        }
        PreferenceUtils.putInt(appContext, "version_code", 27);

        View agreeBtn = findViewById(R.id.agreeBtn);
        agreeBtn.setOnClickListener(new AgreeClickListener(this));
        View cancelBtn = findViewById(R.id.noAgreeBtn);
        cancelBtn.setOnClickListener(new CloseClickListener(this));

        agreeView = findViewById(R.id.agreeView);

        webView = (WebView) findViewById(R.id.webView);
        TextView systemContent = (TextView) findViewById(R.id.systemTxt);
        String contentText = getResources().getString(R.string.hint_system_hint);
        SpannableString ss = new SpannableString(contentText);
        ClickableSpan span1 = new ShowHintClickableSpan(this);
        // Offsets are fixed character positions, 108–113 and 115–120 of hint_system_hint (end
        // exclusive); if that text changes length the links cover the wrong characters, or setSpan
        // throws when past the end.
        ss.setSpan(span1, 108, 114, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span5 = new ShowPanelClickableSpan(this);
        ss.setSpan(span5, 115, 121, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        systemContent.setText(ss);
        systemContent.setMovementMethod(LinkMovementMethod.getInstance());

        String url = getResources().getString(R.string.servandpriv);
        webView.loadUrl(url);

        // Without the stored AGREE flag the agreement view stays visible and onCreate starts
        // nothing further itself.
        boolean userConsent = PreferenceUtils.getBoolean2(appContext, "AGREE", false);

        if (userConsent) {
            agreeView.setVisibility(View.GONE);
            requestPermissions();
        } else {
            agreeView.setVisibility(View.VISIBLE);
        }
    }

    WebView webView;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull final String permissions[], @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are passed on; for 104 the update check starts whatever the grant
        // results were.
        if (requestCode != 104) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        checkUpdate();
    }

    /**
     * The app_x4 extra, default false, picks the Dg variant; userName here is the app_x3 extra
     * passed from enterApp.
     */
    final void openDeepLinkTarget(Activity context, String userName) {
        boolean isDg = getIntent().getBooleanExtra(getResources().getString(R.string.app_x4), false);
        Log.i("LoadingActivity", "isDg: " + isDg);
        openTargetPageDg(context, userName, isDg);
    }

    /**
     * Logs in with the token through HttpRequests.loginByToken, and UpdateConfirmCallback receives
     * the result.
     */
    final void openTargetPage(final Activity context, final String authCookie) {

        RequestCallback callback = new UpdateConfirmCallback(this, context);

        HttpRequests.loginByToken(this, authCookie, callback);
    }

    /**
     * Fetches the URL configuration; DeepLinkCallback receives the result together with the token
     * and the Dg flag.
     */
    final void openTargetPageDg(final Activity context, final String authCookie, boolean isDg) {
        RequestCallback callback = new DeepLinkCallback(this, context, authCookie, isDg);
        ApiRequests2.getUrlConfig((Context) this, callback);
    }

    /**
     * Maps a user type to its home: 1–2 teacher, 3–4 student, 6 parent. Any other value starts
     * nothing, yet this screen still finishes.
     */
    final void openHomeByType(int applyType) {
        switch (applyType) {
            case 1:
            case 2:
                Intent teaIntent = new Intent(LoadingActivity.this, TeacherGroupActivity.class);
                startActivity(teaIntent);
                break;
            case 3:
            case 4:
                // Students get StudentMainActivity only on a large screen, with app_mode other
                // than 1 and app_is_horizontal set to 1; otherwise StudentGroupActivity.
                if (ScreenUtils.isLargeScreen(LoadingActivity.this)
                        && PreferenceUtils.getInt2(getApplicationContext(),
                        "app_mode", -1) != 1
                        && PreferenceUtils.getInt2(getApplicationContext(),
                        "app_is_horizontal", 0) == 1) {
                    Intent intent = new Intent(LoadingActivity.this, StudentMainActivity.class);
                    startActivity(intent);
                } else {
                    Intent stuIntent = new Intent(LoadingActivity.this, StudentGroupActivity.class);
                    startActivity(stuIntent);
                }
                break;
            case 6:
                Intent parentIntent = new Intent(LoadingActivity.this, ParentGroupActivity.class);
                startActivity(parentIntent);
                break;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 7777 installs the cached APK; other codes are ignored.
        switch (requestCode) {
            case 7777:
                installApk();
                break;
        }
    }
}
