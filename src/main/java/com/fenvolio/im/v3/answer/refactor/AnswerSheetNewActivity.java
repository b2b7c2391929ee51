/*
 * Drives the answer-sheet screen for one paper. It reads the task from the launching intent and
 * asks the server for the paper or its answer records. On success it builds a ViewPager of
 * question fragments and a content panel that shows the paper material as a web page, an image or
 * an audio player. Answers from the question fragments arrive through saveQuestion and are merged
 * by sub-question id into one LocalSubmitQuestionBean, which is then passed to BoardNewActivity or
 * serialized by submitPaper. paperStatus steers most branches: 1 runs the timer and restores
 * earlier answers, and 0 is the correction flow with its own submit checks.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.fenvolio.im.R;
import com.fenvolio.im.common.LogUtil2;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.v3.activity.V3BaseActivity;
import com.fenvolio.im.v3.answer.BoardNewActivity;
import com.fenvolio.im.v3.bean.BlankAnswerBean;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.bean.LocalSubmitQuestionBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.fenvolio.im.v3.fragment.NormalTaskVoiceFragment;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.Preconditions;
import com.fenvolio.im.v3.utils.TextValidator;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ilike.voicerecorder.widget.VoicePlayer;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerSheetNewActivity extends V3BaseActivity implements View.OnClickListener, SubjectiveFragment.SubjectiveCallback,
        DatikaBaseFragment.FragmentCallback, FillBlankFragment.ImageActionCallback, NormalTaskVoiceFragment.VoiceFragmentListener, VoicePlayer.PlayListener {

    /**
     * Request codes for startActivityForResult. onActivityResult pairs REQUEST_PICK_IMAGE and
     * REQUEST_PICK_IMAGE_ITEMS with the image picker result codes, and REQUEST_BOARD with the
     * answer board result.
     */
    public static final int REQUEST_PICK_FILE = 1001;
    public static final int REQUEST_PICK_IMAGE = 1002;
    public static final int REQUEST_PICK_IMAGE_ITEMS = 1003;
    public static final int REQUEST_BOARD = 111;

    // 最大预加载Fragment数量
    private static final int PAGE_LIMIT = 5;

    /**
     * Task passed in the intent extra "data"; detailData below stays null until onLoadSuccess
     * accepts a server reply.
     */
    TaskListBean taskBean;
    DatikaDetailBean.DataBean detailData;
    /**
     * Null until bindPaperData runs, which is why onPause and onClick check it before use.
     */
    private FragmentAdapter fragmentAdapter;
    TextView downloadButton;
    /**
     * 0 means the file is not on disk, 1 means it is present and can be opened, 2 means a download
     * is running; showContent and downloadFile set it and onClick reads it.
     */
    int downloadState;
    String downloadUrl;
    DownloadTask downloadTask;
    boolean downloading = false;
    /**
     * Local paths of started downloads; showContent compares only against the first entry when
     * deciding to keep the downloading label.
     */
    List<String> downloadingPaths = new ArrayList<>();
    /**
     * 1 is the answering mode with a running timer and 0 is the correction flow; any other value
     * only shows the recorded answering time.
     */
    @CONST.QUES_STATUS int paperStatus;
    private long paperId;
    private long questionId;
    /**
     * Slot index of the fill-in question that asked for images; -2 means none has been recorded
     * yet.
     */
    private int imageRequestIndex = -2;
    /**
     * Page shown in viewPager, kept in step by hand in jumpToQuestion, saveQuestion and
     * onNoAnswer.
     */
    int currentIndex = 0;
    /**
     * Answers collected for submission; created in bindPaperData, so saveLocalQuestion and the
     * empty and unfilled checks must not run before it exists.
     */
    private LocalSubmitQuestionBean submitBean;

    private View noDataLayout;
    private ImageView noDataImage;
    private TextView noDataText;
    private WebView webView;
    LinearLayout loadingLayout;
    private CardView leftCard;
    private ViewPager viewPager;
    private LinearLayout taskLayout;
    private FrameLayout taskFrame;

    private ImageView limitIcon;
    private Chronometer timer;
    private TextView toolbarTitle;
    private TextView totalScore;
    private ImageView toolbarRightIcon;
    private TextView toolbarRightText;
    private Toolbar toolbar;

    private RelativeLayout mp3TopLayout;
    private TextView mp3Title;
    private RelativeLayout mp3TitleLayout;
    private LinearLayout tiganLayout;
    private TabLayout tabLayout;
    int voiceIndex = 0;//当前音频的页数
    NormalTaskVoiceFragment voiceFragment;
    /**
     * Fragment currently shown in the content panel; showFragment hides it before showing the next
     * one.
     */
    private Fragment activeFragment = null;
    /**
     * Content fragments indexed like the content tabs, with null for items that are neither image
     * nor audio so positions stay aligned.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler handler = new NewDownloadHandler(this);

    private int pendingPosition;
    private NormalTaskVoiceFragment currentVoice;
    /**
     * Tab index whose badge marks playing audio, -1 until some audio has started.
     */
    private int playingIndex = -1;
    /**
     * Shared by the playback and recording callbacks so that only one of content playback and
     * answer recording runs at a time.
     */
    boolean recording = false;
    boolean playing = false;

    /**
     * A base equal to the current elapsed realtime makes the chronometer count from zero.
     */
    final void resetTimer() {
        this.setTimer(SystemClock.elapsedRealtime());
    }

    final void bindPaperData() {
        totalScore.setText("（" + CommonUtils.formatOneDecimal(detailData.getScore()) + "）");
        // Time counts as over when no remaining time is given and later answering is not allowed.
        boolean isTimeOver = TextUtils.isEmpty(taskBean.getAsSurplusTime()) && !taskBean.isAsLaterFlag();
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), paperStatus, detailData.getWrongReason(),
                detailData.getAnalysisUploadType(), isTimeOver, detailData.isShowAnswer(), detailData.getAsId() + "");
        List<DatikaDetailBean.DataBean.AsQuestionInfoBean> groupsList = detailData.getAsQuestionInfo();
        fragmentAdapter.setQuestionGroups(groupsList);
        viewPager.setAdapter(fragmentAdapter);
        // Runs before the submit bean exists, which is fine because jumpToQuestion only needs the
        // adapter and viewPager.
        jumpToQuestion();
        submitBean = new LocalSubmitQuestionBean();
        // Submit type 1 for answering mode, 2 for every other status.
        if (paperStatus == 1) {
            submitBean.setType(1);
        } else {
            submitBean.setType(2);
        }
        submitBean.setSubmitPaper(true);
        submitBean.setTaskId(detailData.getTaskId());
        ArrayList<LocalQuestionBean> questionBeans = new ArrayList<>();
        // Seeds one entry per sub-question in paper order, e.g. groups of 3 and 2 sub-questions
        // give five entries; saveLocalQuestion later replaces them by id.
        for (DatikaDetailBean.DataBean.AsQuestionInfoBean questionInfoBean : groupsList) {
            for (DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean questionBodyBean : questionInfoBean.getAsQuestionClassBody()) {
                questionBeans.add(new LocalQuestionBean(questionBodyBean.getAsSubQuestionId(),
                        questionBodyBean.getAsSubQuestionType()));
            }
        }
        submitBean.setQuestionList(questionBeans);
        if (!CommonUtils.isListEmpty(detailData.getAsContent())) {
            showAsContent(detailData.getAsContent());
        }else{
            showStateView(R.drawable.v3_common_ddl08, R.string.str_no_data);
        }
        // For status 1 this condition is the negation of isTimeOver: time is left, or it is gone
        // but later answering is allowed. fillLocalAnswers has to come after the seeding above
        // because it replaces entries inside submitBean.
        if (paperStatus == 1 &&
                (!TextUtils.isEmpty(taskBean.getAsSurplusTime()) ||
                TextUtils.isEmpty(taskBean.getAsSurplusTime()) && taskBean.isAsLaterFlag())) {
            fillLocalAnswers(groupsList);
            // The request body carries only the task id and the paper id; the reply goes to
            // StartTimerCallback.
            JSONObject jSObject = new JSONObject();
            try {
                jSObject.put("taskId", detailData.getTaskId());
                jSObject.put("paperId", detailData.getAsId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AuthApi.submitJson(jSObject.toString(), new ApiCallback(new StartTimerCallback(this)));
        } else if (paperStatus != 0) {
            // Read-only views show the stored answering time from the time_second extra, which is
            // 0 when absent.
            long elapsedTime = getIntent().getLongExtra("time_second", 0L);
            timer.setText("作答用时：" + CommonUtils.formatDuration(elapsedTime));
        }
    }

    final void submitPaper() {
        List<LocalQuestionBean> questions = submitBean.getQuestionList();
        ArrayList<LocalQuestionBean> filteredList = new ArrayList<>();
        for (int index = 0; index < questions.size();
             ++index) {
            LocalQuestionBean tempQuestion = questions.get(index);
            if (tempQuestion != null) {
                filteredList.add(tempQuestion);
            }
        }
        submitBean.setQuestionList(filteredList);
        String submitContent = new com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(submitBean,
                new AnswerSheetNewTypeToken(this).getType());
        AuthApi.postJsonToEndpoint(submitContent, new ApiCallback(new SubmitResultCallback(this)));
    }

    /**
     * Uses the task id of the loaded paper, so detailData must already be set.
     */
    final void loadAnswerDetail() {
        AuthApi.getTaskById(getPaperTaskId(), new ApiCallback(new NewPaperTimeCallback(this)));
    }

    //是否有未订正的试题
    private boolean hasUnfilledAnswer() {
        //true表示有
        List<LocalQuestionBean> list = submitBean.getQuestionList();
        // Stops at the first question counted as unfilled. That is a null entry, a type 1 blank
        // with neither text nor an image list, or a type 2 blank with no answered slot per
        // hasBlankAnswer. Any other question counts when it has neither answer text nor
        // attachment.
        boolean hasUnfilled = false;
        for (LocalQuestionBean bean : list) {
            if (bean != null && bean.getFillInBlankType() == 1) {
                if (TextValidator.isBlank(bean.getBlankContent()) &&
                        (bean.getStuFillInBlankAnswer2Url() == null || bean.getStuFillInBlankAnswer2Url().size() == 0)) {
                    //既要BlankContent是否为空，也要判空BlankAnswerUrl
                    hasUnfilled = true;
                    break;
                }
            } else if (bean != null && bean.getFillInBlankType() == 2) {
                //任意一个子空有回传即可
                if (bean.getStuFillInBlank() != null && bean.getStuFillInBlank().size() >= 0) {
                    if (hasBlankAnswer(bean.getStuFillInBlank())) {
                        continue;
                    } else {
                        hasUnfilled = true;
                        break;
                    }
                } else {
                    hasUnfilled = true;
                    break;
                }
            } else if (bean == null) {
                hasUnfilled = true;
                break;
            } else {
                if (TextUtils.isEmpty(bean.getAnswerContent()) &&
                        TextUtils.isEmpty(bean.getAttachUrl())) {
                    hasUnfilled = true;
                    break;
                }
            }
        }
        return hasUnfilled;
    }

    private void initView() {
        noDataLayout = findViewById(R.id.layout_no_data);
        noDataImage =  findViewById(R.id.iv_no_data);
        noDataText = (TextView) findViewById(R.id.tv_why);
        downloadButton = (TextView) findViewById(R.id.tex_download);
        totalScore = (TextView) findViewById(R.id.tv_total_score);
        webView = (WebView) findViewById(R.id.web_view);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        contentContainer = taskFrame;

        limitIcon = (ImageView) findViewById(R.id.iv_limit);
        timer = (Chronometer) findViewById(R.id.tv_limit);
        toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        toolbarRightIcon = (ImageView) findViewById(R.id.iv_toolbar_right);
        toolbarRightText = (TextView) findViewById(R.id.tv_toolbar_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        leftCard = (CardView) findViewById(R.id.fl_left);
        // The content card takes three fifths of the screen width; for example, a 1200 px wide
        // screen gives 720 px.
        LinearLayout.LayoutParams cardViewLp =(LinearLayout.LayoutParams)leftCard.getLayoutParams();
        cardViewLp.width = ScreenUtils.getScreenWidth(this) * 3/5;
        cardViewLp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        leftCard.setLayoutParams(cardViewLp);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        taskLayout = (LinearLayout) findViewById(R.id.ll_task);
        taskFrame = (FrameLayout) findViewById(R.id.fl_task);

        tabLayout = findViewById(R.id.tab_layout);
        mp3TopLayout = (RelativeLayout) findViewById(R.id.fragment_top_task_mp3);
        mp3Title = (TextView) findViewById(R.id.tv_task_mp3title);
        mp3TitleLayout = (RelativeLayout) findViewById(R.id.ll_top_and_title_task_mp3);
        tiganLayout = (LinearLayout) findViewById(R.id.ll_tigan);
        contentContainer = taskFrame;

        downloadButton.setOnClickListener(this);
        limitIcon.setOnClickListener(this);
        timer.setOnClickListener(this);
        toolbarTitle.setOnClickListener(this);
        toolbarRightIcon.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        toolbar.setOnClickListener(this);
        leftCard.setOnClickListener(this);
        viewPager.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        taskFrame.setOnClickListener(this);

        setupWebView();
        // Correction mode replaces the progress title with a fixed label and hides the submit
        // controls and timer; updateProgressText then leaves this title alone. This relies on
        // readIntentExtras having set paperStatus first.
        if (paperStatus == 0) {
            toolbarTitle.setText("错题订正");
            toolbarRightIcon.setVisibility(View.GONE);
            toolbarRightText.setVisibility(View.GONE);
            timer.setVisibility(View.GONE);
        }
        // Keeps up to five pages on each side of the current one attached while swiping.
        viewPager.setOffscreenPageLimit(PAGE_LIMIT);//限制页面缓存个数
        viewPager.addOnPageChangeListener(new PagerChangeListener(this));
        // The transforms library implements the support library's PageTransformer; its transform is
        // handed to the androidx pager.
        viewPager.setPageTransformer(true, new StackTransformer()::transformPage);
    }

    /**
     * re_edit forces correction status 0 whatever status the task carries. Without a task,
     * handleMissingData is called and paperStatus and paperId keep their default of 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        taskBean = (TaskListBean) intent.getSerializableExtra("data");
        questionId = intent.getLongExtra("questionId", -1L);
        boolean reEdit = intent.getBooleanExtra("re_edit", false);
        if (taskBean != null) {
            paperStatus = taskBean.getAsPaperStatus();
            paperId = taskBean.getAsPaperId();
            paperStatus = reEdit ? 0 : taskBean.getAsPaperStatus();
        } else {
            handleMissingData();
        }
    }

    //最近作答看到位置
    private void jumpToQuestion() {
        // The requested id is used once: it is reset to -1 so a later call does not jump again
        // unless a new id arrives. An id not found in the adapter leaves the current page.
        if (questionId != -1L) {
            int pageIndex = fragmentAdapter.indexOfSubQuestion(questionId);
            if (pageIndex != -1) {
                viewPager.setCurrentItem(pageIndex);
                currentIndex = pageIndex;
            }
            questionId = -1L;
        }
        updateProgressText();
    }

    private boolean allAnswersEmpty() {
        //true表示全空
        List<LocalQuestionBean> list = submitBean.getQuestionList();
        // Returns false at the first question holding any text or image. Null entries are skipped
        // here, whereas hasUnfilledAnswer counts them as unfilled.
        boolean allEmpty = true;
        for (LocalQuestionBean bean : list) {
            if (bean != null && bean.getFillInBlankType() == 1) {
                if (!TextValidator.isBlank(bean.getBlankContent())) {
                    allEmpty = false;
                    break;
                } else {
                    if (!(bean.getStuFillInBlankAnswerUrl() == null || bean.getStuFillInBlankAnswerUrl().size() <= 0)) {
                        allEmpty = false;
                        break;
                    }
                }
            } else if (bean != null && bean.getFillInBlankType() == 2) {
                //任意一个子空有回传即可
                if (bean.getStuFillInBlank() != null && bean.getStuFillInBlank().size() >= 0) {
                    if (hasBlankAnswer(bean.getStuFillInBlank())) {
                        allEmpty = false;
                        break;
                    } else {
                        continue;
                    }
                }
            } else {
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getAnswerContent()) ||
                            !TextUtils.isEmpty(bean.getAttachUrl())) {
                        allEmpty = false;
                        break;
                    }
                }
            }
        }
        return allEmpty;
    }
    /**
     * Shows the 1-based position over the page count, e.g. currentIndex 2 of 10 pages gives 3/10.
     * If the adapter is still null, the exception stays inside the try and the title is kept.
     */
    final void updateProgressText() {
        if (paperStatus == 0) {
            return;
        }
        try {
            String progressText = String.format(Locale.getDefault(), "%d/%d", (currentIndex + 1), fragmentAdapter.getCount());
            toolbarTitle.setText(progressText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets http resources load inside https pages, using the compatibility mode available
            // from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSaveFormData(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);

        // The whole user agent string is replaced by one of two fixed values chosen by screen
        // size.
        webSettings.setUserAgentString(ScreenUtils.isLargeScreen(this) ? "imPad" : "imPhone");
        webView.setWebViewClient(new WebPageClient());
    }

    /**
     * With one item the tabs are hidden; with several, each item gets a numbered tab. The first
     * item is shown directly through showContent, and later switches go through
     * AnswerSheetTabListener.
     */
    private void showAsContent(List<DatikaDetailBean.DataBean.AsContentBean> list) {
        if (!CommonUtils.isListEmpty(list)) {
            if (list.size() == 1) {
                tabLayout.setVisibility(View.GONE);
                if (isAudioSuffix(list.get(0).getFileSuffix())) {
                    NormalTaskVoiceFragment fragment = NormalTaskVoiceFragment.newInstanceWithListener(list.get(0).getFileUrl(), this); //有声音显示播放器
                    fragments.add(fragment);
                    voiceFragment = fragment;
                } else if (isImageSuffix(list.get(0).getFileSuffix())) {
                    ImageViewFragment fragment = ImageViewFragment.newInstance(list.get(0).getFileUrl());
                    fragments.add(fragment);
                }
                showContent(list.get(0), 0);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                // Up to two tabs wrap their content; three or more use a fixed width from
                // resources.
                if (list.size() < 3) {
                    ViewGroup.LayoutParams lp = tabLayout.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tabLayout.setLayoutParams(lp);
                } else {
                    ViewGroup.LayoutParams lp = tabLayout.getLayoutParams();
                    lp.width = (int) getResources().getDimension(R.dimen.fit_x208);
                    tabLayout.setLayoutParams(lp);
                }

                for (int i = 0; i < list.size(); i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    View v = View.inflate(this, R.layout.tab_layout_dtk_item, null);
                    TextView textView = (TextView) v.findViewById(R.id.textview);
                    // Tabs are numbered from 1, e.g. three items give tabs 1, 2 and 3.
                    textView.setText((i+1)+"");
                    if (tab != null) {
                        tab.setCustomView(v);
                        tabLayout.addTab(tab);
                    }
                    if(isAudioSuffix(list.get(i).getFileSuffix())){
                        NormalTaskVoiceFragment fragment = NormalTaskVoiceFragment.newInstanceWithListener(list.get(i).getFileUrl(), this);
                        fragments.add(fragment);
                    }else if(isImageSuffix(list.get(i).getFileSuffix())){
                        ImageViewFragment fragment = ImageViewFragment.newInstance(list.get(i).getFileUrl());
                        fragments.add(fragment);
                    }else {
                        // The placeholder keeps fragment positions equal to tab positions for
                        // showContent and onPlaybackStarted.
                        fragments.add(null);
                    }
                }
                showContent(list.get(0), 0);
                tabLayout.addOnTabSelectedListener(new AnswerSheetTabListener(this, list));
            }
        }
    }

    /**
     * Rebuilds local answers from server data. Only the first student answer of each sub-question
     * is used, and empty groups, sub-questions without answers and null answers are skipped.
     */
    private void fillLocalAnswers(List<DatikaDetailBean.DataBean.AsQuestionInfoBean> groupsList) {
        if (CommonUtils.isListEmpty(groupsList))
            return;
        for (DatikaDetailBean.DataBean.AsQuestionInfoBean questionInfoBean : groupsList) {
            List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean> questionList = questionInfoBean.getAsQuestionClassBody();
            if (CommonUtils.isListEmpty(questionList))
                continue;
            for (DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean questionBody : questionList) {
                List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> studentAnswers = questionBody.getStudentAnswer();
                if (CommonUtils.isListEmpty(studentAnswers))
                    continue;
                DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean ans = studentAnswers.get(0);
                if (ans == null)
                    continue;

                LocalQuestionBean localBean = new LocalQuestionBean(questionBody.getAsSubQuestionId(), questionBody.getAsSubQuestionType());
                localBean.setAnswerContent(ans.getContent());
                localBean.setAttachUrl(ans.getAttach2Url());
                localBean.setAttachType(ans.getAttachType());
                localBean.setVoiceDuration((int) ans.getVoiceDuration());
                // 填空逻辑
                if (questionBody.getAsSubQuestionType() == 12) {
                    // Normalizes the fill type. An unknown type becomes 2 when any slot has text
                    // or images, and everything not 2 ends as 1; e.g. type 0 with all slots empty
                    // ends as 1. The result is written back to ans before being read below.
                    int fillType = ans.getFillInBlankType();
                    if (!(fillType == 1 || fillType == 2) &&
                            !CommonUtils.isListEmpty(ans.getStuFillInBlank())) {
                        for (BlankItemBean sb : ans.getStuFillInBlank()) {
                            if (!TextValidator.isBlank(sb.getStuAnswer()) || !CommonUtils.isListEmpty(sb.getStuAnswer2Url())) {
                                fillType = 2;
                            }
                        }
                    }
                    if (fillType != 2) {
                        fillType = 1;
                    }
                    ans.setFillInBlankType(fillType);
                    List<BlankAnswerBean> completionAnswerList = new ArrayList<>();
                    if (ans.getFillInBlankType() == 1) {
                        // Whole-question answer: one entry with the text and its image URLs joined
                        // by commas.
                        completionAnswerList.add(new BlankAnswerBean(ans.getContent(), joinStrings(ans.getStuFillInBlankAnswer2Url(), ",")));
                        localBean.setSubmitType(1);
                    } else if (ans.getFillInBlankType() == 2) {
                        // Per-slot answer: one entry per slot, in slot order.
                        for (BlankItemBean subBlank : ans.getStuFillInBlank()) {
                            completionAnswerList.add(new BlankAnswerBean(subBlank.getStuAnswer(), joinStrings(subBlank.getStuAnswer2Url(), ",")));
                        }
                        localBean.setSubmitType(2);
                    }
                    localBean.setCompletionList(completionAnswerList);
                }
                // Replaces the seeded entry that has the same sub-question id, keeping that
                // entry's question type.
                saveLocalQuestion(localBean);
            }
        }
    }

    /**
     * Exact, case-sensitive match with no lowercasing; the suffix must not be null.
     */
    private boolean isDocSuffix(String fileSuffix){
        return fileSuffix.equals("doc")  ||
                fileSuffix.equals("docx")||
                fileSuffix.equals("ppt") ||
                fileSuffix.equals("pptx")||
                fileSuffix.equals("pdf");
    }

    /**
     * Lowercases first, so PNG and png both count as images.
     */
    private boolean isImageSuffix(String fileSuffix){
        fileSuffix = fileSuffix.toLowerCase();
        return fileSuffix.equals("png")  ||
                fileSuffix.equals("jpg") ||
                fileSuffix.equals("jpeg") ||
                fileSuffix.equals("gif") ||
                fileSuffix.equals("webp");
    }

    /**
     * Only the exact lowercase suffix mp3 counts as audio.
     */
    private boolean isAudioSuffix(String fileSuffix){
        return fileSuffix.equals("mp3");
    }

    /**
     * Records the target path and switches to the downloading state before starting, so onClick
     * refuses another tap while the label shows the downloading text. NewDownloadCallback receives
     * the outcome.
     */
    private void downloadFile(String fileUrl) {
        if (fileUrl == null) {
            return;
        }
        downloadingPaths.add(FileUtils.getTaskFilePath(fileUrl));
        downloadState = 2;
        downloadButton.setText("下载中");
        downloading = true;
        downloadTask = new DownloadTask(this, 1, new NewDownloadCallback(this));
        downloadTask.execute(new String[]{fileUrl});
    }

    /**
     * Reads detailData, so it is only valid after a successful load.
     */
    @Override
    public long getPaperTaskId() {
        return detailData.getTaskId();
    }

    /**
     * Clears the playing flag and, when tabs are shown, hides the badge on the tab of the paused
     * audio.
     */
    @Override
    public void onPlaybackPaused() {
        playing = false;
        if(tabLayout.getVisibility() == View.VISIBLE){
            if(playingIndex !=-1){
                ImageView iv = (ImageView) tabLayout.getTabAt(playingIndex).getCustomView().findViewById(R.id.badgeview_target);
                iv.setVisibility(View.GONE);
            }
        }
        Logger.verbose("正在暂停中。。。");
    }

    /**
     * Drops input focus of the visible question when the pager has pages.
     */
    @Override
    protected void onTouchOutside() {
        super.onTouchOutside();
        if (fragmentAdapter != null && fragmentAdapter.getCount() > 0) {
            fragmentAdapter.getPrimaryFragment().clearInputFocus();
        }
    }

    /**
     * Correction mode loads all answers and the other modes load the answer records, both for
     * paperId; the activity itself is passed as the callback target.
     */
    @Override
    protected void resetTiming() {
        super.resetTiming();
        if (paperStatus == 0) {
            AuthApi.queryAllAnswers(this, String.valueOf(paperId), new ApiCallback(this));
        } else {
            AuthApi.queryAnswerRecords(this, String.valueOf(paperId), new ApiCallback(this));
        }
    }

    public long pauseTiming() {
        return detailData.getAsId();
    }

    /**
     * Opens the answer board with the task, the collected answers and the timer base. In
     * correction mode the task is marked status 5 and this screen closes. Otherwise the board
     * starts for REQUEST_BOARD, and a RESULT_OK reply closes this screen in onActivityResult.
     */
    public void unregisterLoginReceiver() {
        Intent intent = new Intent(this, BoardNewActivity.class);
        intent.putExtra("data", taskBean);
        intent.putExtra("local_answer", submitBean);
        intent.putExtra("time", timer.getBase());
        if (paperStatus == 0) {
            taskBean.setAsPaperStatus(5);
            intent.putExtra("status", 5);
            startActivity(intent);
            finish();
            return;
        } else {
            intent.putExtra("status", 1);
        }
        startActivityForResult(intent, REQUEST_BOARD);
    }

    /**
     * Starting content audio first calls getInputReason on a recording question and clears the
     * recording flag. It then pauses any other playing voice fragment and moves the badge to the
     * tab at voiceIndex, whose entry in fragments must be a NormalTaskVoiceFragment for the cast
     * to succeed.
     */
    @Override
    public void onPlaybackStarted() {
        DatikaBaseFragment fragment = fragmentAdapter.getPrimaryFragment();
        if (recording && fragment != null && fragment instanceof AudioRecordFragment) {
            ((AudioRecordFragment) fragment).getInputReason();
            recording = false;
        }

        if (currentVoice != null && playing) {
            currentVoice.pausePlayback();
            Logger.verbose("正在播放中。。。暂停上一个播放");
            if(tabLayout.getVisibility() == View.VISIBLE){
                if(playingIndex !=-1){
                    ImageView iv = (ImageView) tabLayout.getTabAt(playingIndex).getCustomView().findViewById(R.id.badgeview_target);
                    iv.setVisibility(View.GONE);
                }
            }
        }
        currentVoice = (NormalTaskVoiceFragment) fragments.get(voiceIndex);
        playingIndex = voiceIndex;
        if(tabLayout.getVisibility() == View.VISIBLE){
            if(playingIndex !=-1){
                ImageView iv = (ImageView) tabLayout.getTabAt(playingIndex).getCustomView().findViewById(R.id.badgeview_target);
                iv.setVisibility(View.VISIBLE);
            }
        }
        Logger.verbose("正在播放中。。。" + voiceIndex);
        playing = true;
    }

    /**
     * Pauses playing content audio and hides its tab badge before recording begins.
     */
    @Override
    public void onRecordStart() {
        Logger.verbose("正在录音中。。。。。。" + playing);
        if (currentVoice != null && playing) {
            currentVoice.pausePlayback();
            Logger.verbose("正在播放中。。。暂停");
            if(tabLayout.getVisibility() == View.VISIBLE){
                if(playingIndex !=-1){
                    ImageView iv = (ImageView) tabLayout.getTabAt(playingIndex).getCustomView().findViewById(R.id.badgeview_target);
                    iv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Applies the same pause as onRecordStart and sets the recording flag, which later playback,
     * onPause, onNoAnswer and saveQuestion check.
     */
    @Override
    public void onRecordPrepare() {
        Logger.verbose("正在播放中。。。。。。");
        if (currentVoice != null && playing) {
            currentVoice.pausePlayback();
            Logger.verbose("正在播放中。。。暂停");
            if(tabLayout.getVisibility() == View.VISIBLE){
                if(playingIndex !=-1){
                    ImageView iv = (ImageView) tabLayout.getTabAt(playingIndex).getCustomView().findViewById(R.id.badgeview_target);
                    iv.setVisibility(View.GONE);
                }
            }
        }
        recording = true;
    }

    /**
     * Any result first restores the page controls of a visible fill-in question. Items returned
     * for REQUEST_PICK_IMAGE are added to the current images, and items from
     * REQUEST_PICK_IMAGE_ITEMS replace them. Exceptions are printed and swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            DatikaBaseFragment fragment = fragmentAdapter.getPrimaryFragment();
            if (fragment instanceof FillBlankFragment) {
                fragment.showPageControls();
            }
            if (requestCode == REQUEST_BOARD && resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                    @SuppressWarnings("unchecked")
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        addImages(images);
                    }
                }
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                if (data != null && requestCode == REQUEST_PICK_IMAGE_ITEMS) {
                    @SuppressWarnings("unchecked")
                    ArrayList<ImageItem> images =
                            (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    if (imageRequestIndex != -2) {
                        dispatchImages(images, true);
                    } else if (images != null){
                        dispatchImages(images, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tex_download:
                // Taps are ignored while the label shows the downloading text.
                if (!downloadButton.getText().toString().equals("下载中")) {
                    // State 0 starts the download, 1 opens the saved file with an installed app
                    // and shows a toast if that fails, and 2 reports that a download is running.
                    if (!downloading || (downloading && downloadState == 1)) {
                        switch (downloadState) {
                            case 0:
                                downloadFile(downloadUrl);
                                break;
                            case 1:
                                boolean result = FileUtils.openFile(this, new File(FileUtils.getTaskFilePath(downloadUrl)));
                                if (!result) {
                                    ToastUtils2.showShortToast(this, "打开文件失败，请先安装对应app");
                                }
                                break;
                            case 2:
                                ToastUtils2.showShortToast(this, "只能同时下载一个文件，请稍候!");
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastUtils2.showShortToast(this, "只能同时下载一个文件，请稍候!");
                    }
                }
                break;
            case R.id.iv_toolbar_right:
            case R.id.tv_toolbar_right:
                if (fragmentAdapter == null) {
                    break;
                }
                // Hands step 3 to the submit handler of the visible question.
                fragmentAdapter.getPrimaryFragment().submitWithStep(3);
                break;
            case R.id.iv_limit:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the portrait layout unless the screen is large and has no notch. readIntentExtras must
     * run before initView and resetTiming, which read paperStatus and paperId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!ScreenUtils.isLargeScreen(this) || ScreenUtils.isNotchScreen()){
            setContentView(R.layout.activity_answer_sheet_new_ver);//缺省布局(竖版)
        }else{
            setContentView(R.layout.activity_answer_sheet_new);	//大屏平板首选布局(横版)
        }
        readIntentExtras();
        initView();
        resetTiming();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A re_edit intent switches to correction mode. If the new task's status differs from the
     * current mode, the screen is finished and started again with the new intent; otherwise it
     * only jumps to the requested question.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        taskBean = (TaskListBean) intent.getSerializableExtra("data");
        questionId = intent.getLongExtra("questionId", -1L);
        boolean reEdit = intent.getBooleanExtra("re_edit", false);
        paperStatus = reEdit ? 0 : paperStatus;
        if (taskBean != null && taskBean.getAsPaperStatus() != paperStatus) {
            finish();
            startActivity(intent);
        }
        jumpToQuestion();
    }

    /**
     * While recording on the visible recording question, getInputReason is called; the recording
     * flag stays set.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(fragmentAdapter == null){
            return;
        }
        DatikaBaseFragment fragment = fragmentAdapter.getPrimaryFragment();
        if (recording && fragment != null && fragment instanceof AudioRecordFragment) {
            ((AudioRecordFragment) fragment).getInputReason();
        }
    }

    /**
     * Only clears the recording flag; playback state is untouched.
     */
    @Override
    public void onRecordStop() {
        Logger.verbose("正在暂停中。。。。。。");
        recording = false;
    }

    /**
     * A null parse result shows a network error, and a result code other than 1 or missing data
     * shows the server message. Answering mode starts timing and loads saved answers on
     * LoadAnswerThread; other modes bind the paper at once.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onLoadSuccess(String json) {
        super.onLoadSuccess(json);
        LogUtil2.logDefault("A1 Task Info Json:\n " + json);
        DatikaDetailBean base = new Gson().fromJson(json, DatikaDetailBean.class);
        if (base == null) {
            ToastUtils2.showShortToastResource(getApplicationContext(), R.string.net_error);
            return;
        }
        detailData = base.getData();
        if (detailData == null || base.getResult() != 1) {
            ToastUtils2.showShortToast(getApplicationContext(), base.getMsg());
            return;
        }
        if (paperStatus == 1) {
            startTiming();
            (new LoadAnswerThread(this)).start();
        } else {
            bindPaperData();
        }
    }

    private void addImages(ArrayList<ImageItem> images) {
        dispatchImages(images, false);
    }

    /**
     * Shows the empty-state layout with the given image and text resources.
     */
    @Override
    protected void showStateView(int resImg, int resString) {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText(resString);
        noDataImage.setImageResource(resImg);
    }

    /**
     * Moves back one question, e.g. from index 3 to 2 with the title becoming 3/10; on the first
     * question only a toast appears.
     */
    @Override
    public void onNoAnswer() {
        DatikaBaseFragment fragment = fragmentAdapter.getPrimaryFragment();
        if (recording && fragment != null && fragment instanceof AudioRecordFragment) {
            ((AudioRecordFragment) fragment).getInputReason();
        }
        if (currentIndex > 0) {
            viewPager.setCurrentItem(--currentIndex);
            updateProgressText();
        } else {
            ToastUtils2.showShortToast(this, "已经是第一题了");
        }
    }

    /**
     * True as soon as one slot has non-blank text or a non-empty image list; a null or empty list
     * gives false.
     */
    public boolean hasBlankAnswer(List<BlankItemBean> dataList) {
        boolean result = false;
        if (dataList == null || dataList.size() == 0) {
            return false;
        } else {
            for (BlankItemBean dataBean : dataList) {
                if (TextValidator.isBlank(dataBean.getStuAnswer()) &&
                        (dataBean.getStuAnswerUrl() == null || dataBean.getStuAnswerUrl().size() <= 0)) {
                    continue;
                }
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Opens the image source chooser without storing a slot index.
     */
    @Override
    public void onCameraRequested() {
        CommonDialogs.showSelectImage(getSupportFragmentManager(), new AnswerSheetPhotoChoiceListener(this));
    }

    /**
     * Sets the base in every mode but starts ticking only in answering mode; timer must already be
     * bound by initView.
     */
    void setTimer(long base) {
        Preconditions.requireNonNull(timer);
        timer.setBase(base);
        if (paperStatus == 1) {
            timer.start();
        }
    }

    /**
     * Looks up the entry by sub-question id. On a match the incoming bean takes over the stored
     * question type and replaces the entry in place; otherwise it is appended.
     */
    public void saveLocalQuestion(LocalQuestionBean bean) {
        int index = -1;
        for (int i = 0; i < submitBean.getQuestionList().size(); i++) {
            LocalQuestionBean savedBean = submitBean.getQuestionList().get(i);
            if (savedBean.getQuestionId() == bean.getQuestionId()) {
                bean.setQuestType(savedBean.getQuestType());
                index = i;
                break;
            }
        }
        if (index != -1) {
            submitBean.getQuestionList().set(index, bean);
        } else {
            submitBean.getQuestionList().add(bean);
        }
    }

    /**
     * Remembers which slot asked for images before showing the source chooser.
     */
    @Override
    public void onCameraOpen(int requestIndex) {
        this.imageRequestIndex = requestIndex;
        CommonDialogs.showSelectImage(getSupportFragmentManager(), new AnswerSheetPickCountListener(this, requestIndex));
    }

    /**
     * Appends each item followed by the separator, then drops the last character, which removes
     * the trailing one-character separator; e.g. [a, b] with "," gives "a,b". A null or empty list
     * gives an empty string.
     */
    private String joinStrings(List<String> list, String sep) {
        if (list == null || list.size() == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (String s : list) {
                builder.append(s).append(sep);
            }
            return builder.substring(0, builder.length() - 1);
        }
    }

    /**
     * An empty file URL leaves the panel unchanged. Documents get a download or open button plus a
     * preview page, images and audio show the fragment at index, and anything else loads the file
     * URL straight into the web view.
     */
    void showContent(DatikaDetailBean.DataBean.AsContentBean asContentBean, int index) {
        String url = asContentBean.getFileUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        downloadButton.setVisibility(View.GONE);
        if(isDocSuffix(asContentBean.getFileSuffix())){
            downloadButton.setVisibility(View.VISIBLE);
            downloadUrl = url;
            // An existing file counts as still downloading only when its path is the first one
            // recorded by downloadFile.
            if (new File(FileUtils.getTaskFilePath(downloadUrl)).exists()) {
                if(downloadingPaths != null && downloadingPaths.size() >0 &&
                        FileUtils.getTaskFilePath(downloadUrl).equals(downloadingPaths.get(0))){
                    downloadState = 2;
                    downloadButton.setText("下载中");
                }else{
                    downloadState = 1;
                    downloadButton.setText("打开");
                }
            } else {
                downloadState = 0;
                downloadButton.setText("下载");
            }

            webView.setVisibility(View.VISIBLE);
            mp3TitleLayout.setVisibility(View.GONE);
            // Documents load their preview URL here, not the file URL.
            webView.loadUrl(asContentBean.getViewUrl());
        }else if(isImageSuffix(asContentBean.getFileSuffix())){
            webView.setVisibility(View.GONE);
            mp3TitleLayout.setVisibility(View.VISIBLE);
            tiganLayout.setVisibility(View.GONE);
            if(fragments != null && fragments.size() > 0 && fragments.get(index) != null) {
                showFragment(fragments.get(index));
            }
        }else if(isAudioSuffix(asContentBean.getFileSuffix())){
            webView.setVisibility(View.GONE);
            // Audio also shows the question-stem layout and the item title, while images hide the
            // stem layout.
            tiganLayout.setVisibility(View.VISIBLE);
            mp3TitleLayout.setVisibility(View.VISIBLE);
            if(fragments != null && fragments.size() > 0 && fragments.get(index) != null) {
                showFragment(fragments.get(index));
            }
            mp3Title.setText(asContentBean.getContentName()+"");
        }else{
            webView.setVisibility(View.VISIBLE);
            mp3TitleLayout.setVisibility(View.GONE);
            webView.loadUrl(url);
        }
    }

    /**
     * Allows up to nine images; the picker result comes back in onActivityResult under
     * REQUEST_PICK_IMAGE.
     */
    @Override
    public void onPreviewOpen(int requestIndex) {
        imageRequestIndex = requestIndex;
        ImagePicker.getInstance().setSelectLimit(9);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Only records the slot index that dispatchImages later passes to fill-in questions.
     */
    @Override
    public void onPickerOpen(int index) {
        imageRequestIndex = index;
    }

    /**
     * The first display adds the fragment to the content container, tagged with its class name,
     * after hiding the previous one. Later displays hide the active fragment and show the target.
     * commitAllowingStateLoss avoids an exception after the state is saved, but the change may be
     * lost on restore.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (activeFragment != null) {
                transaction.hide(activeFragment);
            }
            transaction.add(R.id.fragment_top_task_mp3, fragment, fragment.getClass().getName());
        } else {
            transaction.hide(activeFragment).show(fragment);
        }
        activeFragment = fragment;
        // Keeps voiceFragment pointing at the audio fragment that is shown.
        if (activeFragment instanceof NormalTaskVoiceFragment) {
            voiceFragment = (NormalTaskVoiceFragment)activeFragment;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Routes picked images to the visible question: subjective questions get the list, and fill-in
     * questions also get the slot from imageRequestIndex. Other fragment types ignore them.
     */
    private void dispatchImages(ArrayList<ImageItem> images, boolean isReplace) {
        DatikaBaseFragment fragment = fragmentAdapter.getPrimaryFragment();
        if (fragment instanceof SubjectiveFragment) {
            ((SubjectiveFragment) fragment).setImages(images, isReplace);
        } else if (fragment instanceof FillBlankFragment) {
            ((FillBlankFragment) fragment).displayImages(images, isReplace, imageRequestIndex);
        }
    }

    /**
     * A null bean becomes an empty one, and an unset save type becomes 1 before storing. After
     * that the pager advances. On the last page, status 1 and statuses other than 0 go to the
     * board, while correction mode checks answers: nothing answered only warns, some unanswered
     * asks for confirmation, and all answered asks to submit.
     */
    @Override
    public void saveQuestion(LocalQuestionBean bean) {
        if (bean == null) {
            bean = new LocalQuestionBean();
        }
        DatikaBaseFragment fragment = fragmentAdapter.getPrimaryFragment();
        if (recording && fragment != null) {
            if (fragment instanceof AudioRecordFragment) {
                ((AudioRecordFragment) fragment).getInputReason();
            }
        }

        // 如果本地未设置该题目的保存状态，就标记为 1
        if (bean.getSaveType() == 0) {
            bean.setSaveType(1);
        }

        saveLocalQuestion(bean);
        // With 10 pages, index 8 moves to 9 and the title shows 10/10; at index 9 the submit
        // branch runs instead.
        if (currentIndex < fragmentAdapter.getCount() - 1) {
            viewPager.setCurrentItem(++currentIndex);
            updateProgressText();
        } else if (paperStatus == 1) {
            unregisterLoginReceiver();
        } else if (paperStatus == 0) {
            if (allAnswersEmpty()) {
                CommonDialogs.showUpdate(getSupportFragmentManager(),
                        "还没开始订正不能提交哦", "确定", null);
            } else if (hasUnfilledAnswer()) {
                CommonDialogs.showUpdate(getSupportFragmentManager(),
                        "有试题尚未订正，是否提交？", new DialogResultCallback(this));
            } else {
                CommonDialogs.showUpdate(getSupportFragmentManager(),
                        "是否提交订正？", new AnswerSheetDialogListener(this));
            }
        } else {
            unregisterLoginReceiver();
        }
    }

    public void onAudioComplete(){

    }
    @Override
    public void initData() {

    }

    /**
     * Shows the loading layout from page start until the page finishes, and loads every followed
     * link inside the same web view instead of an external browser.
     */
    private class WebPageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
