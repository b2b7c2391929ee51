/*
 * Shows the answer sheet for one task and, for open papers, submits the locally saved answers.
 * onCreate reads the task, saved answers, a timer base and a status from the Intent, picks a wide
 * or vertical layout, binds views in initView and calls retryLoad to request the paper status.
 * onLoadSuccess parses the board data and sets the submit button, analysis link, score area and
 * question list. Submitting goes through a confirmation dialog whose message depends on
 * submitDialogType, then submitAnswers posts the answers as JSON. onDestroy closes the dialogs and
 * clears the Handler.
 */
package com.fenvolio.im.v3.answer;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.common.LogUtil2;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.activity.V3BaseActivity;
import com.fenvolio.im.v3.activity.WebViewActivity;
import com.fenvolio.im.v3.answer.adapter.BoardNewAdapter;
import com.fenvolio.im.v3.answer.bean.BoardInfoBean;
import com.fenvolio.im.v3.answer.bean.RankBean;
import com.fenvolio.im.v3.bean.BlankAnswerBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.bean.LocalSubmitQuestionBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.Preconditions;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.TextValidator;
import com.example.ui.widget.dialog.LoadingDialog;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BoardNewActivity extends V3BaseActivity implements View.OnClickListener {
    private ImageView wrongMark;
    private ImageView limitIcon;
    private TextView scoreText;
    /**
     * Shows either a running count started by startTimer or the fixed answer-time text that
     * onLoadSuccess writes.
     */
    Chronometer limitTimer;
    private TextView totalScoreText;

    private BoardNewAdapter adapter;


    @Override
    public void onContentReady() {

    }


    /**
     * Leaves greenOptionLayout and blueOptionLayout as they were; only the option row and the red
     * option are hidden and the two labels renamed.
     */
    private void showUnansweredState() {
        optionLayout.setVisibility(View.GONE);
        redOptionLayout.setVisibility(View.GONE);
        greenOptionText.setBackground(getResources().getDrawable(R.drawable.v3_datika_option));
        blueOptionText.setBackground(getResources().getDrawable(R.drawable.v3_datika_option_blue));
        greenNameText.setText("未答");
        blueNameText.setText("已答");
    }

    /**
     * Answers kept on the device, from the "local_answer" extra; null when the extra is absent,
     * which isSubmitEmpty and hasAnsweredAny both treat as nothing entered.
     */
    private LocalSubmitQuestionBean localAnswer;


    /**
     * Read from the "data" extra and used without null checks in initView, onCreate and
     * onLoadSuccess, so the extra must be present.
     */
    TaskListBean task;

    long elapsedMillis;
    Handler mHandler;


    Runnable tickRunnable = null;


    final void requestAnswerDetail() {

        // The timer starts before the request is sent, so the time spent waiting for the response
        // counts too.
        startTiming();

        RequestUtils.requestTaskType(this, String.valueOf(task.getTaskId()), 2, new CallbackWrapper(new NewTaskStatusCallback(BoardNewActivity.this)));
    }

    private void hideOptionLayouts() {
        optionLayout.setVisibility(View.GONE);
        blueOptionLayout.setVisibility(View.GONE);
    }


    final void requestBoardInfo() {
        LoadingDialog.show(this);

        AuthApi.getTaskInfo(this, task.getTaskId() + "", new ApiCallback(new NewRankCallback(this)));

    }

    private void updateOptionState() {
        if (!task.isAsShowPublishFlag()) {
            showUnansweredState();
        } else {
            // The first test already needs paper status 1, so this is true only for status 1 with
            // a non-empty surplus time or the later flag set; status 1 with an empty surplus time
            // and no later flag falls through to showCorrectState.
            if (task.getAsPaperStatus() == 1 && (task.getAsPaperStatus() != 1 || !task.getAsSurplusTime().equals("") || task.isAsLaterFlag())) {
                showUnansweredState();
            } else {
                showCorrectState();
            }
        }
    }


    private LinearLayout optionLayout, redOptionLayout, greenOptionLayout, blueOptionLayout;

    private TextView greenOptionText, blueOptionText, blueNameText, greenNameText;

    /**
     * Must run after task is read, because it builds the adapter with task and reads its flags; it
     * also creates mHandler and the ElapsedTicker runnable.
     */
    private void initView() {
        optionLayout = (LinearLayout) findViewById(R.id.ll_option);
        redOptionLayout = (LinearLayout) findViewById(R.id.ll_option_red);
        greenOptionLayout = (LinearLayout) findViewById(R.id.ll_option_green);
        blueOptionLayout = (LinearLayout) findViewById(R.id.ll_option_blue);

        RecyclerView mRv = (RecyclerView) findViewById(R.id.rv);
        scoreText = (TextView) findViewById(R.id.tv_score);
        limitTimer = (Chronometer) findViewById(R.id.tv_limit);
        ImageView resultIcon = (ImageView) findViewById(R.id.iv_rank);
        TextView fullScoreIcon = (TextView) findViewById(R.id.tv_full_mark);
        greenOptionText = (TextView) findViewById(R.id.tv_option_green);
        blueOptionText = (TextView) findViewById(R.id.tv_option_blue);

        totalScoreText = (TextView) findViewById(R.id.tv_total_score);
        blueNameText = (TextView) findViewById(R.id.tv_name_blue);
        greenNameText = (TextView) findViewById(R.id.tv_name_green);
        reportText = (TextView) findViewById(R.id.iv_toolbar_right);
        submitButton = (Button) findViewById(R.id.bt_submit);
        limitIcon = (ImageView) findViewById(R.id.iv_limit);

        wrongMark = (ImageView) findViewById(R.id.iv_un_correct);


        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BoardNewAdapter(this, task);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl);
        mRv.setAdapter(adapter);
        contentContainer = rl;
        mHandler = new Handler();

        RelativeLayout rl_card = (RelativeLayout) findViewById(R.id.rl_card);
        tickRunnable = new ElapsedTicker(this);


        updateOptionState();

        // Paper statuses 1 and 2 always hide the full-score badge; any other status shows it only
        // when the task has a full score.
        if (task.getAsPaperStatus() == 1 || task.getAsPaperStatus() == 2) {
            fullScoreIcon.setVisibility(View.GONE);
        } else {
            if (task.isAsFullScore()) {
                fullScoreIcon.setVisibility(View.VISIBLE);
            } else {
                fullScoreIcon.setVisibility(View.GONE);
            }
        }

        analysisText = (TextView) findViewById(R.id.iv_toolbar_analys);
        analysisText.setOnClickListener(new AnalysisClickListener(this));
        rl_card.setBackgroundResource(R.drawable.v3_color_border_gray);

        // Ranks 1 to 3 get their own icon, and only once results are published; anything else
        // keeps the icon's space but hides it.
        if (task.isAsShowPublishFlag()) {
            if (task.getAsScoreRank() == 1) {
                showResultIcon(resultIcon, R.drawable.v31_big_datika_zhuangyuan);
            } else if (task.getAsScoreRank() == 2) {
                showResultIcon(resultIcon, R.drawable.v31_big_datika_bangyan);
            } else if (task.getAsScoreRank() == 3) {
                showResultIcon(resultIcon, R.drawable.v31_big_datika_tanhua);
            } else {
                resultIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            resultIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void showResultIcon(ImageView resultIcon, int resId) {
        resultIcon.setVisibility(View.VISIBLE);
        resultIcon.setImageResource(resId);
    }

    private TextView analysisText;
    private Button submitButton;
    private TextView reportText;
    private int paperStatus;
    private int status;


    /**
     * Holds 1, 2 or 3 after onLoadSuccess: bindSubmitDialog uses it to pick a message, and
     * submitAnswers sends it as the submit flag.
     */
    int submitDialogType;
    AlertDialog submitDialog;
    private AlertDialog rankDialog;
    private View submitDialogView, rankDialogView;


    /**
     * Read or written by code outside this class, not by the methods here.
     */
    int pendingCount;


    /**
     * The dialog is built and bound only once, so its message follows the submitDialogType at
     * first display; later type changes still reach the server through submitAnswers.
     */
    final void showSubmitDialog() {
        if (submitDialog == null) {
            if (ScreenUtils.isLargeScreen(BoardNewActivity.this) && !ScreenUtils.isNotchScreen()) {
                submitDialogView = View.inflate(BoardNewActivity.this, R.layout.v31_dialog_submit_test, null);
                submitDialog = new AlertDialog.Builder(BoardNewActivity.this, R.style.AlertDialogCustom).create();
            } else {
                submitDialogView = View.inflate(BoardNewActivity.this, R.layout.v31_dialog_submit_test_ver, null);
                submitDialog = new AlertDialog.Builder(BoardNewActivity.this, R.style.AlertDialogCustomVer).create();
            }
            bindSubmitDialog(submitDialogView);
            submitDialog.setCancelable(false);
        }
        // The custom view is set after show() so it replaces the content the dialog sets up on
        // first show; clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the soft
        // keyboard.
        submitDialog.show();
        Window window = submitDialog.getWindow();
        if (window != null) {
            window.setContentView(submitDialogView);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

    }


    /**
     * Shared by the submit and rank dialogs; it refers to the button of whichever bind method ran
     * last.
     */
    private Button confirmButton;

    /**
     * Returns true when there are no local answers, when a null local entry is reached, or when a
     * local answer whose id matches a board question is blank per isQuestionAnswered. It returns
     * false only when every matching local answer has content, or when the board list is empty.
     * Example: board question 7 with local answer 7 that has empty text and no attachment gives
     * true.
     */
    public boolean hasAnsweredAny(List<BoardInfoBean.DataBean.ParentQuestionListBean> list) {
        if (localAnswer == null || localAnswer.getQuestionList() == null || localAnswer.getQuestionList().size() == 0) {
            return true;
        } else {
            for (BoardInfoBean.DataBean.ParentQuestionListBean data : list) {
                for (BoardInfoBean.DataBean.ParentQuestionListBean.QuestionListBean bean : data.getQuestionList()) {
                    for (LocalQuestionBean localQuestion : localAnswer.getQuestionList()) {
                        if (localQuestion == null) {
                            return true;
                        }
                        if (localQuestion.getQuestionId() == bean.getQuestionId()) {
                            if (isQuestionAnswered(localQuestion)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Does nothing unless the paper status is 1, and needs localAnswer to be non-null.
     */
    final void submitAnswers() {

        if (task.getAsPaperStatus() == 1) {

            List<LocalQuestionBean> questionList = localAnswer.getQuestionList();
            ArrayList<LocalQuestionBean> submitList = new ArrayList<>();
            // Null entries are dropped and the list is written back into localAnswer, so [a, null,
            // b] becomes [a, b] in the stored object as well.
            for (int i = 0; i < questionList.size(); i++) {
                LocalQuestionBean localQuestionBean = questionList.get(i);
                if (localQuestionBean != null) {
                    submitList.add(localQuestionBean);
                }
            }
            localAnswer.setQuestionList(submitList);

            localAnswer.setFlag(submitDialogType);
            NewLocalSubmitQuestionTypeToken token = new NewLocalSubmitQuestionTypeToken(BoardNewActivity.this);

            // The type token gives Gson the full generic type of the bean so the question list is
            // written out with its element fields.
            String data = new Gson().toJson(localAnswer, token.getType());
            LogUtil2.logDefault("ZZZZZZ submit " + data);
            LoadingDialog.show(this);
            AuthApi.postJsonToEndpoint(data, new ApiCallback(new NewSubmitCallback(BoardNewActivity.this)));

        }
    }

    /**
     * Fills the test_rank string with rank, cost time and student count; a cost of 125 seconds
     * shows as "02分钟05秒".
     */
    private void bindRankDialog(View view, RankBean bean) {

        String rankText = String.format(getResources().getString(R.string.test_rank), String.valueOf(bean.getData().getRank()), formatDuration(bean.getData().getCostTime()), String.valueOf(bean.getData().getStuNum()));
        confirmButton = (Button) view.findViewById(R.id.bt_confirm);
        TextView text = (TextView) view.findViewById(R.id.tv_rank_content);
        text.setText(rankText);
        confirmButton.setOnClickListener(new NewFinishClickListener(this));

    }

    /**
     * Types 1, 2 and 3 each show exactly one of the three message views; any other value hides all
     * three.
     */
    private void bindSubmitDialog(View view) {
        TextView text = (TextView) view.findViewById(R.id.tv_content);
        TextView textNo = (TextView) view.findViewById(R.id.tv_content1);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_content);
        Button cancel = (Button) view.findViewById(R.id.bt_cancel);
        confirmButton = (Button) view.findViewById(R.id.bt_confirm);
        text.setVisibility(submitDialogType == 1 ? View.VISIBLE : View.GONE);
        textNo.setVisibility(submitDialogType == 2 ? View.VISIBLE : View.GONE);
        layout.setVisibility(submitDialogType == 3 ? View.VISIBLE : View.GONE);

        cancel.setOnClickListener(new NewDismissClickListener(this));

        confirmButton.setOnClickListener(new NewActionClickListener(this));
    }

    /**
     * Returns false as soon as any non-null question has non-empty answer text, a non-empty
     * attachment URL or a non-empty completion list. Null entries are skipped, and a null bean or
     * empty list counts as empty.
     */
    private boolean isSubmitEmpty(LocalSubmitQuestionBean bean) {
        if (bean == null) {
            return true;
        }
        if (CommonUtils.isListEmpty(bean.getQuestionList())) {
            return true;
        }
        List<LocalQuestionBean> questionList = bean.getQuestionList();
        for (int i = 0; i < questionList.size(); i++) {
            if (questionList.get(i) == null) {

            } else {
                if (questionList.get(i).getAnswerContent() != null) {
                    if (!questionList.get(i).getAnswerContent().equals("")) {
                        return false;
                    } else {
                        if (questionList.get(i).getAttachUrl() != null && !questionList.get(i).getAttachUrl().equals("")) {
                            return false;
                        }
                    }
                } else {
                    if (questionList.get(i).getAttachUrl() != null && !questionList.get(i).getAttachUrl().equals("")) {
                        return false;
                    }
                }
                if (questionList.get(i).getCompletionList() != null) {
                    if (questionList.get(i).getCompletionList().size() > 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * Hours appear only when non-zero; minutes and seconds are always padded to two digits.
     * Example: 3725 gives 1 hour, leaves 125, then 2 minutes and 5 seconds, giving "1小时02分钟05秒";
     * 59 gives "00分钟59秒".
     */
    public static String formatDuration(long seconds) {
        StringBuilder sb = new StringBuilder();
        long tmp = (seconds / 3600);
        if (tmp > 0) {
            sb.append(tmp).append("小时");
        }
        seconds = seconds % 3600;
        tmp = seconds / 60;
        if (tmp < 10) {
            sb.append("0");
        }
        sb.append(tmp).append("分钟");
        tmp = seconds % 60;
        if (tmp < 10) {
            sb.append("0");
        }
        sb.append(tmp).append("秒");
        return sb.toString();
    }


    @Override
    protected void onLoadSuccess(String jsonData) {
        super.onLoadSuccess(jsonData);

        LogUtil2.logDefault("B1 start info" + jsonData);
        BoardInfoBean bean = new Gson().fromJson(jsonData, BoardInfoBean.class);
        // A body that Gson parses to null leaves every view as initView left it.
        if (bean == null) {
            return;
        }
        // A negative result shows the server message and closes the screen; zero shows the no-task
        // message and greys out the submit button, skipping the rest.
        if (bean.getResult() < 0) {
            ToastUtils2.showShortToast(this, bean.getMsg());
            finish();
            return;
        } else if (bean.getResult() == 0) {
            ToastUtils2.showShortToastResource(this, R.string.no_task_v3);
            submitButton.setClickable(false);
            submitButton.setTextColor(getResources().getColor(R.color.v3_g1_t50));
            return;
        }

        // paperStatus is assigned in onCreate only after retryLoad() has been called.
        if (paperStatus == 1) {
            if (isSubmitEmpty(localAnswer)) {
                submitButton.setClickable(false);
                submitButton.setTextColor(getResources().getColor(R.color.v3_g1_t50));
            } else {
                submitButton.setClickable(true);
                submitButton.setTextColor(getResources().getColor(R.color.v3_g1));
            }
        }

        if (bean.getData().getAnalysisUploadType() == 1) {
            // The analysis link needs upload type 1 and published results, and stays hidden while
            // the paper is still open (status 1) with the later flag set.
            if (!task.isAsShowPublishFlag() || (task.isAsShowPublishFlag() && task.isAsLaterFlag() && paperStatus == 1)) {
                analysisText.setVisibility(View.GONE);
            } else {
                analysisText.setVisibility(View.VISIBLE);
            }
        } else {
            analysisText.setVisibility(View.GONE);
        }
        // With no unanswered question found the type is 2, or 3 when the later flag is set;
        // otherwise it is 1.
        if (hasAnsweredAny(bean.getData().getParentQuestionList())) {
            submitDialogType = 1;
        } else {
            submitDialogType = 2;
            if (task.isAsLaterFlag()) {
                submitDialogType = 3;
            }
        }

        if (bean.getData().getCostTime() > 0) {
            // The cost time is passed to the adapter through setTaskId, and the timer view then
            // shows fixed text instead of a running count.
            adapter.setTaskId(bean.getData().getCostTime());
            limitTimer.setText("作答用时：" + CommonUtils.formatDuration(bean.getData().getCostTime()));
        }

        if (bean.getData().getPaperScore() != null) {
            String totalScoreStr = String.format(getResources().getString(R.string.total_score), bean.getData().getPaperScore() + "");
            totalScoreText.setText(totalScoreStr);
        }

        // Score status 0 hides both views, 1 shows the wrong mark, 2 shows the pending text "待公布",
        // 3 shows the score; any other value leaves the views unchanged.
        switch (bean.getData().getScoreStatus()) {
            case 0:
                scoreText.setVisibility(View.GONE);
                wrongMark.setVisibility(View.GONE);
                break;
            case 2:
                wrongMark.setVisibility(View.GONE);
                scoreText.setVisibility(View.VISIBLE);
                scoreText.setText("待公布");
                break;
            case 1:
                scoreText.setVisibility(View.GONE);
                wrongMark.setVisibility(View.VISIBLE);
                break;
            case 3:
                wrongMark.setVisibility(View.GONE);
                scoreText.setVisibility(View.VISIBLE);
                if (bean.getData().getUserScore() != null) {
                    String scoStr = String.valueOf(bean.getData().getUserScore());
                    // Whole scores lose their ".0" suffix: "95.0" shows as "95", while "87.5" is
                    // shown as is.
                    String subScoStr = scoStr.substring(scoStr.indexOf("."));
                    if (subScoStr.equals(".0")) {
                        scoreText.setText(scoStr.substring(0, scoStr.indexOf(".")));

                    } else {
                        scoreText.setText(scoStr);
                    }
                }
                break;

        }
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/brushscriptstd.ttf");
        scoreText.setTypeface(face);

        adapter.setItems(bean.getData().getParentQuestionList());
    }


    /**
     * Like the submit dialog it is bound once, so later calls show the rank text from the first
     * bean.
     */
    void showRankDialog(final RankBean bean) {
        if (rankDialog == null) {

            if (ScreenUtils.isLargeScreen(BoardNewActivity.this) && !ScreenUtils.isNotchScreen()) {
                rankDialogView = View.inflate(BoardNewActivity.this, R.layout.v31_dialog_submit_rank, null);
                rankDialog = new AlertDialog.Builder(BoardNewActivity.this, R.style.AlertDialogCustom).create();
            } else {
                rankDialogView = View.inflate(BoardNewActivity.this, R.layout.v31_dialog_submit_rank_ver, null);
                rankDialog = new AlertDialog.Builder(BoardNewActivity.this, R.style.AlertDialogCustomVer).create();
            }


            bindRankDialog(rankDialogView, bean);
            rankDialog.setCancelable(false);
        }

        rankDialog.show();

        Window window = rankDialog.getWindow();
        if (window != null) {
            window.setContentView(rankDialogView);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }


    }

    /**
     * Returns true when the question counts as blank: null, a type-12 question whose completion
     * list is empty or has all blanks empty in both text and URL, or any other type with empty
     * text and no attachment. Example: a type-12 question with one blank holding only a URL
     * returns false.
     */
    public boolean isQuestionAnswered(LocalQuestionBean localQuestion) {

        if (localQuestion == null) {
            return true;
        }

        if (localQuestion.getQuestType() == 12) {
            if (localQuestion.getCompletionList() == null || localQuestion.getCompletionList().size() == 0) {
                return true;
            } else {
                boolean allBlank = true;

                for (BlankAnswerBean blankAnswerBean : localQuestion.getCompletionList()) {
                    if (!TextValidator.isBlank(blankAnswerBean.getAnswerContent()) || !TextValidator.isBlank(blankAnswerBean.getAnswerContentUrl())) {
                        allBlank = false;
                        break;
                    }

                }
                return allBlank;
            }
        } else {
            return TextValidator.isBlank(localQuestion.getAnswerContent()) && TextValidator.isBlank(localQuestion.getAttachUrl());
        }

    }


    private void showCorrectState() {
        optionLayout.setVisibility(View.VISIBLE);
        redOptionLayout.setVisibility(View.VISIBLE);
        blueOptionLayout.setVisibility(View.VISIBLE);
        greenOptionLayout.setVisibility(View.VISIBLE);
        greenNameText.setText("正确");
        blueNameText.setText("已答");

    }

    /**
     * The time value is used as the Chronometer base, which Chronometer compares with
     * SystemClock.elapsedRealtime(); the count runs only while the paper is open (status 1).
     */
    private void startTimer(long time) {

        Preconditions.requireNonNull(limitTimer);
        if (paperStatus == 1) {
            limitTimer.setBase(time);
            limitTimer.start();
        }
    }


    @Override
    protected void retryLoad() {
        super.retryLoad();
        // Saved answers reach the adapter before the status request, so the list can show them
        // when the board data arrives.
        if (localAnswer != null) {
            adapter.setLocalQuestions(localAnswer.getQuestionList());
        }

        AuthApi.getPaperStatus(String.valueOf(task.getTaskId()), task.getAsPaperStatus(), new ApiCallback(BoardNewActivity.this));
    }

    /**
     * Reports whether the app is built debuggable. It returns false if
     * the flags cannot be read.
     */
    public boolean isDebuggable() {
        boolean debug = false;
        try {
            ApplicationInfo appInfo = getApplicationInfo();
            debug = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return debug;
    }


    /**
     * Removes every pending callback and message on mHandler and drops it; because of the null
     * check, later calls do nothing.
     */
    public void unregisterLoginReceiver() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Status 5 tells other screens to refresh and returns RESULT_OK before the activity
        // finishes.
        if (status == 5) {
            EventBus.getDefault().post("ass_refresh");
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_right: {
                Intent intent = new Intent(getSelf(), WebViewActivity.class);
                try {
                    String ns = AuthApi.getAuthHeader();
                    // Keeps only what follows the first space of the auth header, so "X abc"
                    // becomes "abc" for the token parameter.
                    ns = ns.substring(ns.indexOf(" ")).trim();
                    String url = DomainConfig.getWebUrl() + DomainConfig.getEcampusPath() + "/report/sindex.html?tid=";
                    url = url + task.getTaskId() + "&uid=&token=" + ns;
                    intent.putExtra("isHor", true);
                    intent.putExtra("url", url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                intent.putExtra("webview_can_back", false);
                startActivity(intent);
                break;
            }
            case R.id.iv_limit: {
                setResult(RESULT_OK);
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Large screens without a notch get the wide layout; all others get the vertical one,
        // matching the dialog choice.
        if (ScreenUtils.isLargeScreen(BoardNewActivity.this) && !ScreenUtils.isNotchScreen()) {
            setContentView(R.layout.activity_board);
        } else {
            setContentView(R.layout.activity_board_ver);
        }

        localAnswer = (LocalSubmitQuestionBean) getIntent().getSerializableExtra("local_answer");
        task = (TaskListBean) getIntent().getSerializableExtra("data");
        // -1 marks a missing timer base; startTimer is then never called.
        long time = getIntent().getLongExtra("time", -1);

        status = getIntent().getIntExtra("status", 0);

        // initView and retryLoad need task and localAnswer, so the Intent must be read first.
        initView();
        retryLoad();
        if (status > 0) {
            EventBus.getDefault().post("ass_refresh");
        }


        // Set after retryLoad() and before startTimer, which reads it.
        paperStatus = task.getAsPaperStatus();
        limitIcon.setOnClickListener(this);
        if (time >= 0)

        {
            startTimer(time);
        }

        if (paperStatus == 1)

        {
            submitButton.setOnClickListener(new BoardNewSubmitClickListener(this));
            // For an open paper the submit button keeps its space but is hidden when there is
            // neither a later flag nor any surplus time.
            if (!task.isAsLaterFlag() && StringUtils.isEmpty(task.getAsSurplusTime())) {
                submitButton.setVisibility(View.INVISIBLE);
            }
        } else if (paperStatus == 3) {
            // A corrected paper (status 3) offers the "错题订正" correction button, except when the
            // screen was opened with status 5.
            if (status == 5) {
                submitButton.setVisibility(View.INVISIBLE);
            } else {
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setText("错题订正");
                submitButton.setOnClickListener(new NewReEditClickListener(this));
            }
        } else {
            submitButton.setVisibility(View.GONE);
        }
        // The report link shows only when results are published, the paper is not open and no
        // surplus time is left.
        if (task.isAsShowPublishFlag()) {
            if (paperStatus == 1) {
                reportText.setVisibility(View.GONE);
            } else if (StringUtils.isEmpty(task.getAsSurplusTime())) {
                reportText.setVisibility(View.VISIBLE);
            } else {
                reportText.setVisibility(View.GONE);
            }
        } else {
            reportText.setVisibility(View.GONE);
        }

        reportText.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed and cleared only if it is showing at that moment.
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
            submitDialog = null;
        }
        if (rankDialog != null && rankDialog.isShowing()) {
            rankDialog.dismiss();
            rankDialog = null;
        }
        unregisterLoginReceiver();

        mHandler = null;
    }
}
