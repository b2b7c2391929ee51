package com.ixnevel.corelib.core.analytics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixnevel.corelib.R;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.MobileUtil;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;

import java.util.List;

public class AnalyticsEventAgent {

    private static final String TAG = "AnalyticsEventAgent";
    /**
     * 我的
     */
    private static final String SCREEN_LABEL_MINE = "我的";


    /**********************************屏幕标签****************************************************************/
    /**
     * 作业
     */
    private static final String SCREEN_LABEL_HOMEWORK = "作业";
    /**
     * The Task* screen methods reuse these homework screen names, so homework and task screens
     * report under the same names.
     */
    private static final String SCREEN_LABEL_HOMEWORK_RECORD = "作业记录";
    private static final String SCREEN_LABEL_HOMEWORK_RECORD_DETAIL = "作业记录详情";

    /**
     * 练习
     */
    private static final String SCREEN_LABEL_PRACTICE = "练习";
    private static final String SCREEN_LABEL_PRACTICE_RECORD = "练习记录";
    private static final String SCREEN_LABEL_PRACTICE_RECORD_DETAIL = "练习记录详情";
    /**
     * 模考
     */
    private static final String SCREEN_LABEL_MOCK = "模考";
    private static final String SCREEN_LABEL_MOCK_RECORD = "模考记录";
    private static final String SCREEN_LABEL_MOCK_RECORD_DETAIL = "模考记录详情";
    /**
     * 配音
     */
    private static final String SCREEN_LABEL_DUBBING = "配音";
    private static final String SCREEN_LABEL_DUBBING_RECORD = "配音记录";
    private static final String SCREEN_LABEL_DUBBING_RECORD_DETAIL = "配音记录详情";

    /**********************************事件标签****************************************************************/
    /**
     * 用户
     */
    private static final String EVENT_LABEL_USER = "用户";
    /**
     * 登录
     */
    private static final String EVENT_LABEL_LOGIN = "登录";
    /**
     * 登录成功
     */
    private static final String EVENT_LABEL_LOGIN_SUCCESS = "登录成功";
    /**
     * 登录失败
     */
    private static final String EVENT_LABEL_LOGIN_FAILED = "登录失败";
    /**
     * 网络错误
     */
    private static final String EVENT_LABEL_NET_FAILED = "网络错误";
    /**
     * 退出
     */
    private static final String EVENT_LABEL_EXIT = "退出";
    /**
     * 点击登录
     */
    private static final String EVENT_LABEL_CLICK_LOGIN = "点击登录";
    /**********************************************作业事件**********************************************************/
    /**
     * 开始作业
     */
    private static final String EVENT_LABEL_START_HOMEWORK = "开始作业";
    /**
     * 提交作业
     */
    private static final String EVENT_LABEL_SUBMIT_HOMEWORK = "提交作业";
    /**
     * 同步作业
     */
    private static final String EVENT_LABEL_SYNCHRONOUS_HOMEWORK = "同步作业";
    /**
     * 继续作业
     */
    private static final String EVENT_LABEL_CONTINUE_HOMEWORK = "继续作业";
    /**
     * 退出作业
     */
    private static final String EVENT_LABEL_EXIT_HOMEWORK = "退出作业";
    /**
     * 提交练习
     */
    private static final String EVENT_LABEL_HOMEWORK_RECORD_DETAIL = "提交练习";
    /************************************************练习事件*********************************************************/
    /**
     * 开始练习
     */
    private static final String EVENT_LABEL_START_PRACTICE = "开始练习";
    /**
     * 继续练习
     */
    private static final String EVENT_LABEL_CONTINUE_PRACTICE = "继续练习";
    /**
     * 退出练习
     */
    private static final String EVENT_LABEL_EXIT_PRACTICE = "退出练习";

