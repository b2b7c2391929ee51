/*
 * Activity screen that shows one assigned task, either a normal task with text, images, voice,
 * video or an attachment, or a single-video task, together with the member reply list and an
 * answer area. onCreate reads the task id, class id, task type and user role, then loadTaskInfo or
 * loadTaskInfoByClass picks a request by role: teachers first fetch or reuse the class list and
 * open the first joined class, while other roles load the task directly. showNormalTask and
 * showLittleTask turn task data into views and hand the replies to showReplies. For students in
 * task types 1 and 6, startProgressThread runs timer tasks while the video plays,
 * restartProgressThread stops them on ready, pause, play end and destroy, and onTimeChanged
 * reports the played time. The image viewer methods share the imageItems, imageList and
 * inImageGlance state.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.frame.view.xlist.XListViewInner;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.LittleTaskBean;
import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.v2.adapter.AnswerGridAdapter;
import com.fenvolio.im.v2.adapter.ClassSelectAdapter;
import com.fenvolio.im.v2.adapter.ReplyListAdapter;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.TextValidator;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends the inherited video player screen; as PageActionListener it takes clicks and long clicks
 * from the photo pager, and as ReplyListener it takes reply, praise, attachment and image clicks
 * from the reply adapter.
 */
public class NormalTask extends SuperVideoPlayer implements PhotoPagerAdapter.PageActionListener, ReplyListAdapter.ReplyListener {

    /**
     * The task beans come from the launch intent on first creation and from the saved state after
     * recreation, and are written back in onSaveInstanceState.
     */
    NormalTaskBean normalTaskBean;
    LittleTaskBean littleTaskBean;
    /**
     * 连接状态
     */
    int connectCode;
    /**
     * Overwritten in onCreate from the icon_url preference, whatever was restored; a non-blank
     * value starts NormalTaskCheckRunnable instead of loading at once.
     */
    String iconUrl;

    /**
     * Container of the class drop-down; its click listener is CollapseClickListener, and item
     * clicks on scoreClassList pick a class.
     */
    View scoreClassView;
    private View classSelectView;
    private ListView scoreClassList;
    private ClassSelectAdapter classListAdapter;
    /**
     * Play time from the server in seconds, kept in milliseconds; used as the player position and,
     * for task state 2, as seek limit and resume point.
     */
    private int videoPlayTime;
    /**
     * Always read from the launch intent, even when the beans come from saved state.
     */
    String taskId;
    /**
     * Replaced by switchStudentClass and switchTeacherClass with the chosen class; sent with the
     * class requests and marked as selected in the class list.
     */
    String classId;
    /**
     * The teacher's classes; while null, both load methods first request them through
     * getTaskClassStatus.
     */
    TeacherClassBean teacherClassBean;
    /**
     * 任务类型
     */
    int taskType;
    /**
     * 标注  true  作业。否则，状态为（标注完成）
     */
    boolean replyTypeOne;
    /**
     * 用户类型：
     * 1是班主任，2是任课老师，3是学生，4是家长
     */
    int userType = 0;
    /**
     * Pages of the full-screen viewer; onItemClick turns its unselected entries back into
     * imageList when the viewer was in glance mode.
     */
    List<PhotoPagerAdapter.PhotoItem> imageItems;

    /**
     * When true, long clicks are ignored and closing the viewer rebuilds imageList; both
     * image-click handlers set it to false.
     */
    boolean inImageGlance;

    /**
     * Save button shown over the viewer after a long click on a page.
     */
    View bidImgSave;

    /**
     * 图片墙
     */
    View imgGlanceView;

    XListViewInner replyList;
    ReplyListAdapter replyAdapter;
    ViewPager viewPager;

    TextView txtVoiceTitle;

    View txtTitleView, otherView;
    TextView txtTitle, txtContent;
    TextView txtAnalytical;

    Button imgFile;
    ImageView teacherTitleTag;
    ProgressBar progressBar4;
    String resourceUrl;
    /**
     * Set to 1 or 0 in showNormalTask from whether the file already exists locally, and to 2 by
     * downloadResource.
     */
    int downloadState = 0; //0:default. 1:downloaded. 2:downloading

    ImageView taskImg;

    /**
     * 图片来源按钮
     */
    ImageView imgFromImg;

    /**
     * 显示网格图片
     */
    GridView imgGridView;
    /**
     * Index last chosen in the viewer or passed to the preview screen.
     */
    int imagePosition = 0;

    com.fenvolio.im.frame.util.DownloadTask  downloadTask;
    /**
     * Grid adapter for tasks with several images, created once and refilled on later loads.
     */
    AnswerGridAdapter imageGridAdapter;


    /**
     * pageNo is reset to 1 on refresh and loadRepliesBefore asks for pageNo+1; videoState holds
     * the single-video task's state and becomes 1 once a student's play time is reported.
     */
    int pageNo = 1,  videoState ;
    /**
     * 开始播放时间
     */
    private int videoBeginTime = 0;
    /**
     * 结束播放时间
     */
    int videoEndTime = 0;
    /**
     * 视频资源id
     */
    private String resId;
    /**
     * 视频的token
     */
    private String videoToken;

    /**
     * 是不是横屏时显示回复按钮才判断
     */
    boolean needResumeReply;

    /**
     * True only when the voice-and-video task gives begin >= 0, end > 0 and begin < end; gates the
     * 500 ms progress task.
     */
    private boolean videoPlayable = false;

