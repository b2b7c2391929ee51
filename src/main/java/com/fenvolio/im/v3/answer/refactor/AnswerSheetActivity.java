/*
 * Runs the answer-sheet screen, which works in two modes: answering a paper (paperStatus 1) and
 * correcting wrong questions (paperStatus 0). The intent supplies the paper and an optional
 * question to jump to. resetTiming then fetches the paper, and onLoadSuccess builds a pager of one
 * fragment per sub-question, a slot list in localSubmitBean, and the top panel of question
 * material (tabs, web page, image or audio fragments). Child fragments report back through the
 * implemented callbacks: saveQuestion stores an answer and moves forward, and the image and voice
 * callbacks route picker results and pause playback while recording. At the last page, the sheet
 * either hands the slots to BoardActivity or asks before submitting a correction.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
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
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.v3.activity.V3BaseActivity;
import com.fenvolio.im.v3.answer.BoardActivity;
import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.fenvolio.im.v3.bean.BlankAnswerBean;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.bean.LocalSubmitQuestionBean;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.fenvolio.im.v3.fragment.NormalTaskVoiceFragment;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.Preconditions;
import com.fenvolio.im.v3.utils.TextValidator;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ilike.voicerecorder.widget.VoicePlayer;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main answer sheet activity (大题卡) — supports both answering a paper and correcting wrong questions.
 */
public class AnswerSheetActivity extends V3BaseActivity implements View.OnClickListener, SubjectiveFragment.SubjectiveCallback, DatikaBaseFragment.FragmentCallback, FillBlankFragment.ImageActionCallback, NormalTaskVoiceFragment.VoiceFragmentListener, VoicePlayer.PlayerListener {
    /**
     * Request code for BoardActivity in answering mode; when it returns RESULT_OK this activity
     * finishes too.
     */
    public static final int REQUEST_BOARD = 111;

    public static final int REQUEST_SELECT_ITEMS = 1001;
    /**
     * Used by onPreviewOpen; the picker's RESULT_CODE_ITEMS result is routed through
     * handleSelectedImages as a not-yet-complete image set.
     */
    public static final int REQUEST_PICK_IMAGES = 1002;
    /**
     * Matched only together with ImagePicker.RESULT_CODE_BACK; the images in the
     * "extra_image_items" extra are dispatched as a complete set.
     */
    public static final int REQUEST_PICK_IMAGE_ITEMS = 1003;

    /**
     * Keeps up to five pages on each side of the current page alive, so nearby answer fragments
     * keep their input while the student swipes.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 5;

    // ---- Intent extras & fields ----
    private AssignmentBean.DataBean.ListBean listBean;
    /**
     * Id of a sub-question to open first; -1 means none, and selectQuestion resets it to -1 after
     * one use.
     */
    private long questionId;
    private DatikaDetailBean.DataBean mData;
    /**
     * Holds one answer slot per pager page, where slot i belongs to page i; it stays null until
     * onLoadSuccess has run.
     */
    private LocalSubmitQuestionBean localSubmitBean;
    private long paperId;
    /**
     * 0 is correction mode and 1 is answering mode with a running timer; any other value only
     * shows the recorded answering time.
     */
    @CONST.QUES_STATUS
    int paperStatus;
    private FragmentAdapter fragmentAdapter;
    private DatikaDetailBean datikaDetailBean;

    //---- Form fields ----
    private TextView scoreQuestion;
    private ViewPager viewPager;
    private ImageView limitIcon;
    private Chronometer tvLimit;
    private int currentIndex = 0;
    private TextView tvToolbarTitle;
    private ImageView ivToolbarRight;
    private TextView tvToolbarRight;
    private Toolbar toolbar;
    private CardView flLeft;
    private LinearLayout llTask;
    private FrameLayout flTask;
    private TabLayout tabLayout;
    private RelativeLayout rlTask;
    private TextView tvTaskMp3;
    private RelativeLayout llTop;
    private LinearLayout llTigan;
    NormalTaskVoiceFragment normalTaskVoiceFragment;
    private WebView webView;

    /**
     * Index of the image target in a fill-blank question; -2 means none has been set. It is set by
     * onCameraOpen, onPreviewOpen and onPickerOpen, and read when picker results are dispatched.
     */
    private int pendingImageIndex = -2;
    /**
     * Fragment currently visible in the top material container; showFragment hides it before
     * showing another.
     */
    private Fragment currentFragment = null;
    /**
     * One entry per material item, aligned with the tab positions; items shown in the WebView get
     * a null entry so the indexes stay aligned.
     */
    List<BaseFragment> baseFragmentList = new ArrayList<>();
    /**
     * Declared alongside the other state fields; none of the methods in this class read or change
     * it.
     */
    int counter = 0;
    int curTaskType;

    LinearLayout ll_loading;