    /************************************************模考事件*********************************************************/
    /**
     * 开始模考
     */
    private static final String EVENT_LABEL_START_MOCK = "开始模考";
    /**
     * 提交模考
     */
    private static final String EVENT_LABEL_SUBMIT_MOCK = "提交模考";
    /**
     * 继续模考
     */
    private static final String EVENT_LABEL_CONTINUE_MOCK = "继续模考";
    /**
     * 重新模考
     */
    private static final String EVENT_LABEL_RE_CONTINUE_MOCK = "重新模考";
    /**
     * 退出模考
     */
    private static final String EVENT_LABEL_EXIT_MOCK = "退出模考";
    /************************************************配音事件********************************************************/
    /**
     * 去配音
     */
    private static final String EVENT_LABEL_GO_TO_DUBBING = "去配音";
    /**
     * 查看更多
     */
    private static final String EVENT_LABEL_SEE_MORE = "查看更多";
    /**
     * 相关视频
     */
    private static final String EVENT_LABEL_RELATE_VIDEO = "相关视频";

    /**
     * 单例
     */
    private static AnalyticsEventAgent instance;
    /**
     * Static cache shared by every caller; getDefaultTracker fills it once, and it stays null if
     * setup threw.
     */
    private static Tracker sTracker;
    /**
     * 全局GoogleAnalytics 对象
     */
    private static GoogleAnalytics sAnalytics;
    /**
     * 全局 Application对象
     */
    private static Application sApplication;
    /**
     * 当前是否为debug模式
     */
    private boolean debugAble;
    /**
     * Copied from sTracker once in the constructor and never refreshed; if setup failed it stays
     * null, and every send then throws inside the onEvent try blocks, where the error is logged.
     */
    private Tracker mTracker;

    /**
     * Runs only once, because getInstance keeps the first object it builds, so tracker setup and
     * the debuggable check also happen just once per process.
     */
    private AnalyticsEventAgent() {
        mTracker = getDefaultTracker();
    }


    /**
     * Lazily creates the single instance on the first call; later calls return the same object and
     * its already-captured tracker.
     */
    public static AnalyticsEventAgent getInstance() {
        if (instance == null) {
            instance = new AnalyticsEventAgent();
        }
        return instance;
    }

    /**
     * 事件标签分类
     */
    private void EventLabelDubbing(String action, String label) {
        // These five private helpers differ only in the fixed category string they pass to the
        // three-argument onEvent; the action and label come from the public callers.
        onEvent("配音", action, label);
    }

    private void EventLabelMock(String action, String label) {
        onEvent("模考", action, label);
    }

    private void EventLabelPractice(String action, String label) {
        onEvent("练习", action, label);
    }

    private void EventLabelTask(String action, String label) {
        onEvent("作业", action, label);
    }

    private void EventLabelUser(String action, String label) {
        onEvent("用户", action, label);
    }

    /**
     * Sends a screen view rather than an event; it is kept as its own wrapper so every screen
     * method goes through one place.
     */
    private void ScreenLabel(String screenName) {
        onEvent(screenName);
    }

    /**
     * 获取app全局缺省的 Tracker 对象
     */
    private synchronized Tracker getDefaultTracker() {
        // debugAble is assigned only on this branch, so it keeps its default false if sTracker was
        // already set or if the lookup threw before that assignment. Any exception here is
        // swallowed, which leaves sTracker null.
        if (sTracker == null) {
            try {
                Application appContext = AppConfig.getInstance().getApplication();
                // Read before init so that the onEvent methods can skip all sending for debuggable
                // builds.
                debugAble = MobileUtil.isApkDebugable(appContext);
                init(appContext);
                // The tracker settings come from the global_tracker XML resource; sAnalytics must
                // already be set by init, or this line throws and the catch leaves sTracker null.
                sTracker = sAnalytics.newTracker(R.xml.global_tracker);
            } catch (Exception e) {
            }
        }

        return sTracker;
    }

    /**
     * 初始化
     */
    private void init(Application application) {
        // Order matters: the GoogleAnalytics instance must exist before automatic activity reports
        // are enabled on it and before newTracker is called.
        sAnalytics = GoogleAnalytics.getInstance(application);
        sAnalytics.enableAutoActivityReports(application);
        // Stored for isAppOnForeground, which depends on this having run.
        sApplication = application;
    }