    /**
     * Cancelled and set to null by restartProgressThread, because a cancelled Timer cannot
     * schedule again; startProgressThread makes a new one.
     */
    private Timer timer = new Timer();

    /**
     * Each task is cancelled and dropped before rescheduling, because a TimerTask that was
     * scheduled or cancelled cannot be scheduled again.
     */
    private TimerTask progressTask;
    private TimerTask reportTask;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new NormalTaskHandler(this);

    Handler replyHandler = new DownloadHandler(this);

    /**
     * Student and parent (uType 3 or 4) form the student role; the default 0 is in neither role,
     * so such a user takes the non-teacher load path but never gets progress timers.
     */
    private boolean isStudentRole(){
        return userType == 3 || userType == 4;
    }

    private boolean isTeacherRole(){
        return userType == 1 || userType == 2;
    }

    /**
     * With exactly one class the arrow is hidden and the title button disabled so the list cannot
     * open; otherwise both are active. The adapter is made once and refreshed afterwards, and the
     * current classId is marked selected. Nothing happens while the bean or its class list is
     * null.
     */
    final void showClassList(){
        if(teacherClassBean != null && teacherClassBean.getData().getClassList()!=null) {

            if(teacherClassBean.getData().getClassList().size() == 1) {
                teacherTitleTag.setVisibility(View.GONE);
                classSelectView.setEnabled(false);
            }else{
                teacherTitleTag.setVisibility(View.VISIBLE);
                classSelectView.setEnabled(true);
            }

            if(classListAdapter == null){
                classListAdapter = new ClassSelectAdapter(teacherClassBean.getData().getClassList(), getApplicationContext());
                scoreClassList.setAdapter(classListAdapter);
            }else{
                classListAdapter.setClasses(teacherClassBean.getData().getClassList());
            }
            classListAdapter.setSelectedClassId(classId);

            classSelectView.setOnClickListener(new NormalTaskExpandToggleListener(this));
        }
    }

    /**
     * Does nothing until showNormalTask has set an attachment URL. DownloadTaskCallback receives
     * the result, and the task is kept so onDestroy can cancel it.
     */
    final void downloadResource(){
        if(resourceUrl==null) return;
            downloadState = 2;
            imgFile.setText("下载中");
            downloadTask= new DownloadTask(getApplicationContext(), 1, new DownloadTaskCallback(this));
            downloadTask.execute(resourceUrl);
    }



    // ============================= Activity Lifecycle ============================



    @Override
    protected void onLandscape() {
        // Landscape hides the content and bottom views, shows the title bar and locks the reply
        // list; the answer view's visibility is recorded before hiding so onPortrait can restore
        // it.
        otherView.setVisibility(View.GONE);
        hideBrView();
        showTitleView();
        replyList.setEnabled(false);
        needResumeReply = isAnswerViewVisible();
        hideAnswerView();
    }

    /**
     * Ready and pause both stop the progress and report timers; they start again only from
     * logPlayStart.
     */
    @Override
    public void onPlayReady() {
        super.onPlayReady();
        restartProgressThread();
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        restartProgressThread();
    }

    @Override
    public void logPlayStart() {
        super.logPlayStart();
        // startProgressThread cancels running tasks first, so repeated play starts never stack
        // timers.
        startProgressThread();
    }

    @Override
    protected void onPortrait() {
        // Reverses onLandscape; the answer view comes back only if it was visible when landscape
        // began.
        otherView.setVisibility(View.VISIBLE);
        showBrView();
        hideTitleView();
        replyList.setEnabled(true);
        if(needResumeReply){
            showAnswerView();
        }
    }

    /**
     * Only stops: cancels and clears both tasks and the timer, and only in the student role, so
     * for teachers it does nothing.
     */
    public void restartProgressThread() {
        if(isStudentRole()) {
            if (reportTask != null) {
                reportTask.cancel();
                reportTask = null;
            }
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }
    public void startProgressThread() {
        // Clearing first guarantees fresh Timer and TimerTask objects below.
        restartProgressThread();

        // Debug mode and non-student roles get no timers.
        if (isStudentRole() && !DomainConfig.debugMode) {
            if (timer == null) {
                timer = new Timer();
            }
            // Made only with a known end time; videoPlayable requires videoEndTime > 0, so the
            // task exists whenever it is scheduled below.
            if (progressTask == null && videoEndTime > 0) {
                progressTask = new ProgressTimerTask(this);
            }
            if (videoPlayable) {
                // Progress is checked every 500 ms from the start.
                timer.schedule(progressTask, 0, 500);
            }
            if (reportTask == null) {
                reportTask = new NormalTaskProgressTimerTask(this);
            }

            // The report task is built for every student but scheduled, first after 20 s and then
            // every 20 s, only for task types 1 and 6.
            if (taskType == 1 || taskType == 6){
                timer.schedule(reportTask, 20000, 20000);
            }
        }
    }

    // ============================= Presenter ============================

    @Override
    public void loadLayout() {
        // Reload hook of the base class; runs the full reset and reload in refreshContent.
        refreshContent();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_normal);
        // The guard avoids a second registration; refreshs receives the events.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // The header stub may be absent, hence the null check.
        ViewStub stub = (ViewStub) findViewById(R.id.stub_header);
        if(stub != null){
            stub.inflate();
        }

        // A saved state wins over the intent for the beans, connect code and icon URL.
        if(savedInstanceState == null){
            normalTaskBean = (NormalTaskBean) getIntent().getSerializableExtra("normalTaskBean");
            littleTaskBean = (LittleTaskBean) getIntent().getSerializableExtra("littleTaskBean");
            connectCode = getIntent().getIntExtra("connectCode", 0);
            iconUrl = getIntent().getStringExtra("iconUrl");
        }else{
            normalTaskBean = (NormalTaskBean) savedInstanceState.getSerializable("normalTaskBean");
            littleTaskBean = (LittleTaskBean) savedInstanceState.getSerializable("littleTaskBean");
            connectCode = savedInstanceState.getInt("connectCode");
            iconUrl = savedInstanceState.getString("iconUrl");
        }

        scoreClassView = findViewById(R.id.score_class_view);
        scoreClassList = (ListView) findViewById(R.id.score_class_list);

        // The base screen's title arrow and title button act as the class selector.
        teacherTitleTag = getTitleArrowView();
        classSelectView = getTitleBtView();
        scoreClassView.setOnClickListener(new CollapseClickListener(this));
        scoreClassList.setOnItemClickListener(new NormalTaskClassItemClickListener(this));

        taskId = getIntent().getStringExtra(TaskLauncher2.taskIdKey);
        classId = getIntent().getStringExtra("classId");
        taskType = getIntent().getIntExtra(TaskLauncher2.taskTypeKey, 0);
        // This flag picks between the two load paths here and in refreshContent.
        replyTypeOne = getIntent().getBooleanExtra(TaskLauncher2.isLittleSubTaskKey, false);
        // Role code stored under uType; 0 when absent.
        userType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 0);

