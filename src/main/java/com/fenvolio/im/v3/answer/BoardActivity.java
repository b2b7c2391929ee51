/*
 * Shows the answer sheet for one assignment paper, using the list item and any locally saved
 * answers passed in the launching intent. onCreate reads the extras and builds the views and
 * adapter in initView. resetTiming then hands local answers to the adapter and requests the paper
 * state. onLoadSuccess parses the BoardInfoBean JSON to fill the scores, elapsed time, submit-tip
 * choice and question list. The paper status (1, 2, 3 or other) decides which tabs, buttons, score
 * views and report link are visible. submitAnswers posts the cleaned answers as JSON, and two
 * lazily built dialogs handle submit confirmation and rank display.
 */
package com.fenvolio.im.v3.answer;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.v3.activity.V3BaseActivity;
import com.fenvolio.im.v3.activity.WebViewActivity;
import com.fenvolio.im.v3.answer.adapter.BoardAdapter;
import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.fenvolio.im.v3.answer.bean.BoardInfoBean;
import com.fenvolio.im.v3.answer.bean.RankBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.bean.LocalSubmitQuestionBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.Preconditions;
import com.example.ui.widget.dialog.LoadingDialog;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BoardActivity extends V3BaseActivity implements View.OnClickListener {
    private BoardAdapter adapter;
    private TextView tvScore;
    Chronometer countDownTiming;
    AlertDialog submitDialog;
    private AlertDialog rankDialog;
    private View submitView;
    private Button btConfirm;
    /**
     * Set in onLoadSuccess: 1 when any question has answerResult 1, otherwise 2, or 3 when the
     * list item's later flag is set. bindSubmitView maps each value to exactly one visible tip
     * view.
     */
    int contentTipsState;
    /**
     * Copied from the bean in onCreate only after initView and resetTiming have run. Until then it
     * is 0, which is why those two methods read bean.getPaperStatus() directly.
     */
    private int paperStatus;
    private int status;
    private ImageView ivCorrect;
    int applyStatus;

    AssignmentBean.DataBean.ListBean bean;
    private LocalSubmitQuestionBean testAnswerBean;
    private TextView tvTotalScore;
    private LinearLayout llFillAnswer;
    private LinearLayout llRedo;
    private LinearLayout llCorrected;
    private TextView tvCorrected;
    private TextView tvFillAnswer;
    private TextView tvCorrectedName;
    private TextView tvFillAnswerName;
    private TextView tvReport;
    private Button answerBt;
    private ImageView ivTimeTest;

    /**
     * Must run after the bean is read from the intent, because the adapter, tabs, full-mark label
     * and rank star all read it.
     */
    private void initView() {
        llFillAnswer = findViewById(R.id.ll_option);
        llCorrected = findViewById(R.id.ll_option_red);
        llRedo = findViewById(R.id.ll_option_green);
        blueTabLl = findViewById(R.id.ll_option_blue);
        RecyclerView rv = findViewById(R.id.rv);
        tvScore = findViewById(R.id.tv_score);
        countDownTiming = findViewById(R.id.tv_limit);
        ImageView ivStar = findViewById(R.id.iv_rank);
        TextView tvFullMark = findViewById(R.id.tv_full_mark);
        tvCorrected = findViewById(R.id.tv_option_green);
        tvFillAnswer = findViewById(R.id.tv_option_blue);
        tvTotalScore = findViewById(R.id.tv_total_score);
        tvFillAnswerName = findViewById(R.id.tv_name_blue);
        tvCorrectedName = findViewById(R.id.tv_name_green);
        tvReport = findViewById(R.id.iv_toolbar_right);
        answerBt = findViewById(R.id.bt_submit);
        ivTimeTest = findViewById(R.id.iv_limit);
        ivCorrect = findViewById(R.id.iv_un_correct);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BoardAdapter(this, bean);
        RelativeLayout rl = findViewById(R.id.rl);
        rv.setAdapter(adapter);
        contentContainer = rl;

        RelativeLayout rightLl = findViewById(R.id.rl_card);

        mHandler = new Handler();
        countdownTask = new ElapsedTimeRunnable(this);

        refreshRedoState();

        // The full-mark label appears only for statuses other than 1 and 2, and only when
        // paperPoint equals fullScore. For example, 100 of 100 shows it and 98 of 100 hides it.
        if (bean.getPaperStatus() == 1 || bean.getPaperStatus() == 2) {
            tvFullMark.setVisibility(View.GONE);
        } else {
            if (bean.getPaperPoint() == bean.getFullScore()) {
                tvFullMark.setVisibility(View.VISIBLE);
            } else tvFullMark.setVisibility(View.GONE);
        }

        rightLl.setBackgroundResource(R.drawable.v3_color_border_gray);

        // Ranks 1 to 3 each get their own drawable. Any other rank uses INVISIBLE rather than
        // GONE, so the icon keeps its layout space.
        if (bean.getScoreRank() == 1) {
            setStar(ivStar, R.drawable.v31_big_datika_zhuangyuan);
        } else if (bean.getScoreRank() == 2) {
            setStar(ivStar, R.drawable.v31_big_datika_bangyan);
        } else if (bean.getScoreRank() == 3) {
            setStar(ivStar, R.drawable.v31_big_datika_tanhua);
        } else {
            ivStar.setVisibility(View.INVISIBLE);
        }
    }

    Runnable countdownTask = null;

    // 是否为可调试构建
    public boolean pauseTiming() {
        // Tests bit value 2 of the application flags. Any exception while reading the flags leaves
        // the result false.
        boolean debuggable = false;
        try {
            if ((getApplicationInfo().flags & 2) != 0) {
                debuggable = true;
            }
        } catch (Exception e) {
        }
        return debuggable;
    }


    /**
     * The dialog and its view are built and bound only on the first call. Later calls reuse them,
     * so the tip chosen by contentTipsState at that first call stays visible.
     */
    final void showSubmitDialog() {
        if (submitDialog == null) {
            submitView = View.inflate(this, R.layout.v31_dialog_submit_test, null);
            submitDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom).create();
            bindSubmitView(submitView);
            submitDialog.setCancelable(false);
        }
        submitDialog.show();
        Window window = submitDialog.getWindow();
        if (window != null) {
            // The content view is set after show(), and FLAG_ALT_FOCUSABLE_IM is cleared so views
            // inside the custom layout can bring up the soft keyboard.
            window.setContentView(submitView);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Like the submit dialog, the rank view is bound only once, so later calls show the text from
     * the first RankBean and ignore the one passed in.
     */
    void showRankDialog(RankBean bean) {
        if (rankDialog == null) {
            rankDialogView = View.inflate(this, R.layout.v31_dialog_submit_rank, null);
            rankDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom).create();
            bindRankView(rankDialogView, bean);
            rankDialog.setCancelable(false);
        }
        rankDialog.show();
        Window window = rankDialog.getWindow();
        if (window != null) {
            window.setContentView(rankDialogView);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    private void bindRankView(View view, RankBean bean) {
        String st = getResources().getString(R.string.test_rank);
        // Fills the test_rank format with the rank, the cost time formatted as hours, minutes and
        // seconds, and the student count, in that order.
        String sst = String.format(st, String.valueOf(bean.getData().getRank()), formatDuration(bean.getData().getCostTime()), String.valueOf(bean.getData().getStuNum()));
        btConfirm = view.findViewById(R.id.bt_confirm);
        ((TextView) view.findViewById(R.id.tv_rank_content)).setText(sst);
        btConfirm.setOnClickListener(new SubjectAssignmentClickListener(this));
    }

    private View rankDialogView;
    private LinearLayout blueTabLl;

    private void bindSubmitView(View view) {
        TextView contentTv = view.findViewById(R.id.tv_content);
        TextView contentTv1 = view.findViewById(R.id.tv_content1);
        LinearLayout contentLl = view.findViewById(R.id.ll_content);
        Button cancelBt = view.findViewById(R.id.bt_cancel);
        // btConfirm is shared with bindRankView, so it refers to whichever dialog was bound most
        // recently.
        btConfirm = view.findViewById(R.id.bt_confirm);
        contentTv.setVisibility(contentTipsState == 1 ? View.VISIBLE : View.GONE);
        contentTv1.setVisibility(contentTipsState == 2 ? View.VISIBLE : View.GONE);
        contentLl.setVisibility(contentTipsState == 3 ? View.VISIBLE : View.GONE);
        cancelBt.setOnClickListener(new DismissClickListener(this));
        btConfirm.setOnClickListener(new BoardSubmitClickListener(this));
    }

    Handler mHandler;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board);
        // The intent carries the serialized local answers, the list item, a chronometer base under
        // "time" (-1 when absent) and an int status (0 when absent).
        testAnswerBean = (LocalSubmitQuestionBean) getIntent().getSerializableExtra("local_answer");
        bean = (AssignmentBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        long time = getIntent().getLongExtra("time", -1l);
        status = getIntent().getIntExtra("status", 0);
        // initView must come before resetTiming, because resetTiming uses the adapter that
        // initView creates.
        initView();
        resetTiming();
        // Any positive status posts the "ass_refresh" event at once.
        if (status > 0) {
            EventBus.getDefault().post("ass_refresh");
        }


        paperStatus = bean.getPaperStatus();
        ivTimeTest.setOnClickListener(this);
        // A non-negative time is passed straight to Chronometer.setBase, so it must be on the
        // SystemClock.elapsedRealtime scale. startTiming also ignores it unless the paper status
        // is 1.
        if (time >= 0) {
            startTiming(time);
        }
        // Status 1 makes the button answer through its option listener. Status 3 offers correction
        // of wrong answers unless status is 5. Every other status removes the button.
        if (paperStatus == 1) {
            answerBt.setOnClickListener(new BoardOptionClickListener(this));

        } else if (paperStatus == 3) {
            if (status == 5) {
                answerBt.setVisibility(View.INVISIBLE);
            } else {
                answerBt.setVisibility(View.VISIBLE);
                answerBt.setText("错题订正");
                answerBt.setOnClickListener(new ReEditClickListener(this));
            }
        } else {
            answerBt.setVisibility(View.GONE);
        }
        // The report link is hidden while the paper is at status 1 or 2 and shown otherwise.
        if (paperStatus == 1 || bean.getPaperStatus() == 2) {
            tvReport.setVisibility(View.GONE);
        } else tvReport.setVisibility(View.VISIBLE);
        tvReport.setOnClickListener(this);


    }

    private void setStar(ImageView ivStar, int imageResId) {
        //设置等级图标
        ivStar.setVisibility(View.VISIBLE);
        ivStar.setImageResource(imageResId);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed and dropped only if it is still showing.
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
            submitDialog = null;
        }
        if (rankDialog != null && rankDialog.isShowing()) {
            rankDialog.dismiss();
            rankDialog = null;
        }
        // Clears every pending callback and message on the handler before dropping it, so no
        // queued runnable reaches the destroyed activity.
        unregisterLoginReceiver();
        mHandler = null;

    }

    public void unregisterLoginReceiver() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Status 5 posts the same refresh event as onCreate and returns RESULT_OK to the caller on
        // back.
        if (status == 5) {
            EventBus.getDefault().post("ass_refresh");
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_toolbar_right:
                Intent intent = new Intent(getSelf(), WebViewActivity.class);
                try {
                    // The token is the text after the first space of the auth header, trimmed. For
                    // example, "Scheme abc123" yields "abc123".
                    String token = AuthApi.getAuthHeader();
                    token = token.substring(token.indexOf(" ")).trim();

                    String url = "";
                    // The report path depends on whether the debuggable check returns true.
                    if (pauseTiming()) {
                        url = DomainConfig.getAixueUrl() + "ecampust126/report/sindex.html?tid=";
                    } else {
                        url = DomainConfig.getAixueUrl() + "ecampus_hd/report/sindex.html?tid=";
                    }
                    url = url + bean.getTaskId() + "&uid=" + "" + "&token=" + token;
                    intent.putExtra("url", url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                intent.putExtra("webview_can_back", false);
                startActivity(intent);
                break;
            case R.id.iv_limit:
                // The timing icon closes the sheet and reports RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    @Override
    protected void resetTiming() {
        super.resetTiming();
        if (testAnswerBean != null) {
            // Local answers are applied to the adapter before the server request, so the sheet can
            // show saved answers before the reply arrives.
            adapter.setLocalQuestions(testAnswerBean.getQuestionList());
        }
        AuthApi.getPaperStatus(String.valueOf(bean.getTaskId()), bean.getPaperStatus(), new ApiCallback(this));
    }

    final void submitAnswers() {
        // Only a paper at status 1 is submitted. Null entries are removed from the saved list,
        // which replaces the list inside testAnswerBean itself, before serializing with the
        // type-token's type.
        if (bean.getPaperStatus() == 1) {
            List<LocalQuestionBean> list = testAnswerBean.getQuestionList();
            ArrayList<LocalQuestionBean> nonNullQuestions = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LocalQuestionBean question = list.get(i);
                if (question == null) {
                    continue;
                }
                nonNullQuestions.add(question);
            }
            testAnswerBean.setQuestionList(nonNullQuestions);
            String json = new Gson().toJson(testAnswerBean, new LocalSubmitQuestionTypeToken(this).getType());
            // The loading dialog is shown before the post, and the reply goes to
            // BoardSubmitCallback through ApiCallback.
            LoadingDialog.show(this);
            AuthApi.postJsonToEndpoint(json, new ApiCallback(new BoardSubmitCallback(this)));
        }
    }

    public static String formatDuration(final long seconds) {
        StringBuilder sb = new StringBuilder();
        // Hours appear only when non-zero, while minutes and seconds are always zero-padded to two
        // digits. For example, 3725 gives 1 hour, then 125 % 60 minutes = 02, then 5 seconds = 05,
        // so "1小时02分钟05秒". An input of 59 gives "00分钟59秒".
        long hours = seconds / 3600;
        if (hours > 0) {
            sb.append(hours + "小时");
        }
        long minutesAndSeconds = seconds % 3600;
        long minutes = minutesAndSeconds / 60;
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes + "分钟");
        long surplusSeconds = minutesAndSeconds % 60;
        if (surplusSeconds < 10) {
            sb.append("0");
        }
        sb.append(surplusSeconds + "秒");
        return sb.toString();
    }

    private void startTiming(long time) {
        // The chronometer starts only when paperStatus is 1.
        Preconditions.requireNonNull(countDownTiming);
        if (paperStatus == 1) {
            countDownTiming.setBase(time);
            countDownTiming.start();
        }
    }

    @Override
    protected void onLoadSuccess(String data) {
        super.onLoadSuccess(data);
        // A null parse result stops here with no view changes.
        BoardInfoBean info = new Gson().fromJson(data, BoardInfoBean.class);
        if (info == null) {
            return;
        }
        // A result of 0 shows a no-task toast, greys out the answer button and returns early, so
        // tips, timing, scores and the question list are not updated.
        if (info.getResult() == 0) {
            ToastUtils2.showShortToastResource(this, R.string.no_task_v3);
            answerBt.setClickable(false);
            answerBt.setTextColor(getResources().getColor(R.color.v3_g1_t50));

            return;
        }
        // At status 1 the answer button is enabled only when isUnanswered finds at least one
        // filled answer.
        if (paperStatus == 1) {
            if (isUnanswered(testAnswerBean)) {
                answerBt.setClickable(false);
                answerBt.setTextColor(getResources().getColor(R.color.v3_g1_t50));
            } else {
                answerBt.setClickable(true);
                answerBt.setTextColor(getResources().getColor(R.color.v3_g1));
            }
        }

        if (hasCorrectAnswer(info.getData().getParentQuestionList())) {
            contentTipsState = 1;
        } else {
            contentTipsState = 2;
            if (bean.isLaterFlag()) {
                contentTipsState = 3;
            }
        }
        // Elapsed time is written only when costTime is positive, and it replaces the
        // chronometer's text with a fixed label.
        if (info.getData().getCostTime() > 0) {
            long time = info.getData().getCostTime();
            adapter.setPaperId(time);
            countDownTiming.setText("作答用时：" + CommonUtils.formatDuration(time));
        }
        if (info.getData().getPaperScore() != null) {
            String totalScore = String.format(getResources().getString(R.string.total_score), String.valueOf(info.getData().getPaperScore()));
            tvTotalScore.setText(totalScore);
        }
        if (bean.getPaperStatus() == 2) {
            tvScore.setVisibility(View.GONE);
            ivCorrect.setVisibility(View.VISIBLE);
        } else if (bean.getPaperStatus() == 1) {
            tvScore.setVisibility(View.GONE);
            ivCorrect.setVisibility(View.GONE);
        } else {
            ivCorrect.setVisibility(View.GONE);
            tvScore.setVisibility(View.VISIBLE);
            // A whole-number score drops its fraction. For example, "85.0" shows "85" while "85.5"
            // stays as is.
            if (info.getData().getUserScore() != null) {
                //小数部分为.0时只显示整数
                String scoreStr = String.valueOf(info.getData().getUserScore());
                String fraction = scoreStr.substring(scoreStr.indexOf("."));
                if (fraction.equals(".0")) {
                    tvScore.setText(scoreStr.substring(0, scoreStr.indexOf(".")));
                } else tvScore.setText(scoreStr);
            }
        }
        Typeface mFace = Typeface.createFromAsset(getAssets(), "fonts/brushscriptstd.ttf");
        tvScore.setTypeface(mFace);

        // The parsed question groups are handed to the adapter last, after all header views are
        // set.
        adapter.setItems(info.getData().getParentQuestionList());

    }

    private void hideTestAnswerTabs() {
        llFillAnswer.setVisibility(View.GONE);
        blueTabLl.setVisibility(View.GONE);
    }

    /**
     * Returns true as soon as any question in any group has answerResult 1. An empty outer list
     * returns false.
     */
    public boolean hasCorrectAnswer(List<BoardInfoBean.DataBean.ParentQuestionListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getQuestionList().size(); j++) {
                if (list.get(i).getQuestionList().get(j).getAnswerResult() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private void hideAllTabs() {
        llFillAnswer.setVisibility(View.GONE);
        llCorrected.setVisibility(View.GONE);
        blueTabLl.setVisibility(View.GONE);
        llRedo.setVisibility(View.GONE);
    }

    private void showAnsweringTabs() {
        // Status-1 layout: hides the fill and corrected rows, then restyles and relabels the green
        // and blue option views as unanswered and answered.
        llFillAnswer.setVisibility(View.GONE);
        llCorrected.setVisibility(View.GONE);
        tvCorrected.setBackground(getResources().getDrawable(R.drawable.v3_datika_option));
        tvFillAnswer.setBackground(getResources().getDrawable(R.drawable.v3_datika_option_blue));
        tvCorrectedName.setText("未答");
        tvFillAnswerName.setText("已答");
    }

    /**
     * Shows the loading dialog before the request; BoardRankCallback receives the result.
     */
    final void loadTaskResult() {
        LoadingDialog.show(this);
        // The task id is sent as a string.
        AuthApi.getTaskInfo(this, "" + bean.getTaskId(), new ApiCallback(new BoardRankCallback(this)));
    }

    private void refreshRedoState() {
        // Status 1 uses the answering layout, status 2 hides all four tab rows, and any other
        // status hides only the fill and blue rows.
        if (bean.getPaperStatus() == 1) {
            showAnsweringTabs();
        } else if (bean.getPaperStatus() == 2) {
            hideAllTabs();
        } else {
            hideTestAnswerTabs();
        }
    }

    /**
     * Returns false as soon as any non-null question has non-empty answer text, a non-empty
     * attachment URL or a non-empty completion list. A null bean, an empty list or a list whose
     * questions are all empty or null returns true.
     */
    private boolean isUnanswered(LocalSubmitQuestionBean bean) {
        if (bean == null) {
            return true;
        }
        if (CommonUtils.isListEmpty(bean.getQuestionList())) {
            return true;
        }
        List<LocalQuestionBean> beans = bean.getQuestionList();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) == null) {
                continue;
            }
            if (beans.get(i).getAnswerContent() != null) {
                if (!beans.get(i).getAnswerContent().equals("")) {
                    return false;
                }
                if (beans.get(i).getAttachUrl() != null && !beans.get(i).getAttachUrl().equals("")) {
                    return false;
                }
            } else {
                if (beans.get(i).getAttachUrl() != null && !beans.get(i).getAttachUrl().equals("")) {
                    return false;
                }
            }
            if (beans.get(i).getCompletionList() != null && beans.get(i).getCompletionList().size() > 0) {
                return false;
            }
        }
        return true;
    }

}