    /**
     * Reports whether this app's own process is at foreground importance. It requires that init
     * has stored sApplication.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager am = (ActivityManager) sApplication.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = sApplication.getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = null;
        if (am != null) {
            // When no ActivityManager is available the list stays null, and the method then
            // answers false.
            appProcesses = am.getRunningAppProcesses();
        }
        // getRunningAppProcesses can return null; that case is treated as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // A process counts only if its name equals the package name exactly and its importance
            // is IMPORTANCE_FOREGROUND. For example, a matching process at IMPORTANCE_VISIBLE
            // falls through and, if no other entry matches, the loop ends returning false.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }


    //****************************************事件标签************************************************
    /**
     * 去配音事件
     *
     * @param userId
     */
    public void EventDubbingGoTo(String userId) {
        // The user id is sent as the event label, with the go-to-dubbing text as the action.
        EventLabelDubbing(EVENT_LABEL_GO_TO_DUBBING, userId);
    }

    /**
     * 查看更多视频
     */
    public void EventDubbingMoreVideo() {
        // Both the action and label are fixed, so every call produces the same event.
        EventLabelDubbing(EVENT_LABEL_SEE_MORE, EVENT_LABEL_RELATE_VIDEO);
    }

    /**
     * 未知事件
     */
    public void EventLabelUnKnow() {
        try {
            // Builds the label from the current user and student ids, for example "userId:42
            // studentId: 7". Any exception from UserInfo2 is swallowed, and then no event is sent.
            onEvent(EVENT_LABEL_USER, "未知事件", "userId:" + UserInfo2.getInstance().getUserId() + " studentId: "
                    + UserInfo2.getInstance().getStudentId());
        } catch (Exception e) {
        }
    }

    /**
     * 模考继续事件
     */
    public void EventMockExamContinue() {
        EventLabelMock(EVENT_LABEL_CONTINUE_MOCK, EVENT_LABEL_CONTINUE_MOCK);
    }

    /**
     * 模考退出
     */
    public void EventMockExamExit() {
        EventLabelMock(EVENT_LABEL_EXIT_MOCK, EVENT_LABEL_EXIT_MOCK);
    }

    /**
     * 模考h5提交
     */
    public void EventMockExamH5Submit() {
        // Sends the homework-submit text as both action and label, under the mock category, so the
        // hit carries the same action text as EventTaskSync but a different category.
        EventLabelMock(EVENT_LABEL_SUBMIT_HOMEWORK, EVENT_LABEL_SUBMIT_HOMEWORK);
    }

    /**
     * 重新开始模考
     */
    public void EventMockExamReContinue() {
        EventLabelMock(EVENT_LABEL_RE_CONTINUE_MOCK, EVENT_LABEL_RE_CONTINUE_MOCK);
    }

    /**
     * 开始模考事件
     */
    public void EventMockExamStart() {
        // Produces two hits in order: a mock screen view first, then the start event.
        ScreenLabelMock();
        EventLabelMock(EVENT_LABEL_START_MOCK, EVENT_LABEL_START_MOCK);
    }

    /**
     * 模考提交事件
     */
    public void EventMockExamSubmit() {
        EventLabelMock(EVENT_LABEL_SUBMIT_MOCK, EVENT_LABEL_SUBMIT_MOCK);
    }

    /**
     * 继续练习
     */
    public void EventPracticeContinue() {
        EventLabelPractice(EVENT_LABEL_CONTINUE_PRACTICE, EVENT_LABEL_CONTINUE_PRACTICE);
    }

    /**
     * 练习退出
     */
    public void EventPracticeExit() {
        EventLabelPractice(EVENT_LABEL_EXIT_PRACTICE, EVENT_LABEL_EXIT_PRACTICE);
    }

    /**
     * 开始练习
     */
    public void EventPracticeStart() {
        EventLabelPractice(EVENT_LABEL_START_PRACTICE, EVENT_LABEL_START_PRACTICE);
    }

    /**
     * 同步
     */
    public void EventPracticeSync() {
        // Uses an inline literal rather than a constant, with the same text as the action and the
        // label.
        EventLabelPractice("提交练习", "提交练习");
    }