        bidImgSave = findViewById(R.id.bid_img_save);
        imgGlanceView = findViewById(R.id.img_glance_view);

        replyList = (XListViewInner) findViewById(R.id.reply_list);
        // Reply paging is switched on later by showReplies, only when more pages exist.
        replyList.setPullLoadEnable(false);
        replyList.setPullRefreshEnable(false);
        viewPager = (ViewPager)findViewById(R.id.view_pager);

        txtVoiceTitle = (TextView) findViewById(R.id.txt_voice_title);
        otherView = findViewById(R.id.other_view);
        txtTitleView = findViewById(R.id.txt_title_view);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtContent = (TextView) findViewById(R.id.txt_content);
        txtAnalytical = (TextView) findViewById(R.id.txt_analytical);
        imgFile = (Button) findViewById(R.id.img_file);
        progressBar4 = (ProgressBar) findViewById(R.id.progress_bar);

        taskImg = (ImageView) findViewById(R.id.task_img);
        imgFromImg = (ImageView)findViewById(R.id.img_from_img);
        imgGridView = (GridView) findViewById(R.id.img_gridview);

        // An empty adapter is set now so the list works before data arrives; showReplies replaces
        // its content.
        replyAdapter = new ReplyListAdapter(new ArrayList<ReplyData>(), getApplicationContext(), this, this);
        replyList.setAdapter(replyAdapter);
        replyAdapter.setViewEach(false);
        setBackClickListener(new NormalTaskCloseClickListener(this));