    // ---- Lifecycle ----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntent must run before initView, because initView hides toolbar parts based on
        // paperStatus. resetTiming needs the paperId read from the intent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet_new);

        readIntent();
        initView();
        resetTiming();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent for the same instance re-reads the paper and target question. If the
        // paper's status no longer matches this screen's mode, the activity restarts itself with
        // that intent.
        super.onNewIntent(intent);
        listBean = (AssignmentBean.DataBean.ListBean) intent.getSerializableExtra("data");
        questionId = intent.getLongExtra("questionId", -1);
        boolean reEdit = intent.getBooleanExtra("re_edit", false);
        if (reEdit) {
            paperStatus = 0;
        }
        if (listBean != null) {
            if (listBean.getPaperStatus() != paperStatus) {
                finish();
                startActivity(intent);
            }
        }
        // Moves the pager to the new questionId; this relies on fragmentAdapter already being
        // created by an earlier load.
        selectQuestion();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter exists only after the first successful load, so there is no fragment to
        // notify before then.
        if (null == fragmentAdapter) {
            return;
        }
        DatikaBaseFragment fragment = fragmentAdapter.getPrimaryFragment();
        // If a recording is in progress on the visible page, that fragment is asked to finish its
        // input before the activity goes to the background.
        if (isRecording && fragment != null && fragment instanceof AudioRecordFragment) {
            AudioRecordFragment audioFragment = (AudioRecordFragment) fragment;
            audioFragment.getInputReason();
        }
    }

    // ---- Setup ----

    private void readIntent() {
        // Reads the paper bean, the optional target question, and whether the paper is being
        // opened again for editing.
        Intent intent = getIntent();
        listBean = (AssignmentBean.DataBean.ListBean) intent.getSerializableExtra("data");
        questionId = intent.getLongExtra("questionId", -1);
        boolean reEdit = intent.getBooleanExtra("re_edit", false);
        if (listBean != null) {
            paperStatus = listBean.getPaperStatus();
            paperId = this.listBean.getPaperId();
            // Re-editing forces correction mode (0) whatever status the paper itself carries.
            if (reEdit) {
                paperStatus = 0;
            } else {
                paperStatus = listBean.getPaperStatus();
            }
        } else {
            handleMissingData();
        }
    }

    /**
     * Binds the views, registers this activity as click listener, configures the WebView and sets
     * up the pager; it does not attach an adapter, which happens only after data loads.
     */
    private void initView() {
        scoreQuestion = findViewById(R.id.tv_total_score);
        webView = findViewById(R.id.web_view);
        ll_loading = findViewById(R.id.ll_loading);
        contentContainer = flTask;
        limitIcon = findViewById(R.id.iv_limit);
        tvLimit = findViewById(R.id.tv_limit);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        ivToolbarRight = findViewById(R.id.iv_toolbar_right);
        tvToolbarRight = findViewById(R.id.tv_toolbar_right);
        toolbar = findViewById(R.id.toolbar);
        flLeft = findViewById(R.id.fl_left);
        viewPager = findViewById(R.id.viewpager);
        llTask = findViewById(R.id.ll_task);
        flTask = findViewById(R.id.fl_task);
        tabLayout = findViewById(R.id.tab_layout);
        rlTask = findViewById(R.id.fragment_top_task_mp3);
        tvTaskMp3 = findViewById(R.id.tv_task_mp3title);
        llTop = findViewById(R.id.ll_top_and_title_task_mp3);
        llTigan = findViewById(R.id.ll_tigan);
        contentContainer = flTask;

        limitIcon.setOnClickListener(this);
        tvLimit.setOnClickListener(this);
        tvToolbarTitle.setOnClickListener(this);
        ivToolbarRight.setOnClickListener(this);
        tvToolbarRight.setOnClickListener(this);
        toolbar.setOnClickListener(this);
        flLeft.setOnClickListener(this);
        viewPager.setOnClickListener(this);
        llTask.setOnClickListener(this);
        flTask.setOnClickListener(this);

        setupWebView();

        // In correction mode the title shows fixed text, and the board shortcut and timer are
        // hidden. updateProgressText also leaves the title alone in this mode.
        if (paperStatus == 0) {
            tvToolbarTitle.setText("错题订正");
            ivToolbarRight.setVisibility(View.GONE);
            tvToolbarRight.setVisibility(View.GONE);
            tvLimit.setVisibility(View.GONE);
        }

        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        // The listener gets this activity so page swipes can update currentIndex and the progress
        // text.
        viewPager.addOnPageChangeListener(new AnswerPageChangeListener(this));
        // The transforms library implements the support library's PageTransformer; its transform is
        // handed to the androidx pager.
        viewPager.setPageTransformer(true, new StackTransformer()::transformPage);
    }

    @Override
    public long getPaperTaskId() {
        // Valid only after onLoadSuccess has set mData; it is called when the paper's task is
        // queried before submitting.
        return mData.getTaskId();
    }

    @Override
    protected void resetTiming() {
        super.resetTiming();
        // Correction mode fetches all of the student's previous answers, while other modes fetch
        // the paper itself. Both responses arrive in onLoadSuccess.
        if (paperStatus == 0) {
            AuthApi.queryAllAnswers(this, String.valueOf(paperId), new ApiCallback(this));
        } else {
            AuthApi.getPaperById(this, String.valueOf(paperId), new ApiCallback(this));
        }
    }

    // ---- Activity Result & Voice ----

    boolean isRecording = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs before any request-code check, so every returning activity makes a visible
        // fill-blank page finish its input first. This line needs fragmentAdapter to be set.
        DatikaBaseFragment fragment = fragmentAdapter.getPrimaryFragment();
        if (fragment instanceof FillBlankFragment) {
            ((FillBlankFragment) fragment).getInputReason();
        }

        // A confirmed board result ends the sheet as well.
        if (requestCode == REQUEST_BOARD && resultCode == RESULT_OK) {
            finish();
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (intent != null && requestCode == REQUEST_PICK_IMAGES) {
                // Images chosen in the grid picker; they are passed on as an incomplete set so the
                // fragment can add them to what it already has.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                if (images != null) {
                    handleSelectedImages(images);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK && intent != null && requestCode == REQUEST_PICK_IMAGE_ITEMS) {
            ArrayList<ImageItem> ivImages = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_image_items");
            // Both branches dispatch the returned list as a complete set. When a pending index
            // exists, the list is passed on even if it is null.
            if (pendingImageIndex != -2) {
                dispatchImages(ivImages, true);
            } else {
                if (ivImages != null) {
                    dispatchImages(ivImages, true);
                }
            }
        }
    }

    /**
     * Sends images to the visible page only: subjective pages get the list directly, and
     * fill-blank pages also get pendingImageIndex to know which blank they belong to. Other page
     * types ignore the images.
     */
    private void dispatchImages(ArrayList<ImageItem> images, boolean isComplete) {
        DatikaBaseFragment fragment = fragmentAdapter.getPrimaryFragment();
        if (fragment instanceof SubjectiveFragment) {
            ((SubjectiveFragment) fragment).setImages(images, isComplete);
        } else if (fragment instanceof FillBlankFragment) {
            ((FillBlankFragment) fragment).displayImages(images, isComplete, pendingImageIndex);
        }
    }

    /**
     * True while the material audio is playing, so that starting a recording knows it must pause
     * playback first.
     */
    boolean voiceFlag = false;

    @Override
    public void onPlaybackStarted() {
        DatikaBaseFragment fragment = fragmentAdapter.getPrimaryFragment();
        if (isRecording && fragment != null && fragment instanceof AudioRecordFragment) {
            AudioRecordFragment audioFragment = (AudioRecordFragment) fragment;
            audioFragment.getInputReason();
            isRecording = false;
        }
        voiceFlag = true;
    }

    @Override
    public void onNoAnswer() {
        // Goes back one page. Any active recording is finished first, and on the first page only a
        // toast is shown.
        DatikaBaseFragment fragment = fragmentAdapter.getPrimaryFragment();

        if (isRecording && fragment != null && fragment instanceof AudioRecordFragment) {
            AudioRecordFragment audioFragment = (AudioRecordFragment) fragment;
            audioFragment.getInputReason();
        }
        if (currentIndex > 0) {
            currentIndex = currentIndex - 1;
            viewPager.setCurrentItem(currentIndex);
            updateProgressText();
        } else {
            ToastUtils2.showShortToast(this, "已经是第一题了");
        }
    }

    @Override
    public void onRecordStart() {
        // Starting a recording pauses the material audio if it was playing, and clears the playing
        // flag.
        if (voiceFlag && normalTaskVoiceFragment != null && normalTaskVoiceFragment instanceof NormalTaskVoiceFragment) {
            normalTaskVoiceFragment.pausePlayback();
            voiceFlag = false;
        }
        isRecording = true;
    }

    @Override
    public void onRecordStop() {
        isRecording = false;
    }

    @Override
    public void saveQuestion(LocalQuestionBean localQuestionBean) {
        DatikaBaseFragment fragment = fragmentAdapter.getPrimaryFragment();
        if (isRecording && fragment != null && fragment instanceof AudioRecordFragment) {
            AudioRecordFragment audioFragment = (AudioRecordFragment) fragment;
            audioFragment.getInputReason();
        }
        storeCurrentAnswer(localQuestionBean);

        if (currentIndex < fragmentAdapter.getCount() - 1) {
            currentIndex = currentIndex + 1;
            viewPager.setCurrentItem(currentIndex);
            updateProgressText();
        } else {
            if (paperStatus == 1) {
                openBoardActivity();
            } else if (paperStatus == 0) {
                // Checked before hasUnfinishedAnswers, so a sheet with no content at all gets the
                // plain notice with no submit option.
                if (isAnswerEmpty()) {
                    CommonDialogs.showUpdate(getSupportFragmentManager(), "还没开始订正不能提交哦", "确定", null);
                } else {
                    if (hasUnfinishedAnswers()) {
                        CommonDialogs.showUpdate(getSupportFragmentManager(), "有试题尚未订正，是否提交？", new DialogConfirmListener(this));
                    } else {
                        CommonDialogs.showUpdate(getSupportFragmentManager(), "是否提交订正？", new DialogSubmitListener(this));
                    }
                }
            } else {
                openBoardActivity();
            }
        }
    }

    private void storeCurrentAnswer(LocalQuestionBean localQuestionBean) {
        // Failures are swallowed, for example when localSubmitBean is still null before the first
        // load or when the index is outside the slot list.
        try {
            List<LocalQuestionBean> questions = localSubmitBean.getQuestionList();
            questions.set(currentIndex, localQuestionBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true at the first slot that counts as unanswered. A null slot counts. Fill-blank
     * type 1 counts when it has neither text nor image URLs. Type 2 counts when no blank has an
     * answer. Every other slot counts when it has neither answer text nor an attachment URL.
     */
    private boolean hasUnfinishedAnswers() {
        List<LocalQuestionBean> list = localSubmitBean.getQuestionList();
        for (LocalQuestionBean localQuestionBean : list) {
            if (localQuestionBean == null) {
                return true;
            } else if (localQuestionBean != null && localQuestionBean.getFillInBlankType() == 1) {
                if (TextValidator.isBlank(localQuestionBean.getBlankContent()) && (localQuestionBean.getStuFillInBlankAnswerUrl() == null || localQuestionBean.getStuFillInBlankAnswerUrl().size() == 0)) {
                    return true;
                }
            } else if (localQuestionBean != null && localQuestionBean.getFillInBlankType() == 2) {

                if (localQuestionBean.getStuFillInBlank() == null ||
                        localQuestionBean.getStuFillInBlank().size() < 0 ||
                        !hasStudentAnswer(localQuestionBean.getStuFillInBlank())) {
                    return true;
                }
            } else {
                if (TextUtils.isEmpty(localQuestionBean.getAnswerContent()) && TextUtils.isEmpty(localQuestionBean.getAttachUrl())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns false as soon as any slot holds content, using the same per-type tests as
     * hasUnfinishedAnswers. Null slots are skipped, so a list that is all null counts as empty.
     */
    private boolean isAnswerEmpty() {
        List<LocalQuestionBean> list = localSubmitBean.getQuestionList();
        for (LocalQuestionBean localQuestionBean : list) {
            if (localQuestionBean != null && localQuestionBean.getFillInBlankType() == 1) {
                if (!TextValidator.isBlank(localQuestionBean.getBlankContent())) {
                    return false;
                } else if (localQuestionBean.getStuFillInBlankAnswerUrl() != null && localQuestionBean.getStuFillInBlankAnswerUrl().size() > 0) {
                    return false;
                }
            } else if (localQuestionBean != null && localQuestionBean.getFillInBlankType() == 2) {
                if (localQuestionBean.getStuFillInBlank() != null && localQuestionBean.getStuFillInBlank().size() >= 0 &&
                        hasStudentAnswer(localQuestionBean.getStuFillInBlank())) {
                    return false;
                }
            } else if (localQuestionBean != null) {
                if (!TextUtils.isEmpty(localQuestionBean.getAnswerContent()) || !TextUtils.isEmpty(localQuestionBean.getAttachUrl())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True if at least one blank has non-blank text or at least one image URL. A null or empty
     * list gives false.
     */
    public boolean hasStudentAnswer(List<BlankItemBean> blankItemBeans) {
        if (blankItemBeans == null || blankItemBeans.size() == 0) {
            return false;
        }
        for (BlankItemBean bean : blankItemBeans) {
            if (!TextValidator.isBlank(bean.getStuAnswer()) || (bean.getStuAnswerUrl() != null && bean.getStuAnswerUrl().size() > 0)) {
                return true;
            }

        }
        return false;
    }



    @Override
    public void onCameraRequested() {
        // Lets the student choose between camera and album. The listener gets this activity so the
        // choice can start the matching picker.
        CommonDialogs.showSelectImage(
                getSupportFragmentManager(),
                new CameraOrAlbumChoiceListener(this)
        );
    }

    @Override
    public void onCameraOpen(int imageIndex) {
        // Remembers which blank the coming images belong to before the camera-or-album dialog
        // opens.
        pendingImageIndex = imageIndex;
        CommonDialogs.showSelectImage(
                getSupportFragmentManager(),
                new ImagePickChoiceListener(this            , imageIndex)
        );
    }

    @Override
    public void onPreviewOpen(int selectIndex) {
        pendingImageIndex = selectIndex;
        ImagePicker picker = ImagePicker.getInstance();
        // The grid picker allows at most 9 images per selection; its result comes back under
        // REQUEST_PICK_IMAGES.
        picker.setSelectLimit(9);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_PICK_IMAGES);
    }

    @Override
    public void onPickerOpen(int index) {
        // Only records the target index; the picker itself is opened elsewhere.
        pendingImageIndex = index;
    }

    public void clearState() {
    }

    public void onRefreshRequested() {
    }

    public void onUnusedCallbackTwo() {
    }

    // ---- UI Handlers ----

    @Override
    public void onClick(View view) {
        // The limit icon closes the sheet. The toolbar action opens the board only once the paper
        // has loaded.
        switch (view.getId()) {
            case R.id.iv_limit:
                finish();
                break;
            case R.id.iv_toolbar_right:
            case R.id.tv_toolbar_right:
                if (fragmentAdapter != null) {
                    openBoardActivity();
                    return;
                }
        }
    }

    /**
     * Passes the paper, the answer slots and the chronometer base to BoardActivity. In correction
     * mode the paper is marked with status 5 and this activity finishes at once. In answering mode
     * it waits for the result, which REQUEST_BOARD handles.
     */
    final void openBoardActivity() {
        Intent intent = new Intent(AnswerSheetActivity.this, BoardActivity.class);
        intent.putExtra("data", listBean);
        intent.putExtra("local_answer", localSubmitBean);
        // The base is the chronometer's start point on the elapsedRealtime clock, not a duration.
        intent.putExtra("time", tvLimit.getBase());

        if (paperStatus == 0) {
            listBean.setPaperStatus(5);
            intent.putExtra("status", 5);
            startActivity(intent);
            finish();
            return;
        } else {
            intent.putExtra("status", 1);
        }
        startActivityForResult(intent, REQUEST_BOARD);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onLoadSuccess(String result) {
        // Parses the paper or answers response and rebuilds the whole sheet from it. When the body
        // cannot be parsed or carries no data, only a toast is shown and nothing is built.
        super.onLoadSuccess(result);

        datikaDetailBean = new Gson().fromJson(result, DatikaDetailBean.class);

        if (datikaDetailBean == null) {
            ToastUtils2.showShortToastResource(getApplicationContext(), R.string.net_error);
            return;
        }

        mData = datikaDetailBean.getData();
        if (null == mData) {
            ToastUtils2.showShortToast(getApplicationContext(), datikaDetailBean.getMsg());
            return;
        }
        // Shows the paper's total score with one decimal place inside full-width brackets.
        scoreQuestion.setText("（" + CommonUtils.formatOneDecimal(mData.getScore()) + "）");
        // The adapter receives the mode and the wrong-reason data, which decide how each
        // sub-question page is built.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), paperStatus, mData.getWrongReason());
        List<DatikaDetailBean.DataBean.AsQuestionInfoBean> groups = mData.getAsQuestionInfo();
        fragmentAdapter.setQuestionGroups(groups);
        viewPager.setAdapter(fragmentAdapter);

        // Runs after the adapter is attached, so a questionId from the intent can be turned into a
        // page position.
        selectQuestion();

        // Initialize localSubmitBean for answering and correcting modes
        localSubmitBean = new LocalSubmitQuestionBean();
        // Submit type 1 is used for answering and 2 for every other mode.
        if (paperStatus == 1) {
            localSubmitBean.setType(1);
        } else {
            localSubmitBean.setType(2);
        }
        localSubmitBean.setSubmitPaper(true);
        localSubmitBean.setTaskId(mData.getTaskId());
        // Slots start as null, one per page, so later code can set by index and a null slot means
        // the page has not been answered.
        List<LocalQuestionBean> questions = new ArrayList<>();
        // Size the list to exactly match the number of fragments (sub-questions)
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            questions.add(null);
        }
        localSubmitBean.setQuestionList(questions);




        //题干处理
        List<DatikaDetailBean.DataBean.AsContentBean> asContentBeans = mData.getAsContent();
        // The material panel is built only when the paper has material items.
        if (!CommonUtils.isListEmpty(asContentBeans)){
            setupAsContent(asContentBeans);
        }
        if (paperStatus == 1) {
            // In answering mode, previously saved answers are copied back into their slots so they
            // survive reopening the paper.
            if (!CommonUtils.isListEmpty(groups)) {
                // Restore the student's saved answers into the questions list
                for (DatikaDetailBean.DataBean.AsQuestionInfoBean asQuestionInfoBean : groups) {
                    List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean> asQuestionClassBody = asQuestionInfoBean.getAsQuestionClassBody();
                    if (!CommonUtils.isListEmpty(asQuestionClassBody)) {
                        for (int i = 0; i < asQuestionClassBody.size(); i++) {
                            int asSubQuestionType = asQuestionClassBody.get(i).getAsSubQuestionType();
                            List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> studentAnswer = asQuestionClassBody.get(i).getStudentAnswer();
                            if (!CommonUtils.isListEmpty(studentAnswer)) {
                                // Only the first saved answer of each sub-question is used.
                                DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean studentAnswerBean = studentAnswer.get(0);
                                LocalQuestionBean localQuestionBean = new LocalQuestionBean();
                                localQuestionBean.setQuestionId(studentAnswerBean.getQuestionId());
                                localQuestionBean.setAnswerContent(studentAnswerBean.getContent());
                                localQuestionBean.setAttachUrl(studentAnswerBean.getAttachUrl());
                                String attachType = studentAnswerBean.getAttachType();
                                if ("1".equals(attachType)) {
                                    localQuestionBean.setAttachType("1");
                                    // Attach type "1" carries a voice duration, which is cut to
                                    // whole units by the int cast; type "2" keeps only the type.
                                    localQuestionBean.setVoiceDuration((int) studentAnswerBean.getVoiceDuration());
                                } else if ("2".equals(attachType)) {
                                    localQuestionBean.setAttachType("2");
                                }

                                // 处理填空题
                                if (asSubQuestionType == 12) {
                                    // Sub-question type 12 is a fill-blank question. Its answers
                                    // become a list of text and joined image URLs, and its submit
                                    // type records whether it was saved as one whole answer (1) or
                                    // one answer per blank (2).
                                    List<BlankAnswerBean> blankAnswerBeans = new ArrayList<>();

                                    if (studentAnswerBean.getFillInBlankType() == 1) {
                                        blankAnswerBeans.clear();
                                        blankAnswerBeans.add(new BlankAnswerBean(studentAnswerBean.getContent(), joinWithSeparator(studentAnswerBean.getStuFillInBlankAnswerUrl(), ",")));
                                        localQuestionBean.setSubmitType(1);
                                    } else if (studentAnswerBean.getFillInBlankType() == 2) {
                                        // Per-blank answers keep their order, one entry per blank.
                                        // The image URLs of each blank are joined with commas.
                                        blankAnswerBeans.clear();
                                        for (BlankItemBean blankItemBean : studentAnswerBean.getStuFillInBlank()) {
                                            blankAnswerBeans.add(new BlankAnswerBean(blankItemBean.getStuAnswer(), joinWithSeparator(blankItemBean.getStuAnswerUrl(), ",")));
                                        }
                                        localQuestionBean.setSubmitType(2);
                                    } else {
                                        // An unknown fill-blank type still gets one empty entry,
                                        // so the completion list is never empty.
                                        blankAnswerBeans.clear();
                                        blankAnswerBeans.add(new BlankAnswerBean("", ""));
                                        localQuestionBean.setSubmitType(1);
                                    }

                                    // 确保将填空题数据设置到您的对象中
                                    localQuestionBean.setCompletionList(blankAnswerBeans);
                                }

                                // orderNum starts at 1, so orderNum 3 goes into slot 2. This
                                // assumes the order numbers follow the pager order across all
                                // groups.
                                int orderNum = asQuestionClassBody.get(i).getOrderNum();
                                questions.set(orderNum - 1, localQuestionBean);
                            }
                        }
                    }
                }
            }

            // Sends the task and paper ids when answering starts. The reply goes to a timer
            // callback that is given this activity.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("taskId", mData.getTaskId());
                jsonObject.put("paperId", mData.getAsId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String filledJson = jsonObject.toString();
            AuthApi.submitJson(filledJson, new ApiCallback(new TimerStartCallback(this)));

        } else if (paperStatus != 0) {
            // Viewing modes show the answering time passed in the "time_second" extra; it defaults
            // to 0 when absent.
            Intent intent = getIntent();
            long time = intent.getLongExtra("time_second", 0);
            tvLimit.setText("作答用时：" + CommonUtils.formatDuration(time));
        }
    }

    /**
     * Joins URLs with the separator and drops exactly one trailing character, which fits the
     * one-character separators used here. For example ["a","b"] gives "a,b,", which becomes "a,b".
     * A null or empty list gives "".
     */
    private String joinWithSeparator(List<String> urls, String separator) {
        if (urls == null || urls.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (String url : urls) {
            sb.append(url).append(separator);
        }
        return sb.substring(0, sb.length() - 1);
    }

    public long pauseTiming() {
        // Returns the loaded paper's asId; it requires mData to be set.
        return mData.getAsId();
    }

    void setTimerBase(long startTime) {
        // Sets the chronometer start point. The chronometer only ticks in answering mode; other
        // modes keep it still.
        Preconditions.requireNonNull(tvLimit);
        tvLimit.setBase(startTime);
        if (paperStatus == 1) {
            tvLimit.start();
        }
    }

    @Override
    public void onPlaybackPaused() {
        // Paused playback means a later recording has nothing to pause.
        voiceFlag = false;
    }

    final void refreshTimer() {
        // Using the current elapsedRealtime as the base makes the chronometer restart from zero.
        long currentTime = SystemClock.elapsedRealtime();
        setTimerBase(currentTime);
    }

    @Override
    protected void onTouchOutside() {
        super.onTouchOutside();
        // Lets the visible page drop its input focus when the user touches outside it, once at
        // least one page exists.
        if (fragmentAdapter != null && fragmentAdapter.getCount() > 0) fragmentAdapter.getPrimaryFragment().clearInputFocus();
    }

    /**
     * Builds the submission from the non-null slots only. It then puts the full slot list back, so
     * page indexes still match slots if the student keeps editing. Disabling HTML escaping keeps
     * characters such as < and = literal in answer text.
     */
    final void submitAnswers() {
        List<LocalQuestionBean> questions = localSubmitBean.getQuestionList();
        List<LocalQuestionBean> filledQuestions = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            LocalQuestionBean localQuestionBean = questions.get(i);
            if (localQuestionBean != null) {
                filledQuestions.add(localQuestionBean);
            }
        }
        localSubmitBean.setQuestionList(filledQuestions);
        String jsonString = new GsonBuilder().disableHtmlEscaping().create().toJson(localSubmitBean, new LocalSubmitTypeToken(this).getType());
        localSubmitBean.setQuestionList(questions);
        AuthApi.postJsonToEndpoint(jsonString, new ApiCallback(new AnswerSheetSubmitCallback(this)));
    }

    final void checkAndSubmit() {
        // Queries the paper's task first; the reply is handled by a callback given this activity.
        AuthApi.getTaskById(getPaperTaskId(), new ApiCallback(new PaperTimeCallback(this)));
    }

    /**
     * Shows the loading overlay while a page loads and hides it when the page finishes. Link
     * clicks stay inside this WebView.
     */
    private class AnswerWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ll_loading.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ll_loading.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }
    }

       /**
        * Turns on JavaScript, loads without cache, hides zoom controls and fits wide pages to the
        * screen. It also sends a user-agent string that differs between large screens and phones.
        */
       private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSaveFormData(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSavePassword(false);
        if (ScreenUtils.isLargeScreen(this)) {
            webSettings.setUserAgentString("imPad");
        } else {
            webSettings.setUserAgentString("imPhone");
        }
        webView.setWebViewClient(new AnswerWebViewClient());
    }

    /**
     * Shows one material item in the top panel. Office documents open through an online preview
     * page, images and audio use their fragment from baseFragmentList, and anything else loads its
     * URL directly in the WebView. Items without a file URL are ignored.
     */
    void showContentItem(DatikaDetailBean.DataBean.AsContentBean asContentBean, int index) {

        if (TextUtils.isEmpty(asContentBean.getFileUrl())) return;
        if (isOfficeSuffix(asContentBean.getFileSuffix())) {
            webView.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);
            // Takes the file name after the last slash, so ".../docs/a.pdf" gives "a.pdf".
            String substring = asContentBean.getFileUrl().substring(asContentBean.getFileUrl().lastIndexOf("/") + 1);
            webView.loadUrl(String.format("http://ow365.cn/?i=OW365_APP_ID&fname=%s&furl=%s", substring, asContentBean.getFileUrl()));

        } else if (isImageSuffix(asContentBean.getFileSuffix())) {
            webView.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llTigan.setVisibility(View.GONE);
            // The entry at this index may be null or absent, so the fragment is shown only when
            // one exists.
            if (baseFragmentList != null && baseFragmentList.size() > 0  && baseFragmentList.get(index) != null)
            showFragment(baseFragmentList.get(index));
        } else if (isAudioSuffix(asContentBean.getFileSuffix())) {
            webView.setVisibility(View.GONE);
            // Audio items also show the title row, which displays the item's name.
            llTigan.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.VISIBLE);
            if (baseFragmentList != null && baseFragmentList.size() > 0  && baseFragmentList.get(index) != null)
            showFragment(baseFragmentList.get(index));
            tvTaskMp3.setText(asContentBean.getContentName() + "");
        } else {
            webView.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);
            String url = asContentBean.getFileUrl();
            webView.loadUrl(url);
        }
    }


    /**
     * A single item gets no tabs, and is shown with an audio or image fragment or else in the
     * WebView. Several items get tabs numbered from 1, one list entry per tab, and the first item
     * shown; the tab listener then shows the selected item.
     */
    private void setupAsContent(List<DatikaDetailBean.DataBean.AsContentBean> asContentBeans) {
        if (!CommonUtils.isListEmpty(asContentBeans)) {
            if (asContentBeans.size() == 1) {
                tabLayout.setVisibility(View.GONE);
                if (isAudioSuffix(asContentBeans.get(0).getFileSuffix())) {
                    NormalTaskVoiceFragment bfra = NormalTaskVoiceFragment.newInstance(asContentBeans.get(0).getFileUrl());
                    baseFragmentList.add(bfra);
                    normalTaskVoiceFragment = bfra;
                } else if (isImageSuffix(asContentBeans.get(0).getFileSuffix())) {
                    ImageViewFragment bfra = ImageViewFragment.newInstance(asContentBeans.get(0).getFileUrl());
                    baseFragmentList.add(bfra);
                }
                showContentItem(asContentBeans.get(0), 0);

            } else {
                tabLayout.setVisibility(View.VISIBLE);
                // With only two tabs, the tab bar wraps its content instead of using its layout
                // width.
                if (asContentBeans.size() < 3) {
                    ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tabLayout.setLayoutParams(layoutParams);
                }
                for (int i = 0; i < asContentBeans.size(); i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(i + 1 + "");
                    tabLayout.addTab(tab);
                    if (isAudioSuffix(asContentBeans.get(i).getFileSuffix())) {
                        NormalTaskVoiceFragment bfra = NormalTaskVoiceFragment.newInstance(asContentBeans.get(i).getFileUrl());
                        baseFragmentList.add(bfra);
                    } else if (isImageSuffix(asContentBeans.get(i).getFileSuffix())) {
                        ImageViewFragment bfra = ImageViewFragment.newInstance(asContentBeans.get(i).getFileUrl());
                        baseFragmentList.add(bfra);
                    } else {
                        // A null entry keeps the list index equal to the tab position for items
                        // shown in the WebView.
                        baseFragmentList.add(null);
                    }
                }
                showContentItem(asContentBeans.get(0), 0);
                tabLayout.addOnTabSelectedListener(new AnswerTabSelectListener(this, asContentBeans));
            }
        }
    }

    /**
     * Compares the suffix exactly, so it matches lowercase suffixes only. The suffix must not be
     * null.
     */
    private boolean isOfficeSuffix(String suffix) {
        return suffix.equals("doc") ||
                suffix.equals("docx") ||
                suffix.equals("ppt") ||
                suffix.equals("pptx") ||
                suffix.equals("pdf");
    }

    private boolean isImageSuffix(String suffix) {
        // The suffix is lowercased first, so "PNG" and "png" both match. It must not be null.
        String lowerCaseSuffix = suffix.toLowerCase();
        return lowerCaseSuffix.equals("png") ||
                lowerCaseSuffix.equals("jpg") ||
                lowerCaseSuffix.equals("jpeg") ||
                lowerCaseSuffix.equals("gif") ||
                lowerCaseSuffix.equals("webp");
    }

    private boolean isAudioSuffix(String suffix) {
        // Compares exactly, so only a lowercase "mp3" counts as audio.
        return suffix.equals("mp3");
    }


    /**
     * Adds the fragment to the top container the first time and only shows it after that, hiding
     * whatever was visible. It also records the fragment as current, and as the voice fragment
     * when it plays audio.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment_top_task_mp3, fragment, fragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        if (currentFragment instanceof NormalTaskVoiceFragment) {
            normalTaskVoiceFragment = (NormalTaskVoiceFragment) currentFragment;
        }
        // Allows the commit even after the activity's state was saved, at the cost that the change
        // may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }


    // ---- Helper Methods ----

    private void selectQuestion() {
        // Turns a requested question id into a pager position. Unknown ids leave the page
        // unchanged. The id is used only once.
        if (questionId != -1) {
            int position = fragmentAdapter.indexOfSubQuestion(questionId);
            if (position != -1) {
                viewPager.setCurrentItem(position);
                currentIndex = position;
            }
            questionId = -1;
        }
        updateProgressText();
    }

    final void updateProgressText() {
        // Correction mode keeps its fixed title, so the progress text is not written.
        if (paperStatus == 0) return;
        try {
            // Shows one-based progress: currentIndex 2 of 7 pages shows "3/7". When the adapter is
            // not ready, the failure is swallowed.
            int i = currentIndex + 1;
            tvToolbarTitle.setText(String.format(Locale.getDefault(), "%d/%d", i, fragmentAdapter.getCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSelectedImages(ArrayList<ImageItem> images) {
        // Grid-picker results are sent to the visible page as an incomplete set.
        dispatchImages(images, false);
    }
}
