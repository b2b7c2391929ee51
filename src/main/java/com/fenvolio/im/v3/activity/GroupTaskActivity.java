/*
 * Shows a paper task as a left pane of questions served by ObjectiveTaskFragment and a right
 * EditAnswerFragment pane where subjective answers are written. onCreate reads the task from the
 * intent, and initView ends by requesting the task detail. onLoadSuccess parses that detail,
 * applies the time limit and loads the left fragment, which then drives the screen through
 * onPageChanged with a 1-based question number or -1 for the answer card. The right pane is
 * created on the first page change and reused, with the previous question's answer saved before
 * the next is loaded. A CountdownThread decrements remainingSeconds once a second and posts to
 * GroupTaskHandler, is frozen while loading is reported, and is stopped in onDestroy.
 */
package com.fenvolio.im.v3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.PaperTaskBean;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.fenvolio.im.frame.media.ImagePreviewView;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.fragment.AnswerFragment;
import com.fenvolio.im.v3.fragment.EditAnswerFragment;
import com.fenvolio.im.v3.fragment.ObjectiveTaskFragment;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupTaskActivity extends V3BaseActivity implements AnswerFragment.AnswerFragmentCallback, ObjectiveTaskFragment.ObjectiveTaskListener, EditAnswerFragment.Callback, View.OnClickListener {


    private RelativeLayout noDataLayout;

    private TaskListBean taskBean;
    private TextView toolbarTitle;
    private TextView toolbarRight;
    /**
     * 1-based number of the question on screen, or -1 while the answer card is shown; set in
     * onPageChanged.
     */
    private int currentQuestion;//当前查看的题目
    /**
     * Question whose answer is saved on the next page change; -1 means there is nothing to save.
     */
    private int lastQuestion = -1;//上一个查看的题目
    private Button prePageButton;//前一题

    private TextView timeLimitText;    //限制时间
    /**
     * Set only by handlePaperTask once a non-empty question list arrives; most methods below read
     * it directly, so they expect the detail load to have succeeded first.
     */
    private PaperTaskBean.TaskData paperTask; //答题任务数据
    /**
     * Seconds left on the clock; written by applyTimeLimit on the UI thread and decremented by
     * CountdownThread.
     */
    private int remainingSeconds; //剩余时间
    private ImageView timeLimitIcon;
    private Button postPageButton;//后一题
    //上一题和下一题按钮布局
    private LinearLayout pageLayout;
    /**
     * Right pane created by onReplySelected; image results use it only when answerFragment is not
     * an EditAnswerFragment.
     */
    private EditAnswerFragment rightEditFragment;
    private int belongType;//班级和课程

    /**
     * Question list copied from paperTask on each page change; setSubmitEnabled reads it.
     */
    List<PaperTaskBean.TaskData.Question> questions;

    private CountdownThread timerThread;
    private FrameLayout leftFrame;
    private Fragment leftFragment;
    /**
     * Right pane created on the first onPageChanged and kept for every later question.
     */
    private Fragment answerFragment;
    private boolean answerEnabled;
    /**
     * The left pane's layout params captured before it was widened to full width, restored
     * whenever a type-1 question needs the split layout; null until loadObjectiveFragment runs.
     */
    private LinearLayout.LayoutParams leftLayoutParams;
    private LinearLayout innerScrollLayout;
    private TextView whyText;
    private int taskType;
    private ImagePreviewView presenter;


    /**
     * Gets message 1 after every second of the countdown and message 2 once when it reaches zero.
     */
    private Handler mHandler = new GroupTaskHandler(this);

    private FrameLayout topFrame;
    private FrameLayout bottomFrame;
    private FrameLayout rightFrame;
    ObjectiveTaskFragment objectiveFragment;
    private Toolbar toolbar;
    private LinearLayout tiganLayout;
    private String jspUrl;
    private TextView titleText;
    private TextView contentText;
    private FrameLayout taskFrame;
    /**
     * REQUEST_PICK_IMAGE and REQUEST_PREVIEW_IMAGE are the codes matched in onActivityResult.
     */
    public static final int REQUEST_CODE_EDIT_IMAGE = 1001;
    public static final int REQUEST_PICK_IMAGE = 1002;
    public static final int REQUEST_PREVIEW_IMAGE = 1003;
    private ImageView toolbarRightIcon;

    /**
     * Question 1 has no previous question, so the button is disabled and greyed; any other number
     * re-enables it with the framed selector background.
     */
    private void updatePrePageButton(int pos) {
        if (pos == 1) {
            prePageButton.setEnabled(false);
            prePageButton.setBackgroundColor(getResources().getColor(R.color.v3_g3));
            prePageButton.setTextColor(getResources().getColor(R.color.v3_g4));
        } else {
            prePageButton.setEnabled(true);
            prePageButton.setTextColor(getResources().getColor(R.color.v3_c1));
            prePageButton.setBackgroundResource(R.drawable.selector_frame_btn);
        }
    }

    @Override
    public void onStatusCode(int code) {
    }

    /**
     * Each pass sleeps one second, decrements remainingSeconds unless paused, and posts message 1
     * even while paused; the loop ends when running is cleared or the count reaches 0.
     */
    class CountdownThread extends Thread {
        public boolean running = true;
        public boolean paused = false;//是否暂停本地限时

        @Override
        public void run() {
            super.run();

            while (running && remainingSeconds > 0) {
                try {
                    // An interrupt from onDestroy only cuts the sleep short; the loop then exits
                    // because running was cleared first.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!paused) {
                    remainingSeconds--;
                }
                mHandler.sendEmptyMessage(1);
            }

            // Message 2 goes out only when the count ran out, not when onDestroy stopped the
            // thread.
            if (running && remainingSeconds == 0) {
                mHandler.sendEmptyMessage(2);
            }

            // The finished thread stays in timerThread, so neither applyTimeLimit nor
            // onLoadingChanged will start another one.
            running = false;
        }
    }

    @Override
    public void onAnswerPageEnd() {
    }

    /**
     * pos must be -1 or a valid 1-based question number, and the -1 test comes first so get(pos -
     * 1) is never reached for the answer card. The left pane fills the width for the answer card,
     * a finished task or a type-0 question; otherwise the saved split params come back, e.g. pos 3
     * with a type-1 question restores leftLayoutParams and enables the previous button.
     */
    private void updateLeftLayout(int pos) {
        if (pos == -1 || paperTask.getIsFinish() == 1 || paperTask.getQuestionList().get(pos - 1).getQuestionType() == 0) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            leftFrame.setLayoutParams(layoutParams1);
        } else if (leftLayoutParams != null) {
            leftFrame.setLayoutParams(leftLayoutParams);
            updatePrePageButton(pos);
        }
    }

    final void showTimeoutText() {
        timeLimitText.setText(getResources().getString(R.string.tag_timeout));
    }

    /**
     * Runs after paperTask and jspUrl are set; answerFragment may still be null here, and
     * onPageChanged hands the created pane to objectiveFragment later.
     */
    private void loadObjectiveFragment() {
        if (!CommonUtils.isListEmpty(paperTask.getQuestionList())) {
            String url = jspUrl;
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("taskId", String.valueOf(taskBean.getTaskId()));
            args.putInt("type", taskType);
            objectiveFragment = ObjectiveTaskFragment.newInstance(args);
            objectiveFragment.setEditAnswerFragment((EditAnswerFragment) answerFragment);
            objectiveFragment.setListener(this);

            // commitAllowingStateLoss lets the replace go through even if the network response
            // lands after the activity's state was saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_left, objectiveFragment, "jsp").commitAllowingStateLoss();
            // The params must be read before the next line overwrites them, or updateLeftLayout
            // would have no split width to restore.
            leftLayoutParams = (LinearLayout.LayoutParams) leftFrame.getLayoutParams();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            leftFrame.setLayoutParams(layoutParams);
        }

    }


    /**
     * Splits remainingSeconds into minutes and seconds and pads each below 10, e.g. 125 gives 2
     * and 5, shown as 02:05, while 6000 gives 100:00.
     */
    final void updateCountdownText() {
        String sec;
        String min;
        int seconds = remainingSeconds;
        int second = seconds % 60;
        int minutes = seconds / 60;

        sec = String.valueOf(second);
        min = String.valueOf(minutes);

        if (second < 10) {
            sec = "0" + second;
        }

        if (minutes < 10) {
            min = "0" + minutes;
        }

        timeLimitText.setText(min + ":" + sec);
    }

    /**
     * Binds the views, wires the toolbar, and calls resetTiming only after every view the response
     * handlers later touch has been found.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.banji_fanhui);
        toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        toolbarRight = (TextView) findViewById(R.id.tv_toolbar_right);
        toolbarRightIcon = (ImageView) findViewById(R.id.iv_toolbar_right);
        toolbar.setTitle(null);
        prePageButton = (Button) findViewById(R.id.bt_pre_page);
        postPageButton = (Button) findViewById(R.id.bt_post_page);
        pageLayout = (LinearLayout) findViewById(R.id.ll_page);
        timeLimitText = (TextView) findViewById(R.id.tv_limit);
        timeLimitIcon = (ImageView) findViewById(R.id.iv_limit);
        leftFrame = (FrameLayout) findViewById(R.id.fl_left);
        taskFrame = (FrameLayout) findViewById(R.id.fl_task);
        contentContainer = taskFrame;
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setTitle(null);
        }

        topFrame = (FrameLayout) findViewById(R.id.fragment_top);
        bottomFrame = (FrameLayout) findViewById(R.id.fragment_bottom);
        rightFrame = (FrameLayout) findViewById(R.id.fragment_right);

        titleText = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_content);
        tiganLayout = (LinearLayout) findViewById(R.id.ll_tigan);

        noDataLayout = (RelativeLayout) this.findViewById(R.id.layout_no_data);
        whyText = (TextView) findViewById(R.id.tv_why);
        innerScrollLayout = (LinearLayout) findViewById(R.id.ll_inner_scroll);


        toolbarRight.setOnClickListener(this);
        toolbarRightIcon.setOnClickListener(this);

        presenter = new ImagePreviewView(getSelf());

        topFrame.setVisibility(View.GONE);
        tiganLayout.setVisibility(View.GONE);

        //答题是否可用
        answerEnabled = true;

        resetTiming();

        // Both page buttons get listeners that hold this activity.
        prePageButton.setOnClickListener(new GroupTaskButtonClickListener(this));
        postPageButton.setOnClickListener(new GroupTaskSecondButtonClickListener(this));

    }

    /**
     * Called by the left fragment when the shown question changes; position is 1-based or -1 for
     * the answer card.
     */
    @Override
    public void onPageChanged(int position) {
        if (null != paperTask) {
            if (paperTask.getIsFinish() != 1) {
                // A positive limit or -1 shows the time-limit views; a limit of 0 leaves their
                // visibility as it was.
                if (paperTask.getTimeLimit() > 0) {
                    timeLimitText.setVisibility(View.VISIBLE);
                    timeLimitIcon.setVisibility(View.VISIBLE);
                } else if (paperTask.getTimeLimit() == -1) {
                    timeLimitText.setVisibility(View.VISIBLE);
                    timeLimitIcon.setVisibility(View.VISIBLE);
                }
            } else {
                timeLimitText.setVisibility(View.GONE);
                timeLimitIcon.setVisibility(View.GONE);
            }
        }
        toolbarRightIcon.setVisibility(View.VISIBLE);
        currentQuestion = position;
        updateLeftLayout(position);
        String title = "答题卡";
        String rightText;
        // On the answer card the right toolbar action opens related tasks, so its icon is hidden;
        // on a question the title is built from topic_num with the question number and total
        // count.
        if (position == -1) {
            toolbarRightIcon.setVisibility(View.GONE);
            toolbarRight.setTextSize(18);
            rightText = "本课相关任务";
        } else {
            title = String.format(getResources().getString(R.string.topic_num), String.valueOf(position), paperTask.getQuestionList().size());
            toolbarRight.setTextSize(16);
            rightText = "答题卡";
        }
        toolbarTitle.setText(title);
        toolbarRight.setText(rightText);
        // The first page change creates the right pane and links it to objectiveFragment, which
        // must already exist from loadObjectiveFragment.
        if (answerFragment == null) {
            answerFragment = EditAnswerFragment.newInstance(String.valueOf(taskBean.getTaskId()), String.valueOf(taskBean.getTaskId()), taskBean.getTaskType(), false, answerEnabled, taskType);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_right, answerFragment, "right").commitAllowingStateLoss();
            objectiveFragment.setEditAnswerFragment((EditAnswerFragment) answerFragment);
        }

        if (answerFragment != null && answerFragment instanceof EditAnswerFragment) {
            ((EditAnswerFragment) answerFragment).releasePlayer();
        }

        questions = paperTask.getQuestionList();

        if (questions == null) {
            return;
        }
        // The shared right pane still holds the previous question's input, so it is saved to that
        // question before the next one is loaded into the same fragment.
        if (lastQuestion != -1) {
            ((EditAnswerFragment) answerFragment).saveAnswer(questions.get(lastQuestion - 1));
        }

        // Only type-1 questions load an answer into the right pane and show the page buttons;
        // type-0 questions stay with the left pane.
        if (position != -1) {
            if (

                    paperTask.getQuestionList().get(position - 1).getQuestionType() == 1
                    ) {
                ((EditAnswerFragment) answerFragment).loadAnswer(questions.get(position - 1));
                pageLayout.setVisibility(View.VISIBLE);
                updatePrePageButton(position);

            }

        }

        // Recorded even when -1, so leaving the answer card saves nothing on the next change.
        lastQuestion = position;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * Widens the left pane to full width before the left fragment returns to its current question,
     * then hides the keyboard.
     */
    @Override
    public void onBackClicked() {
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        leftFrame.setLayoutParams(layoutParams1);
        objectiveFragment.backCurrentQuestion();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
    }


    /**
     * Clears the right pane's input, restores the split layout if it was saved, and records the
     * submission for entryId with the content string as its reply id.
     */
    @Override
    public void onAnswerSubmitted(String entryId, String content) {

        ((EditAnswerFragment) answerFragment).clearInput();
        if (leftLayoutParams != null) {
            leftFrame.setLayoutParams(leftLayoutParams);
        }
        ReplyData replyData = new ReplyData();
        replyData.setReplyId(content);
        ((EditAnswerFragment) answerFragment).setReplyInfo(entryId, replyData);

    }

    /**
     * Requests the task detail, which reaches onLoadSuccess through CallbackWrapper; taskBean must
     * already be read from the intent.
     */
    @Override
    protected void resetTiming() {
        String taskId = String.valueOf(taskBean.getTaskId());
        RequestUtils.requestTaskDetail(this, taskId, new CallbackWrapper(this));
    }

    @Override
    protected void onLoadSuccess(String data) {
        Gson gson = new Gson();
        PaperTaskBean paperTaskBean = gson.fromJson(data, PaperTaskBean.class);
        handlePaperTask(paperTaskBean);
    }

    /**
     * A missing or empty question list leaves paperTask untouched and shows the server message as
     * a toast if the bean parsed; a null bean shows nothing.
     */
    private void handlePaperTask(PaperTaskBean paperTaskBean) {
        if (paperTaskBean != null && paperTaskBean.getData() != null && !CommonUtils.isListEmpty(paperTaskBean.getData().getQuestionList())) {
            PaperTaskBean.TaskData taskData = paperTaskBean.getData();

            paperTask = taskData;
            applyTimeLimit(taskData);
            jspUrl = taskData.getJspUrl();
            //绑定数据到左侧复合题fragment
            loadObjectiveFragment();
        } else if (paperTaskBean != null) {
            ToastUtils2.showShortToast(this, paperTaskBean.getMsg());
        }
    }

    /**
     * The start check runs before remainingSeconds is set below, so on a first load the count is
     * still 0 and no thread starts here; onLoadingChanged starts it once the count is positive.
     */
    private void applyTimeLimit(PaperTaskBean.TaskData taskData) {
        if (null == timerThread && remainingSeconds > 0) {
            timerThread = new CountdownThread();
            timerThread.start();
        }
        // Task state 2 zeroes the limit and returns before any countdown value is set.
        if (taskData.getTaskState() == 2) {
            taskData.setTimeLimit(0);
            return;
        }

        if (taskData.getTimeLimit() > 0) {
            remainingSeconds = taskData.getTimeLimit();
            updateCountdownText();
        } else if (taskData.getTimeLimit() == -1) {
            timeLimitText.setText(getResources().getString(R.string.tag_timeout));
        }
    }

    /**
     * Marks the current question written or not in the left fragment; the guards skip the answer
     * card, 0, a missing list and non-type-1 questions, so get(currentQuestion - 1) never sees a
     * negative index.
     */
    @Override
    public void setSubmitEnabled(boolean b) {
        if (currentQuestion != -1 && currentQuestion != 0 && questions != null && questions.get(currentQuestion - 1) != null && questions.get(currentQuestion - 1).getQuestionType() == 1) {
            objectiveFragment.setQuestionWritten(currentQuestion, b);
        }
    }

    @Override
    public void onCameraRequested() {
        CommonDialogs.showSelectImage(getSupportFragmentManager(), new GroupTaskImagePickListener(this));
    }


    /**
     * While b is true the countdown is frozen, though the thread still posts message 1 each
     * second; this is also where the countdown first starts once applyTimeLimit has set a positive
     * count.
     */
    @Override
    public void onLoadingChanged(boolean b) {
        if (timerThread == null) {
            if (remainingSeconds > 0) {
                timerThread = new CountdownThread();
                timerThread.start();
            }
        }
        if (null != timerThread) {
            timerThread.paused = b;
        }
    }

    @Override
    public void onVoiceRecordRequested() {
        if (objectiveFragment != null) {
            objectiveFragment.pauseAudio2();
        }
    }

    /**
     * Copies each image string into an ImageItem path and opens PreviewOnlyActivity at index
     * without animation; its result returns under REQUEST_PREVIEW_IMAGE.
     */
    @Override
    public void onShowImages(List<TaskResultBean.ImgStr> list, int index) {
        ArrayList<ImageItem> itemList = new ArrayList<>();
        for (TaskResultBean.ImgStr img : list) {
            ImageItem item = new ImageItem();
            item.path = img.getImgStr();
            itemList.add(item);
        }

        Intent intent = new Intent(this, PreviewOnlyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_image_items", itemList);
        intent.putExtra("selected_image_position", index);
        intent.putExtra("extra_from_items", true);
        startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
        overridePendingTransition(0, 0);

    }


    /**
     * Replaces the right pane with one for the chosen reply; answerFragment keeps pointing at the
     * earlier pane, so image results still go there when it is an EditAnswerFragment.
     */
    @Override
    public void onReplySelected(String id) {
        rightEditFragment = EditAnswerFragment.newInstance(String.valueOf(taskBean.getTaskId()), id, taskBean.getTaskType(), false, answerEnabled);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_right, rightEditFragment, "right").commit();
    }

    /**
     * Result code 1004 carries picked images under extra_result_items and 1005 carries preview
     * results under extra_image_items, and currentQuestion must be a 1-based question here. A
     * type-0 question sends the images to the left fragment; otherwise they go to the right pane,
     * picks with isCheck false and previews with true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null) {
                if (requestCode == REQUEST_PICK_IMAGE) {
                    ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (items != null) {
                        if (paperTask.getQuestionList().get(currentQuestion - 1).getQuestionType() == 0) {
                            if (null != objectiveFragment) {
                                objectiveFragment.onImagesPicked(items);
                            }
                        } else {
                                addImages(items);
                        }
                    }
                }
            }
        } else if (resultCode == 1005) {
            if (data != null) {
                if (requestCode == REQUEST_PREVIEW_IMAGE) {
                    ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    if (items != null) {
                        if (paperTask.getQuestionList().get(currentQuestion - 1).getQuestionType() == 0) {
                            if (null != objectiveFragment) {
                                objectiveFragment.onImagesPicked(items);
                            }
                        } else {
                            addImagesToFragment(items,true);
                        }
                    }
                }
            }
        }

    }


    private void addImagesToFragment(List<ImageItem> items, boolean isCheck) {
        if (answerFragment != null && answerFragment instanceof EditAnswerFragment) {
            ((EditAnswerFragment) answerFragment).setImages(items,isCheck);

        } else if (rightEditFragment != null) {
            rightEditFragment.setImages(items,isCheck);

        }
    }

    private void addImages(List<ImageItem> items) {
        addImagesToFragment(items,false);
    }



    /**
     * On the answer card of an unfinished task in state 1, back closes the question card instead
     * of leaving; in every other case the activity handles back normally.
     */
    @Override
    public void onBackPressed() {
        if (null != objectiveFragment && currentQuestion == -1 && taskBean.getIsDone().equals("0") && paperTask.getTaskState() == 1) {
            objectiveFragment.hideQuestionCard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Both toolbar-right views share this branch: from the answer card it opens TopicTaskActivity
     * with the task's topic, course name and belongType, and from a question it shows the card and
     * steps the left fragment back.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_toolbar_right || id == R.id.tv_toolbar_right) {
            //如果是答题卡页面
            if (currentQuestion == -1) {
                Intent intent = new Intent(this, TopicTaskActivity.class);
                intent.putExtra("topicId", taskBean.getTopicId());
                intent.putExtra("courseName", taskBean.getCourseName());
                intent.putExtra("belongType", belongType);
                this.startActivity(intent);
            } else {
                objectiveFragment.showQuestionCard();
                objectiveFragment.backToPreviousQuestion();
            }
        }
    }

    /**
     * Keeps the screen on while answering and reads taskBean before initView, whose detail request
     * needs it; type defaults to 1 when the intent has none.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_task_group);
        EventBus.getDefault().register(this);
        taskBean = (TaskListBean) getIntent().getSerializableExtra("taskData");
        belongType = getIntent().getIntExtra("belongType", 0);
        taskType = getIntent().getIntExtra("type", 1);
        initView();
    }

    /**
     * running is cleared before interrupt so the thread exits after its cut sleep, and pending
     * handler messages are dropped so no tick is handled after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timerThread != null) {
            timerThread.running = false;
            timerThread.interrupt();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onComplete() {


    }

    /**
     * Setting every question to type 0 sends all later layout, answer loading and image results to
     * the left pane and makes setSubmitEnabled do nothing.
     */
    @Override
    public void onFinish() {
        for (PaperTaskBean.TaskData.Question question : paperTask.getQuestionList()) {
            question.setQuestionType(0);
        }
    }

    /**
     * task_activity_refresh marks the task finished and done and hides the timer views; afterwards
     * updateLeftLayout keeps the left pane full width and back leaves the screen. Other strings
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String msg) {
        switch (msg) {
            case "task_activity_refresh":
                paperTask.setIsFinish(1);
                taskBean.setIsDone("1");
                timeLimitText.setVisibility(View.GONE);
                timeLimitIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * The home arrow goes through onBackPressed so it follows the same answer-card rule.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Audio in the left fragment is paused whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (objectiveFragment != null) {
            objectiveFragment.pauseAudio2();
        }
    }


    /**
     * Recomputes the left width for the current question, clears the right pane's input and
     * reloads the question in the left fragment.
     */
    @Override
    public void refresh(String replyId) {
        updateLeftLayout(currentQuestion);
        ((EditAnswerFragment) answerFragment).clearInput();
        objectiveFragment.reloadCurrentQuestion();
    }


}