        iconUrl = PreferenceUtils.getString2(getHostActivity(), "icon_url", "");
        // A non-blank icon URL hands loading to NormalTaskCheckRunnable on a new thread; otherwise
        // the matching load path runs at once with refresh 0.
        if (!TextValidator.isBlank(iconUrl)) {
            new Thread(new NormalTaskCheckRunnable(this)).start();
        } else if (replyTypeOne) {
            loadTaskInfo(0);
        } else {
            loadTaskInfoByClass(0);
        }
        FaceHelper.setupFacePanel(getHostActivity());
        // Base-class setup of the answer views, run after the face panel is attached to the host
        // activity.
        iniView(getWindow().getDecorView());
        setBackClickListener2(new NormalTaskBackClickListener(this));
        setShareClickListener(new NormalTaskNoopClickListener(this));
        hideTitleView();
        hideShareButton();
        // The attachment button's listener decides between download and open from downloadState.
        imgFile.setOnClickListener(new TaskAttachmentClickListener(this));

        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before the activity goes so the bus drops its reference; the download and
        // timers are stopped too.
        EventBus.getDefault().unregister(this);
        if(downloadTask != null){
            downloadTask.cancel(true);
        }
        restartProgressThread();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is always consumed, in a fixed order: an active call first, then fullscreen video,
        // then the image wall, then the face panel, and only then the screen finishes.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(HttpRequests.getCurrentCall() != null){
                restartXmppService(false);
                return true;
            }else if (otherView.getVisibility() == View.GONE) {
                // otherView is GONE only in landscape, so this leaves fullscreen.
                toggleFullscreen();
                return true;
            }else if(imgGlanceView.getVisibility() == View.VISIBLE) {
                // Closing the image wall goes through onItemClick, so any picked images are folded
                // back into imageList.
                onItemClick(0);
                return true;
            }else if(FaceHelper.isFacePanelVisible(getHostActivity())){
                FaceHelper.hideFacePanel(getHostActivity());
                return true;
            }else{
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Voice playback stops whenever the screen pauses.
        VoicePlayer.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match those read in onCreate.
        outState.putSerializable("normalTaskBean", normalTaskBean);
        outState.putSerializable("littleTaskBean", littleTaskBean);
        outState.putInt("connectCode", connectCode);
        outState.putString("iconUrl", iconUrl);
    }



    /**
     * Any screen can post the string finish on the default bus to close this one; other strings
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(String mFlag){
        if(mFlag.equals("finish")){
            finish();
        }
    }

    /**
     * With empty text, no recorded voice and no images the button reads as answer and refreshes;
     * once any content exists it reads as finish and submits. A visible send button follows the
     * same rule. Example: one picked image with empty text gives finish mode.
     */
    @Override
    public void resetVoiceState() {
        Button button = getFinishButton2();
        final boolean answerReady = answerEdit.getText().length() == 0 && answerVoiceView.getVisibility() == View.GONE;
        // A null list counts as no images.
        final boolean noImages = imageList == null || imageList.size() == 0;
        if (answerReady && noImages) {
            button.setText(getResources().getText(R.string.tag_answer));
            button.setOnClickListener(new NormalTaskRefreshListener2(this));
            if (sendButton.getVisibility() == View.VISIBLE) {
                sendButton.setEnabled(false);
            }
        } else {
            button.setText(getResources().getText(R.string.tag_finish));
            button.setOnClickListener(new NormalTaskSubmitListener(this));
            if (sendButton.getVisibility() == View.VISIBLE) {
                sendButton.setEnabled(true);
            }
        }
    }


    // ==========================================Events===========================================================



    /**
     * Loads the next page of replies older than lastTime (the reply time of the last loaded item).
     */
    void loadRepliesBefore(String lastTime){
        // Since refreshContent resets pageNo to 1, the first extra request asks for page 2.
        ApiRequests2.requestReplyPage(getHostActivity(), classId, taskId, lastTime, String.valueOf(pageNo+1),
                new MoreReplyCallback(this));

    }

    /**
     * Non-teacher path for assignments: shows the loading screen and fetches task info with the
     * refresh flag.
     */
    private void loadNormalPage(int refresh) {
        LoadingProgressHelper.startLoadingActivity(getHostActivity());
        ApiRequests2.getTaskInfo(getHostActivity(), taskId, refresh, new LittleTaskInfoCallback(this));
    }

    /**
     * Teachers reuse the cached class list and open the first class with isJoin 1 through
     * switchTeacherClass, or request the list first when none is cached. Other roles load the task
     * page. If no class has isJoin 1, no load starts.
     */
    final void loadTaskInfo(int refresh) {

        teacherTitleTag.setImageResource(R.drawable.v2_teacher_title_tag_down);
        if (isTeacherRole()) {
            if (teacherClassBean != null) {
                for (ClassData data : teacherClassBean.getData().getClassList()) {
                    if (data.getIsJoin() == 1) {
                        switchTeacherClass(data.getClassId(), refresh);
                        break;
                    }
                }
            } else {
                LoadingProgressHelper.startLoadingActivity(getHostActivity());
                ApiRequests.getTaskClassStatus(getHostActivity(), taskId, new NormalTaskClassListCallback(this, refresh));
            }
        } else {
            loadNormalPage(refresh);
        }
    }
    /**
     * Fetches the task detail by task id only; the refresh value is not sent.
     */
    private void loadStudentTask(int refresh) {
        LoadingProgressHelper.startLoadingActivity(getHostActivity());
        ApiRequests.getTaskDetail(getHostActivity(), taskId, new NormalTaskCallback(this));
    }

    /**
     * Same choice as loadTaskInfo, but teachers go through switchStudentClass and others through
     * loadStudentTask.
     */
    final void loadTaskInfoByClass(int refresh) {

        teacherTitleTag.setImageResource(R.drawable.v2_teacher_title_tag_down);
        if (isTeacherRole()) {
            if (teacherClassBean != null) {
                for (ClassData data : teacherClassBean.getData().getClassList()) {
                    if (data.getIsJoin() == 1) {
                        switchStudentClass(data.getClassId(), refresh);
                        break;
                    }
                }
            } else {
                LoadingProgressHelper.startLoadingActivity(getHostActivity());
                ApiRequests.getTaskClassStatus(getHostActivity(), taskId, new NormalTaskClassListCallback(this, refresh));
            }
        } else {
            loadStudentTask(refresh);
        }
    }

    /**
     * Teacher path of loadTaskInfo: loads the task for the selected classId.
     */
    private void loadClassTask(int isRefresh){
        LoadingProgressHelper.startLoadingActivity(getHostActivity());
        ApiRequests2.getClassTask(getHostActivity(), taskId, classId, isRefresh, new LittleTaskInfoRetryCallback(this));
    }

    /**
     * Teacher path of loadTaskInfoByClass; switchStudentClass has already shown the loading
     * screen.
     */
    private void loadClassStudent(int refresh){
        ApiRequests2.getClassStudent(getHostActivity(), taskId, classId, refresh, new NormalTaskRefreshCallback(this));
    }

    // 播放完成之后接口
    final void reportPlayTime(int length) {
        // Sends the played length with resId and type 2; the reply goes to NormalTaskLogCallback
        // wrapped in CallbackWrapper.
        Logger.verbose("Video: 播放時間記錄---" + length);
        RequestUtils.requestVideoToken(getHostActivity(), length, resId, "2", new CallbackWrapper(new NormalTaskLogCallback(this)));
    }

    /**
     * Keeps replies whose author id equals the signed-in user's jid; null or empty input gives an
     * empty list, not null.
     */
    private List<ReplyData> filterOwnReplies(List<ReplyData> replyDataList){
        List<ReplyData> datas = new ArrayList<>();
        if(!CommonUtils.isListEmpty(replyDataList)) {
            for (ReplyData replyData : replyDataList) {
                if (replyData.getUserInfo().getUserId().equals(UserInfoUtil.getJid(C2HW_Application.getAppContext()))) {
                    datas.add(replyData);
                }
            }
        }
        return datas;
    }

    /**
     * Clears the answer draft (text, voice, images) and reply paging, then reloads along the same
     * path as onCreate, asking for a refresh when connectCode is 1.
     */
    @Override
    public void refreshContent() {
        hideAnswerView();
        voiceItem = null;
        answerVoiceView.setVisibility(View.GONE);
        // A fresh empty imageList is set before message 501 goes to the inherited handler.
        imageList = new ArrayList<>();
        handler.sendEmptyMessage(501);
        pageNo = 1;
        answerEdit.setText("");

        if (replyTypeOne) {  // 作业
            loadTaskInfo(connectCode==1?1:0);
        }else{
            loadTaskInfoByClass(connectCode==1?1:0);
        }

    }

    /**
     * Stops the timers; for students in task types 1 and 6 it then reports currentTime and sets
     * videoState to 1. For an assignment whose state was 2, deleteTokensFromActivity runs with -1
     * before the report.
     */
    @Override
    protected void onTimeChanged(int currentTime) {
        restartProgressThread();
        Logger.verbose("Video: 播放完成---");
        if (isStudentRole()) {

            if (taskType == 1 || taskType == 6) {

                if (replyTypeOne) {  // 作业
                    if (videoState == 2) {
                        HttpRequests.deleteTokensFromActivity(getHostActivity(), taskId, "-1");
                    }
                }

                Logger.verbose("Video: 播放完成---"+currentTime);
                videoState = 1;
                reportPlayTime(currentTime);
            }
        }
    }

    /**
     * Shows the loading screen itself, while switchTeacherClass leaves that to loadClassTask.
     */
    void switchStudentClass(String classCode, int refresh){
        this.classId = classCode;
        LoadingProgressHelper.startLoadingActivity(getHostActivity());
        loadClassStudent(refresh);
    }

    void switchTeacherClass(String classCode, int refresh){
        this.classId = classCode;
        loadClassTask(refresh);
    }



    /**
     * Opens the answer area and binds the send button to this task and the reply being answered.
     */
    @Override
    public void onReplyAgainClick(final ReplyData replyData) {
        showAnswerView();
        showAnswerBody();
        bindSendButton(taskId, replyData);
    }

    /**
     * Opens the picker's preview-and-delete screen with request code 1003 and no animation. Only
     * entries not marked ready are passed, which leaves out the add slot; position is passed
     * unchanged.
     */
    @Override
    public void displayImages(List<ImageInfo2> imageInfos, int position) {
        imagePosition = position;
        ArrayList<ImageItem> mSelectImgList = new ArrayList<>();
        for(ImageInfo2 imageInfo2 : imageInfos){
            if(!imageInfo2.ready){
                ImageItem imageItem = new ImageItem();
                imageItem.path = imageInfo2.path;
                mSelectImgList.add(imageItem);
            }
        }

        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_image_items", mSelectImgList);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        getHostActivity().startActivityForResult(intent, 1003);
        getHostActivity().overridePendingTransition(0,0);
    }