    /**
     * 继续作业
     */
    public void EventTaskContinue() {
        EventLabelTask(EVENT_LABEL_CONTINUE_HOMEWORK, EVENT_LABEL_CONTINUE_HOMEWORK);
    }

    /**
     * 任务H5退出
     */
    public void EventTaskExit() {
        EventLabelTask(EVENT_LABEL_EXIT_HOMEWORK, EVENT_LABEL_EXIT_HOMEWORK);
    }

    /**
     * 开启作业事件
     */
    public void EventTaskStart() {
        // Like EventMockExamStart, sends the homework screen view before the start event.
        ScreenLabelHomeWork();
        EventLabelTask(EVENT_LABEL_START_HOMEWORK, EVENT_LABEL_START_HOMEWORK);
    }

    /**
     * H5提交任务状态
     */
    public void EventTaskSync() {
        // Action and label differ here: the action is the submit text and the label is the sync
        // text.
        EventLabelTask(EVENT_LABEL_SUBMIT_HOMEWORK, EVENT_LABEL_SYNCHRONOUS_HOMEWORK);
    }

    /**
     * 点击登录
     */
    public void EventUserClickLogin() {
        EventLabelUser(EVENT_LABEL_LOGIN, EVENT_LABEL_CLICK_LOGIN);
    }

    /**
     * 登录失败
     */
    public void EventUserLoginFail(String userName, String reason) {
        // The label joins both inputs with " : ", so a userName of "amy" and a reason of "timeout"
        // give "amy : timeout". A null argument appears as the text "null".
        EventLabelUser(EVENT_LABEL_LOGIN_FAILED, userName + " : " + reason);
    }

    /**
     * 登录成功
     */
    public void EventUserLoginOK() {
        EventLabelUser(EVENT_LABEL_LOGIN_SUCCESS, EVENT_LABEL_LOGIN_SUCCESS);
    }

    /**
     * 打点退出登录
     */
    public void EventUserLogout() {
        // The label is a fixed inline string rather than one of the constants.
        EventLabelUser(EVENT_LABEL_EXIT, "用户退出");
    }

    //**************************************屏幕标签****************************************************
    /**
     * 配音
     */
    public void ScreenLabelDubbing() {
        ScreenLabel(SCREEN_LABEL_DUBBING);
    }

    /**
     * 配音记录
     */
    public void ScreenLabelDubbingRecord() {
        ScreenLabel(SCREEN_LABEL_DUBBING_RECORD);
    }

    /**
     * 配音记录详情
     */
    public void ScreenLabelDubbingRecordDetail() {
        ScreenLabel(SCREEN_LABEL_DUBBING_RECORD_DETAIL);
    }

    /**
     * 作业
     */
    public void ScreenLabelHomeWork() {
        ScreenLabel(SCREEN_LABEL_HOMEWORK);
    }

    /**
     * 作业记录
     */
    public void ScreenLabelHomeWorkRecord() {
        ScreenLabel(SCREEN_LABEL_HOMEWORK_RECORD);
    }

    /**
     * 作业记录详情屏幕
     */
    public void ScreenLabelHomeWorkRecordDetail() {
        ScreenLabel(SCREEN_LABEL_HOMEWORK_RECORD_DETAIL);
    }

    /**
     * 我的
     */
    public void ScreenLabelMine() {
        ScreenLabel(SCREEN_LABEL_MINE);
    }

    /**
     * 模考屏幕
     */
    public void ScreenLabelMock() {
        ScreenLabel(SCREEN_LABEL_MOCK);
    }

    /**
     * 模考记录屏幕
     */
    public void ScreenLabelMockRecord() {
        ScreenLabel(SCREEN_LABEL_MOCK_RECORD);
    }

    /**
     * 模考记录详情屏幕
     */
    public void ScreenLabelMockRecordDetail() {
        ScreenLabel(SCREEN_LABEL_MOCK_RECORD_DETAIL);
    }

