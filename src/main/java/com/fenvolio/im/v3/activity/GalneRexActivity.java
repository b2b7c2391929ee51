/*
 * Hosts an SDK practice screen for a task. onCreate reads the task and the practice type from the
 * Intent, sends a course request whose scale depends on the stored user type, and then sets up the
 * layout, the back button and a SessionMonitor. showPracticeFragment fills the shared AppConfig
 * singleton and then either places one of three practice fragments in R.id.fl or asks the SDK to
 * check user info. A time counter kept in static fields of C2HW_Application is resumed in onResume
 * and paused in onPause, so its value carries across screens; a gap of more than five seconds
 * resets it.
 */
package com.fenvolio.im.v3.activity;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvolio.im.R;
import com.fenvolio.im.config.OAuthConfig;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.dialog.TimeTipDialog;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.SessionMonitor;
import com.example.ui.widget.dialog.LoadingDialog;
import com.ixnevel.corelib.core.AppConfigHelper;
import com.ixnevel.dubbing.ui.DubbingFragment;
import com.ixnevel.mockexam.ui.mockexam.MockExamFragment;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.practive.ui.XSNPracticeFragment;

public class GalneRexActivity extends AppCompatActivity {

    /**
     * These three tokens are package-private and never assigned in this class. userKey is what
     * configureSdk passes to AppConfig.setAccessToken, so the SDK gets whatever it holds when
     * showPracticeFragment runs.
     */
    String loginToken;
    String userKey;
    String accessToken;
    /**
     * Comes from the "practice" extra and defaults to 0. Values 1, 2 and 3 each pick a fragment
     * and hide the toolbar; any other value keeps the toolbar and falls back to the user-info
     * check.
     */
    private int practiceType;
    private ImageView backButton;
    private String userCode;
    private String jumpUri;
    private String appId = "YOUR_GALNEREX_APP_ID";
    private int userType;
    private TaskListBean taskListBean;
    private TaskItemData taskItemBean;
    String galneRexTaskId;
    private String taskIdText;
    /**
     * Stays true unless a task bean reports the task as done, so it is also true when no task
     * extra is passed.
     */
    private boolean isUnfinished = true;
    private String TAG = "GalneRexActivity.class";
    private SessionMonitor stateHelper;
    private Toolbar toolbar;
    TimeTipDialog dialogHelper;