/**
     * 显示布置下来的作业
     */
    void showNormalTask(NormalTaskBean.TaskData taskData){
        // A null task leaves the screen unchanged.
        if(taskData == null) return;
        txtTitle.setText(taskData.getTaskTitle());

        // Null content hides the body; an empty string still shows it.
        if (taskData.getTaskContent() != null){
            txtContent.setVisibility(View.VISIBLE);
            txtContent.setText(taskData.getTaskContent());
        } else {
            txtContent.setVisibility(View.GONE);
        }

        // The source icon shows only for a non-empty image URL, and is clickable only when a
        // source URL exists too.
        if(taskData.getFromImg()!= null && !taskData.getFromImg().equals("")) {
            imgFromImg.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayCached(taskData.getFromImg(), imgFromImg);

            if(taskData.getFromUrl() != null && !taskData.getFromUrl().equals("")) {
                imgFromImg.setOnClickListener(new NormalTaskUrlClickListener(this, taskData));
            }
        }else{
            imgFromImg.setVisibility(View.GONE);
        }

        Button button = getFinishButton2();

        // State 1 shows the answer view, the answer button and a text watcher; any other state
        // shows the analysis and the reply list instead.
        if(taskData.getTaskState()==1) {
            showAnswerView();
            button.setText(getResources().getText(R.string.tag_answer));
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new NormalTaskRefreshListener2(this));
            addAnswerTextWatcher(new AnswerTextWatcher(this, button));
        }else {
            button.setVisibility(View.GONE);

            if (!TextValidator.isBlank(taskData.getTaskAnalytical())) {
                txtAnalytical.setVisibility(View.VISIBLE);
                String textAnaly = getResources().getString(R.string.tag_analy);
                // Only the label part, from 0 to its length, gets the dark colour; a
                // three-character label colours indexes 0 to 3 and the analysis after it keeps the
                // default colour.
                int indexInt = textAnaly.length();

                textAnaly = textAnaly + taskData.getTaskAnalytical();
                SpannableStringBuilder style = new SpannableStringBuilder(textAnaly);
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.v2_txt_222)), 0, indexInt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtAnalytical.setText(style);
            } else {
                txtAnalytical.setVisibility(View.GONE);
            }

            showReplies(taskData.getUserReplyList(), taskData.getIsLastPage()==1,taskData.getViewEach());
        }

        // Teachers never see the answer button; they get the statistics icon, hidden when schoolId
        // equals the online school id from resources.
        if(isTeacherRole()){
            button.setVisibility(View.GONE);
            ImageView imageView = getTitleImageView2();
            imageView.setImageResource(R.drawable.v2_task_total);

            if(String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0)).equals(getResources().getString(R.string.online_school_id))){
                imageView.setVisibility(View.GONE);
            } else{
                imageView.setVisibility(View.VISIBLE);
            }

            if(String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0)).equals(getResources().getString(R.string.online_school_id))){
                imageView.setVisibility(View.GONE);//云校区老师不显示在线分析按钮
            }

            imageView.setOnClickListener(new ScoreClickListener(this));
        }

        // Other content types add nothing here; types 3 and 5 return from the method when their
        // resource list is null or empty.
        switch (taskData.getTaskInfoType()){
            case 3:// 图片
                if(taskData.getResourceList() == null || taskData.getResourceList().size() == 0) {
                    return;
                }
                // One image shows inline; two or more go to the grid.
                if(taskData.getResourceList().size() == 1) {
                    taskImg.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayCached(taskData.getResourceList().get(0).getResourceUrl(), taskImg);
                    taskImg.setOnClickListener(new ResourceClickListener(this, taskData));
                }else if(taskData.getResourceList().size() > 1){
                    if(imageGridAdapter == null) {
                        imageGridAdapter = new AnswerGridAdapter(taskData.getResourceList(), getHostActivity());
                        imgGridView.setAdapter(imageGridAdapter);
                    }else{
                        imageGridAdapter.setResources(taskData.getResourceList());
                    }
                    imgGridView.setVisibility(View.VISIBLE);
                    imgGridView.setOnItemClickListener(new NormalTaskItemClickListener(this, taskData));
                }
                break;

            case 4:// 语音加视频

                showVideoContainer();
                // Resource 0 goes to uploadVoiceFile and resource 1 holds the video; with fewer
                // than two entries no video is prepared.
                if(taskData.getResourceList().size() >= 2){
                    uploadVoiceFile(taskData.getResourceList().get(0).getResourceUrl());
                    if(isStudentRole()){
                        // Server times are seconds and stored as milliseconds; begin 10 and end 70
                        // give 10000 and 70000, which pass the playable check.
                        videoBeginTime = taskData.getResourceList().get(1).getVideoBTime() *1000;
                        videoEndTime = taskData.getResourceList().get(1).getVideoETime() * 1000;
                        resId = taskData.getResourceList().get(1).getResId();
                        videoToken = taskData.getResourceList().get(1).getVideoToken();
                        videoPlayTime = taskData.getResourceList().get(1).getVideoPlayTime() *1000;

                        videoPlayable = videoBeginTime >= 0 && videoEndTime > 0 && videoBeginTime < videoEndTime;//是不是符合播放要求
                        setRangeAndPosition(videoPlayable, videoBeginTime, videoEndTime, videoPlayTime);
                    }
                    prepareVideoUrl(taskData.getResourceList().get(1).getResourceUrl());
                }

                if(taskData.getFromImg()!= null && !taskData.getFromImg().equals("")) {
                    imgFromImg.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayCached(taskData.getFromImg(), imgFromImg);

                    if(taskData.getFromUrl() != null && !taskData.getFromUrl().equals("")) {
                        imgFromImg.setOnClickListener(new NormalTaskUrlClickListener(this, taskData));
                    }
                }else{
                    imgFromImg.setVisibility(View.GONE);
                }
                setTitle2(taskData.getTaskTitle());
                break;
            case 2: // 语音
                // Voice-only tasks play resource 0 in the player and swap the title block for the
                // voice title.
                setupFullscreenLayout();

                if(taskData.getResourceList().size() >=1) {
                    prepareVideoUrl(taskData.getResourceList().get(0).getResourceUrl());
                }
                txtTitle.setVisibility(View.GONE);
                txtTitleView.setVisibility(View.GONE);
                txtVoiceTitle.setText(taskData.getTaskTitle());
                txtVoiceTitle.setVisibility(View.VISIBLE);

                break;

            case 5:// 附件
                if (taskData.getResourceList() == null || taskData.getResourceList().size() == 0) {
                    return;
                }
                // Only the first resource counts; whether its local file exists decides between
                // open (1) and download (0).
                resourceUrl = taskData.getResourceList().get(0).getResourceUrl();
                File file = new File(FileUtils.getTaskFilePath(resourceUrl));
                if(file.exists()){
                    downloadState = 1;
                    imgFile.setText("打开");
                }else {
                    downloadState = 0;
                    imgFile.setText("下载");
                }
                imgFile.setVisibility(View.VISIBLE);
                break;
        }

    }


    @Override
    public void onItemLongClick(int position) {
        // Long clicks do nothing in glance mode.
        if(inImageGlance) {
            return;
        }
        bidImgSave.setVisibility(View.VISIBLE);
        // The save button acts on the pressed page; NormalTaskHideRunnable is posted to run 1000
        // ms later.
        bidImgSave.setOnClickListener(new NormalTaskPhotoClickListener(this, position));

        new Handler().postDelayed(new NormalTaskHideRunnable(this), 1000);
    }

    @Override
    public void onAttachClick(int i) {
        // The index refers to the adapter's current list, which showReplies may have filtered.
        ReplyData replyData = replyAdapter.getReplies().get(i);
        Intent replyInfoIntent = new Intent(getSelf(), ReplyInfoActivity.class);//回复详情界面
        replyInfoIntent.putExtra("tag_reply_id", replyData.getReplyId());
        replyInfoIntent.putExtra("tag_task_id", taskId);
        startActivity(replyInfoIntent);
    }

    /**
     *
     * 显示单个视频任务
     * @param taskData
     */
    void showLittleTask(LittleTaskBean.TaskData taskData){

        if(taskData == null){
            return;
        }

        // A non-zero elapsed time means the player already ran, so only the answer area or replies
        // refresh and the video is not prepared again.
        long time = getElapsedTime();
        if (time != 0) {

            if (taskData.getStudyNoteState() == 1){ //1 为可以回复
                showAnswerView();
                submitText(taskId);
            }else{
                showReplies(taskData.getUserReplyList(), taskData.getIsLastPage()==1, taskData.getViewEach());
            }
            return;
        }

        showVideoContainer();
        uploadVoiceFile(taskData.getVideoPicUrl());

        if(isStudentRole()) {

            resId = taskData.getResId();
            videoToken = taskData.getVideoToken();

        }
        // No play range is set here: setRangeAndPosition gets false with 0 and 0, and
        // videoPlayable keeps its earlier value.
        videoPlayTime = taskData.getVideoPlayTime()*1000;
        setRangeAndPosition(false, 0, 0, videoPlayTime);
        prepareVideoUrl(taskData.getVideoUrl());
        setTitle2(taskData.getTaskTitle());
        txtTitle.setText(taskData.getTaskTitle());

        txtContent.setVisibility(View.GONE);

        if(taskData.getFromImg()!= null && !taskData.getFromImg().equals("")){
            imgFromImg.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayCached(taskData.getFromImg(),imgFromImg);

            if(taskData.getFromUrl() != null && !taskData.getFromUrl().equals("")) {
                imgFromImg.setOnClickListener(new LittleTaskUrlClickListener(this, taskData));
            }
        }else{
            imgFromImg.setVisibility(View.GONE);
        }


        if (isTeacherRole()) {

            // Teachers are forced to state 3, so videoState becomes 3 and the state-2 seek limit
            // never applies to them.
            taskData.setTaskState(3);
            ImageView imageView = getTitleImageView2();
            imageView.setImageResource(R.drawable.v2_task_total);

            if(String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0)).equals(getResources().getString(R.string.online_school_id))){
                imageView.setVisibility(View.GONE);
            } else{
                imageView.setVisibility(View.VISIBLE);
            }

            if(String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0)).equals(getResources().getString(R.string.online_school_id))){
                imageView.setVisibility(View.GONE);//云校区老师不显示在线分析按钮
            }

            imageView.setOnClickListener(new NormalTaskScoreClickListener(this));

        }

        // Read later by onTimeChanged.
        videoState = taskData.getTaskState();


        ImageView imageView = getTitleRightImage();
        imageView.setImageResource(R.drawable.v2_task_paper);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new TaskItemClickListener(this, taskData));


        // State 2 limits seeking to the stored play time and resumes there; 45 s gives 45000 ms.
        if(taskData.getTaskState() == 2) {
            setSeekLimit(videoPlayTime);
            setResumePosition(videoPlayTime);
        }



        if (taskData.getStudyNoteState() == 1){ //1 为可以回复
            showAnswerView();
            submitText(taskId);
        }else{
            showReplies(taskData.getUserReplyList(), taskData.getIsLastPage()==1, taskData.getViewEach());
        }

    }


    // 显示成员回复列表
    private void showReplies(List<ReplyData> replyDataList, boolean isLastPage, int viewType){

        // All replies are shown when viewType is not 0, in debug mode, or to teachers; otherwise
        // only the user's own replies. The adapter's view-each flag follows viewType.
        List<ReplyData> mlist = new ArrayList<>();
        if(viewType != 0 || DomainConfig.debugMode || isTeacherRole()) {
            mlist.addAll(replyDataList);
        }else{
            mlist.addAll(filterOwnReplies(replyDataList));
        }
        hideAnswerView();
        if(replyAdapter == null){
            replyAdapter = new ReplyListAdapter(mlist, getApplicationContext(), this, this);
            replyList.setAdapter(replyAdapter);
        }else{
            replyAdapter.setReplies(mlist);
        }
        // With exactly one reply the adapter is refreshed again after 50 ms.
        if (replyAdapter.getReplies().size() ==1) {
            new Handler().postDelayed(new NormalTaskAdapterRefreshRunnable(this), 50);
        }

        if(replyAdapter != null){
            replyAdapter.setViewEach(viewType != 0);
        }

        replyList.setOnItemClickListener(new NormalTaskReplyItemClickListener(this));

        // Pull-up loading is offered only while more pages exist.
        if (!isLastPage) {// 上拉加载
            replyList.setPullLoadEnable(true);
            replyList.setXListViewListener(new NormalTaskListListener(this));
        } else {
            replyList.setPullLoadEnable(false);
        }

        // 滚动到最顶部
        new Handler().postDelayed(new ScrollToTopRunnable(this), 50);
    }


    ///////////////////////////////////////图片展示///////////////：

    @Override
    public void onImageClick(View view, List<ResourcesData> resourcesDataList, int index) {
        // Without a source view it falls back to onResourcesClick. Otherwise the drawables already
        // shown in that view serve as placeholders page by page, with the loading icon beyond
        // them.
        if(view == null){
            onResourcesClick(resourcesDataList, index);
            return;
        }
        imagePosition = index;
        imgGlanceView.setVisibility(View.VISIBLE);
        inImageGlance = false;
        ViewPager picPager = (ViewPager)findViewById(R.id.view_pager);
        TextView txtNum = (TextView)findViewById(R.id.num_txt);
        ImageView delImg = (ImageView) findViewById(R.id.del_img);
        delImg.setVisibility(View.GONE);

        // The counter is hidden for a single image.
        if(resourcesDataList.size() == 1) {
            txtNum.setVisibility(View.GONE);
        } else {
            txtNum.setVisibility(View.VISIBLE);
        }


        List<Drawable> drawables = ImageLoaderHelper.collectDrawables(view, R.id.img_view);

        imageItems = new ArrayList<>();
        for(int i=0;i<resourcesDataList.size();i++) {
            if(drawables != null && i< drawables.size()) {
                imageItems.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(resourcesDataList.get(i).getResourceUrl()), drawables.get(i)));
            }else{
                imageItems.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(resourcesDataList.get(i).getResourceUrl()), getResources().getDrawable(R.drawable.base_frame_img_loading_icon)));
            }
        }

        picPager.setAdapter(new PhotoPagerAdapter(imageItems, this));
        picPager.setOnPageChangeListener(new NormalTaskPageListener(this, txtNum));
        // The counter is 1-based; index 0 of three images shows 1/3.
        String str = index + 1 + "/" + imageItems.size();
        txtNum.setText(str);
        picPager.setCurrentItem(index);
    }
    /**
     * 显示图片的的主界面
     * @param resourcesDataList
     * @param index
     */
    @Override
    public void onResourcesClick(List<ResourcesData> resourcesDataList, int index) {
        // Same viewer as onImageClick but without placeholders and with its own page listener.
        imagePosition = index;
        imgGlanceView.setVisibility(View.VISIBLE);
        inImageGlance = false;
        ViewPager picPager = (ViewPager)findViewById(R.id.view_pager);
        TextView txtNum = (TextView)findViewById(R.id.num_txt);
        ImageView delImg = (ImageView) findViewById(R.id.del_img);
        delImg.setVisibility(View.GONE);

        if(resourcesDataList.size() == 1) {
            txtNum.setVisibility(View.GONE);
        } else {
            txtNum.setVisibility(View.VISIBLE);
        }

        imageItems = new ArrayList<>();
        for(ResourcesData data : resourcesDataList) {
            imageItems.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(data.getResourceUrl())));
        }

        picPager.setAdapter(new PhotoPagerAdapter(imageItems, this));
        picPager.setOnPageChangeListener(new NormalTaskPageIndicatorListener(this, txtNum));
        String str = index + 1 + "/" + imageItems.size();
        txtNum.setText(str);
        picPager.setCurrentItem(index);
    }

    @Override
    public void onReplyClick(final ReplyData replyData, final TextView textView) {
        // Leaves fullscreen first so the face panel and input are visible, and stops voice
        // playback before typing.
        if(otherView.getVisibility() == View.GONE){
            toggleFullscreen();
        }
        VoicePlayer.getInstance().stop();
        FaceHelper.showFacePanel(getHostActivity());
        FaceHelper.bindSendButton(getHostActivity(), new ReplyPostTask(this, replyData, textView));
    }

    @Override
    public void onPriseClick(final ReplyData replyData, final boolean state) {
        // Sends the praise state for this reply; the reply goes to EmptyReplyCallback.
        TaskLauncher.praiseReply(getHostActivity(), replyData.getReplyId(), taskId, state, new EmptyReplyCallback(this));
    }
    /**
     * Hides the viewer. In glance mode the images not marked selected become the new imageList,
     * plus a ready entry as the add slot when 1 to 8 remain: 3 kept give 4 entries, 9 give 9, none
     * give an empty list. imageItems is then cleared and message 501 posted.
     */
    @Override
    public void onItemClick(int i) {
        imgGlanceView.setVisibility(View.GONE);
        if(inImageGlance) {
            inImageGlance = false;
            imageList = new ArrayList<>();
            for (PhotoPagerAdapter.PhotoItem imageItem : imageItems) {
                if (!imageItem.selected) {
                    ImageInfo2 imageInfo2 = new ImageInfo2();
                    imageInfo2.path = imageItem.url;
                    imageList.add(imageInfo2);
                }
            }
            if (imageList.size() > 0 && imageList.size() < 9) {
                ImageInfo2 imageInfo2 = new ImageInfo2();
                imageInfo2.ready = true;
                imageList.add(imageInfo2);
            }
            imageItems = new ArrayList<>();
            handler.sendEmptyMessage(501);
        }
    }


    /**
     * Left empty; timers start from logPlayStart instead.
     */
    @Override
    protected void onFirstPlay() {

    }

    @Override
    public void onUserClick(String message) {

    }

}
