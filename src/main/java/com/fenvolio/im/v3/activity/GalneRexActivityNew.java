/*
 * Hosts an SDK practice screen for a task on top of the shared base activity. onCreate sets the
 * layout, reads the practice type and calls initDatas. initDatas sets the toolbar, the
 * SessionMonitor and the back button, reads the task extras and stored launcher settings, and
 * sends a course request whose scale depends on the stored user type. showPracticeFragment then
 * loads the OAuth jump address, fills the shared AppConfig singleton, and either places one of
 * three SDK fragments in R.id.fl or posts a jump-login request built from the task state and the
 * two tokens. When the screen was opened from another login with otherType 1, leaving it by back
 * or by destroy returns to the launcher app or to a student home screen.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.fenvolio.im.R;
import com.fenvolio.im.config.OAuthConfig;
import com.fenvolio.im.config.TypeConstants;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.HttpHelper;
import com.fenvolio.im.v3.utils.AppUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.SessionMonitor;
import com.ixnevel.dubbing.ui.DubbingFragment;
import com.ixnevel.mockexam.ui.mockexam.MockExamFragment;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.practive.ui.XSNPracticeFragment;

import java.util.HashMap;

public class GalneRexActivityNew extends SuperBaseActivity {

    private int practiceType;
    private ImageView backButton;
    /**
     * loginToken and accessToken are not assigned in this class; fetchJumpLogin sends whatever
     * they hold at that moment.
     */
    String loginToken;
    String accessToken;
    private String userCode;
    private int userType;
    private TaskListBean taskListBean;
    private TaskItemData taskItemBean;
    private String galneRexTaskId;
    String taskIdText;
    /**
     * Defaults to true, and buildJumpUri turns it into the jump target.
     */
    private boolean isUnfinished = true;
    private String TAG = "GalneRexActivity.class";
    private Toolbar toolbar;

    private SessionMonitor lifecycleHelper;
    private String appId = "YOUR_GALNEREX_APP_ID";
    /**
     * Passed to AppConfig.setAccessToken in configureSdk.
     */
    String sdkUserKey;
    private String jumpUri;
    /**
     * Comes from the "launcher_package" preference and is "" when unset. It is checked with
     * AppUtils.isAppInstalled before it is launched.
     */
    String launcherPackage;
    /**
     * Comes from the "otherType" extra and defaults to 0. Only the value 1 turns on the launcher
     * return in onBackPressed and onDestroy.
     */
    int otherType;

    /**
     * onBackPressed clears this once it has opened a home screen itself, so onDestroy does not
     * open a second one.
     */
    boolean isNormalExit = true;

    /**
     * loadUserCode runs first because fetchJumpLogin posts to userCode. configureSdk runs before
     * any fragment is added.
     */
    final void showPracticeFragment() {
        loadUserCode();
        configureSdk();
        // The literal 1 is accepted as well as PRACTICE_XSN, and initDatas hides the toolbar for
        // it too.
        if (practiceType == TypeConstants.PRACTICE_XSN || practiceType == 1) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl, XSNPracticeFragment.newInstance(true)).commitAllowingStateLoss();
        } else if (practiceType == TypeConstants.PRACTICE_MOCK_EXAM) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl, MockExamFragment.newInstance(true)).commit();
        } else if (practiceType == TypeConstants.PRACTICE_DUBBING) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl, DubbingFragment.newInstance(true)).commit();
        } else {
            // Every other type, including the default 0, goes through the jump-login request
            // instead of a fragment.
            fetchJumpLogin();
        }

    }

    /**
     * Posts the app id, both tokens, the jump target and the task id as a parameter map;
     * JumpUriCallback handles the reply.
     */
    private void fetchJumpLogin() {

        HashMap<String, String> params = new HashMap();
        params.put("appId", appId );
        params.put("redirect", "2" );
        params.put("pid", "2" );
        params.put("accessToken", accessToken );
        params.put("loginToken", loginToken );
        params.put("jumpUri",  buildJumpUri());
        // galneRexTaskId stays null when no task extra was passed, so the value becomes
        // "task_id=null".
        params.put("uriParams",  "task_id=" + galneRexTaskId);


        // The first argument is the oauthJumpUrl that loadUserCode stored in userCode.
        HttpHelper.post(userCode, params, new JumpUriCallback(this));
    }

    /**
     * Writes the same settings on every call into the shared AppConfig singleton. When neither
     * branch below applies, the app-info URL keeps whatever it held before.
     */
    private void configureSdk() {
        AppConfig appConfig = AppConfig.getInstance();
        appConfig.setAppId(appId);
        appConfig.setAccessToken(sdkUserKey);
        appConfig.setEnvironment(OAuthConfig.getEnvironment());
        // A stored domain setting gives the app-info address; without one, environment "0" sets
        // a separate API base URL.
        if (DomainConfig.getEnglishUrl() != null) {
            appConfig.setAppInfoUrl(DomainConfig.getEnglishUrl());
        } else if ((OAuthConfig.getEnvironment()).equals("0")) {
            appConfig.setAppInfoUrl("https://api2.cd.galnerex.com/");
        }
        String lowerCase = "a135";
        appConfig.setEngineAppKey(lowerCase);
        appConfig.setEngineAppSecret("YOUR_GALNEREX_APP_SECRET");
        appConfig.setEngineServerUrl("ws://cn-shanghai.aliyun.api.cloud.ssapi.cn:8080");
        appConfig.setPaymentModule(new EmptyRouterCallback(this));
        appConfig.setReadyListener(new RouterTokenInvalidCallback(this));
        appConfig.setDebugEnabled(true);
    }

    private void loadUserCode() {
        // The OAuth jump address, which fetchJumpLogin posts to.
        userCode = SessionManager.getSession(getApplicationContext()).oauthJumpUrl;
    }

    /**
     * Also stores the result in jumpUri. Example: a taskBean whose isDone() is true sets
     * isUnfinished to false, so the target is "marklist"; with no task extra isUnfinished stays
     * true and the target is "homelist". String.format with no arguments returns its pattern
     * unchanged.
     */
    private String buildJumpUri() {
        if (isUnfinished) {
            jumpUri = String.format("homelist");
        } else {
            jumpUri = String.format("marklist");
        }
        return jumpUri;
    }

    /**
     * Runs from onCreate after the views are found, since its first lines use toolbar and
     * backButton.
     */
    private void initDatas() {
        if (practiceType == 1 || practiceType == TypeConstants.PRACTICE_XSN || practiceType == TypeConstants.PRACTICE_MOCK_EXAM ||practiceType == TypeConstants.PRACTICE_DUBBING) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }

        lifecycleHelper = new SessionMonitor(this);
        lifecycleHelper.setListener(new GalneRexOtherLoginListenerNew(this));
        backButton.setOnClickListener(new GalneRexBackClickListener(this));
        // Both extras are optional. The taskBean block runs second, so its values win when both
        // are present.
        taskListBean =  (TaskListBean) getIntent().getSerializableExtra("taskData");
        taskItemBean = (TaskItemData) getIntent().getSerializableExtra("taskBean");

        launcherPackage = PreferenceUtils.getString2(this, "launcher_package", "");
        userType = PreferenceUtils.getInt2(this, "uType", 0);
        otherType = getIntent().getIntExtra("otherType", 0);

        if (taskListBean != null) {
            isUnfinished = !(taskListBean.getIsDone().equals("1"));
            galneRexTaskId = taskListBean.getGalneRexTaskId();
            taskIdText = String.valueOf(taskListBean.getTaskId());

        }
        if (taskItemBean != null) {
            isUnfinished = !taskItemBean.isDone();
            galneRexTaskId = taskItemBean.getGalneRexTaskId();
            taskIdText = String.valueOf(taskItemBean.getTaskId());

        }

        // User types 1 and 2 request with scale 2, and types 3 and 4 with scale 1. Other types,
        // such as the default 0, send nothing, and a missing task extra leaves taskIdText null.
        if (userType == 2 || userType == 1) {
            requestTaskData(2, taskIdText);
        } else if (userType == 3 || userType == 4) {
            requestTaskData(1, taskIdText);
        }
    }

    /**
     * Reads FLAG_DEBUGGABLE from the app's own ApplicationInfo. Any exception is swallowed, and
     * the answer is then false.
     */
    public boolean isDebuggable() {
        boolean isDebug = false;
        try{
            isDebug = (getApplicationInfo().flags &
                    ApplicationInfo.FLAG_DEBUGGABLE)!=0;
        }catch (Exception e){
        }

        return isDebug ;
    }

    @Override
    public void refreshOnResume() {

    }

    /**
     * Only a screen opened from another login with otherType 1 changes the back key; every other
     * case is the normal back.
     */
    @Override
    public void onBackPressed() {
        boolean isFromOtherLogin = PreferenceUtils.getBoolean2(this, "is_from_other_login", false);
        if (isFromOtherLogin) {
            if (otherType == 1) {
                // An installed launcher app is opened and the flag is cleared before the normal
                // back, so onDestroy later reads false and does not launch it again.
                if (AppUtils.isAppInstalled(this, launcherPackage)) {
                    AppUtils.launchApp(this, launcherPackage);
                    PreferenceUtils.putBoolean(getApplicationContext(), "is_from_other_login", false);
                    super.onBackPressed();
                } else {
                    // Example: on a large screen with "app_mode" unset (-1, which is not 1) and
                    // "app_is_horizontal" set to 1, StudentMainActivity opens; with
                    // "app_is_horizontal" unset (0), StudentGroupActivity opens instead.
                    if (ScreenUtils.isLargeScreen(getApplicationContext()) && PreferenceUtils.getInt2(getApplicationContext(), "app_mode", -1) != 1 && PreferenceUtils.getInt2(getApplicationContext(), "app_is_horizontal", 0) == 1) {
                        startActivity(new Intent(getApplicationContext(), StudentMainActivity.class));
                    } else {
                        startActivity(new Intent(getApplicationContext(), StudentGroupActivity.class));
                    }
                    // Set before finish so onDestroy skips its own return, since the flag is still
                    // true here.
                    isNormalExit = false;
                    finish();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_sing_sound_new);
        // Read before initDatas because the toolbar choice there depends on it.
        practiceType = getIntent().getIntExtra("practice", 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton = (ImageView) findViewById(R.id.iv_sing_sound_back);
        initDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the back-key return on destroy, so ending another way still reaches the launcher
        // or home screen; a back that already opened the home screen is not repeated, nor is a
        // destroy that only recreates this screen for a configuration change.
        boolean isFromOtherLogin = PreferenceUtils.getBoolean2(this, "is_from_other_login", false);
        if (isNormalExit && isFromOtherLogin && otherType == 1 && !isChangingConfigurations()) {
            if (AppUtils.isAppInstalled(this, launcherPackage)) {
                AppUtils.launchApp(this, launcherPackage);
                PreferenceUtils.putBoolean(getApplicationContext(), "is_from_other_login", false);
            } else {
                // Uses the same screen-size and preference checks as onBackPressed to pick the
                // home screen.
                if (ScreenUtils.isLargeScreen(getApplicationContext()) && PreferenceUtils.getInt2(getApplicationContext(), "app_mode", -1) != 1 && PreferenceUtils.getInt2(getApplicationContext(), "app_is_horizontal", 0) == 1) {
                    startActivity(new Intent(getApplicationContext(), StudentMainActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), StudentGroupActivity.class));
                }
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with start in onResume, so the monitor runs only while the screen is in the
        // foreground. No null check is needed, because initDatas in onCreate always creates it.
        lifecycleHelper.stop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleHelper.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * TokenCallback, wrapped in CallbackWrapper, receives the reply. A null courseId, which
     * happens when no task extra came in, is handed on unchanged.
     */
    final void requestTaskData(int courseScale, String courseId) {
        RequestUtils.requestCourseAction(this, courseScale, courseId, null, new CallbackWrapper(new TokenCallback(this)));
    }

}