    /**
     * readIntentExtras runs before initView so that practiceType is known when the toolbar's
     * visibility is chosen; the course request therefore goes out before setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initView();
    }

    /**
     * configureSdk runs first so that AppConfig is filled in before a fragment is added or the SDK
     * is asked for user info.
     */
    final void showPracticeFragment() {
        configureSdk();
        if (practiceType == 1) {
            // commitAllowingStateLoss lets this replace go through even after the activity's state
            // is saved, whereas the commit() calls below throw IllegalStateException in that case.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl, XSNPracticeFragment.newInstance(true)).commitAllowingStateLoss();
        } else if (practiceType == 2) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl, MockExamFragment.newInstance(true)).commit();
        } else if (practiceType == 3) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl, DubbingFragment.newInstance(true)).commit();
        } else {
            // Any other type, including the default 0, hands this activity to the SDK's user-info
            // check through GalneRexCompleteCallback.
            AppConfigHelper.instance().makeSureUserInfoExist(new GalneRexCompleteCallback(this));
        }

    }

    /**
     * Each call overwrites the values in the shared AppConfig singleton. When neither branch below
     * applies, setAppInfoUrl is not called and any earlier value stays.
     */
    private void configureSdk() {
        AppConfig appConfig = AppConfig.getInstance();
        appConfig.setAppId(appId);
        appConfig.setAccessToken(userKey);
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
        appConfig.setPaymentModule(new GalneRexRouterCallback(this));
        appConfig.setReadyListener(new GalneRexTokenInvalidCallback(this));
        appConfig.setDebugEnabled(true);
    }


    private void readIntentExtras() {
        practiceType = getIntent().getIntExtra("practice", 0);
        // Both extras are optional, and a null result simply skips the matching block below.
        taskListBean = (TaskListBean) getIntent().getSerializableExtra("taskData");
        taskItemBean = (TaskItemData) getIntent().getSerializableExtra("taskBean");
        userType = PreferenceUtils.getInt2(this, "uType", 0);
        if (taskListBean != null) {
            isUnfinished = !(taskListBean.getIsDone().equals("1"));
            galneRexTaskId = taskListBean.getGalneRexTaskId();
            taskIdText = String.valueOf(taskListBean.getTaskId());
        }
        // This block runs after the taskListBean block, so when both extras are present the
        // taskBean values win.
        if (taskItemBean != null) {
            isUnfinished = !taskItemBean.isDone();
            galneRexTaskId = taskItemBean.getGalneRexTaskId();
            taskIdText = String.valueOf(taskItemBean.getTaskId());
        }
        // User types 1 and 2 request with scale 2, and types 3 and 4 with scale 1. Any other type,
        // such as the default 0, sends no request. With no task extra, taskIdText is still null
        // here.
        if (userType == 2 || userType == 1) {
            requestTaskData(2, taskIdText);
        } else if (userType == 3 || userType == 4) {
            requestTaskData(1, taskIdText);
        }
    }

    /**
     * 重置计时器
     */
    private void resetTimer() {
        // Zeroes the static counter in C2HW_Application, which every instance of this screen
        // shares.
        C2HW_Application.sCounter = 0;
    }

    /**
     * 恢复计时器
     */
    final void resumeTimer() {
        Logger.verbose("上次计时结束时间：" + C2HW_Application.lastActiveTime);
        // A lastActiveTime of 0 skips the gap check, so the counter keeps its value.
        if (C2HW_Application.lastActiveTime != 0L) {
            // Example: a resume 5500 ms after the pause gives 5.5 s, which is more than 5, so the
            // counter resets; 4000 ms gives 4 s and the count carries on. Float division keeps the
            // fraction, so even 5001 ms resets.
            float gapTime = (float)(System.currentTimeMillis() - C2HW_Application.lastActiveTime);
            Logger.verbose("两次计时差值：" + gapTime);
            if (gapTime / 1000 > 5) {
                resetTimer();// 超过 5s 重置计时器
            }
        }

        Logger.verbose("开始计时：" + C2HW_Application.sCounter);
        isPaused = false;
        // Each resume posts one new tick a second later. The no-argument Handler is bound to the
        // main thread's looper, because the activity is constructed there, so the task runs on
        // that thread.
        timerHandler.postDelayed(timerTask, 1000);
    }

    /**
     * 暂停计时器
     */
    private void pauseTimer() {
        // Recording the pause time is what lets resumeTimer measure the gap; the counter itself is
        // left unchanged here.
        C2HW_Application.lastActiveTime = System.currentTimeMillis();
        Logger.verbose("暂停计时：" + C2HW_Application.sCounter);
        isPaused = true;
    }

    /**
     * setContentView must run before the findViewById calls, which return null without a layout.
     */
    private void initView() {
        setContentView(R.layout.activity_sing_sound);

        backButton = (ImageView) findViewById(R.id.iv_sing_sound_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        backButton.setOnClickListener(new GalneRexCloseClickListener(this));
        if (practiceType == 1 || practiceType == 2 || practiceType == 3) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
        // The monitor is created here but is started and stopped only in onResume and onPause.
        stateHelper = new SessionMonitor(this);
        stateHelper.setListener(new GalneRexOtherLoginListener(this));
    }

    /**
     * Reads FLAG_DEBUGGABLE from the app's own ApplicationInfo. Any exception is swallowed, and
     * the answer is then false.
     */
    public boolean isDebuggable() {
        boolean isDebug = false;
        try {
            isDebug = (getApplicationInfo().flags &
                    ApplicationInfo.FLAG_DEBUGGABLE)!=0;
        }catch (Exception e){
        }

        return isDebug ;
    }


    @Override
    protected void onPause() {
        super.onPause();
        pauseTimer();
        // Guards against initView not having run, for example if onCreate failed before reaching
        // it.
        if (stateHelper != null) {
            stateHelper.stop();
        }
    }
    /**
     * Field initialisers run at construction, before onCreate, so the task and the handler exist
     * by the first onResume.
     */
    Runnable timerTask = new GalneRexCountdownTask(this);


    Handler timerHandler = new Handler();

    boolean isPaused = false;

    @Override
    protected void onResume() {
        super.onResume();
        resumeTimer();
        if (stateHelper != null) {
            stateHelper.start();
        }
    }

    /**
     * The loading dialog opens before the request. GalneRexTokenCallback, wrapped in
     * CallbackWrapper, receives the reply.
     */
    private void requestTaskData(int courseScale, String courseId) {
        LoadingDialog.show(this);
        RequestUtils.requestCourseAction(this, courseScale, courseId, null, new CallbackWrapper(new GalneRexTokenCallback(this)));
    }
}