    /**
     * 练习屏幕
     */
    public void ScreenLabelPractice() {
        ScreenLabel(SCREEN_LABEL_PRACTICE);
    }

    /**
     * 练习记录屏幕
     */
    public void ScreenLabelPracticeRecord() {
        ScreenLabel(SCREEN_LABEL_PRACTICE_RECORD);
    }

    /**
     * 练习记录详情屏幕
     */
    public void ScreenLabelPracticeRecordDetail() {
        ScreenLabel(SCREEN_LABEL_PRACTICE_RECORD_DETAIL);
    }

    /**
     * 任务屏幕
     */
    public void ScreenLabelTask() {
        // Sends exactly the same screen name as ScreenLabelHomeWork; the Task* screen methods are
        // aliases of the HomeWork ones.
        ScreenLabel(SCREEN_LABEL_HOMEWORK);
    }

    /**
     * 任务记录屏幕
     */
    public void ScreenLabelTaskRecord() {
        ScreenLabel(SCREEN_LABEL_HOMEWORK_RECORD);
    }

    /**
     * 任务记录详情屏幕
     */
    public void ScreenLabelTaskRecordDetail() {
        ScreenLabel(SCREEN_LABEL_HOMEWORK_RECORD_DETAIL);
    }

    /**
     * Screen-view path: it sets the screen name on the shared tracker, then sends a screen-view
     * hit carrying the same eight dimensions as the event overload.
     */
    public void onEvent(String screenName) {
        try {
            // Debuggable builds return before touching the tracker, so they produce no analytics
            // traffic.
            if (debugAble) {
                return;
            }
            UserInfo2 userInfo = UserInfo2.getInstance();
            // The name is set on the tracker itself, so later hits sent through this tracker,
            // including events, also carry this screen name until another screen view replaces it.
            mTracker.setScreenName(screenName);
            // Send a screen view.
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(1, userInfo.getSchoolName())
                    //班级id
                    .setCustomDimension(2, userInfo.getClassId())
                    //年级id
                    .setCustomDimension(3, String.valueOf(userInfo.getGradeId()))
                    //版本id
                    .setCustomDimension(4, userInfo.getVersionId())
                    .setCustomDimension(5, String.valueOf(userInfo.getVipStatus()))
                    //用户id
                    .setCustomDimension(6, userInfo.getUserId())
                    //appid
                    .setCustomDimension(7, AppConfig.getInstance().getAppId())
                    //appName
                    .setCustomDimension(8, AppConfig.getInstance().getAppName())
                    .build());
        } catch (Exception e) {
            // Any failure, such as a null tracker or an error from UserInfo2, is logged and
            // dropped; the caller never sees it.
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * 打点帮助方法
     *
     * @param category
     * @param action
     * @param label
     */
    public void onEvent(String category, String action, String label) {
        // Event path used by every category helper and by EventLabelUnKnow. The dimension values
        // are read fresh on each call, so a user who logs in later is reflected in subsequent
        // hits.
        try {
            if (debugAble) {
                return;
            }
            UserInfo2 userInfo = UserInfo2.getInstance();
            // The dimension indexes 1 to 8 must match those used in the screen-view overload.
            // String.valueOf turns the grade id and VIP status into text; a grade id of 7, for
            // example, is sent as "7".
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setCustomDimension(1, userInfo.getSchoolName())
                    //班级id
                    .setCustomDimension(2, userInfo.getClassId())
                    //年级id
                    .setCustomDimension(3, String.valueOf(userInfo.getGradeId()))
                    //版本id
                    .setCustomDimension(4, userInfo.getVersionId())
                    .setCustomDimension(5, String.valueOf(userInfo.getVipStatus()))
                    //用户id
                    .setCustomDimension(6, userInfo.getUserId())
                    //appid
                    .setCustomDimension(7, AppConfig.getInstance().getAppId())
                    //appName
                    .setCustomDimension(8, AppConfig.getInstance().getAppName())
                    .build());
        } catch (Exception e) {
            // As in the screen overload, errors are only logged, so a failed send loses that hit
            // silently.
            LogUtils.error(e.getMessage());
        }
    }
}
