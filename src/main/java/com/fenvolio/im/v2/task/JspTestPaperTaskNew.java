/*
 * Shows a test paper page in a WebView and lets the user answer its questions with text, a voice
 * recording or photos; in online mode (stored user type 1 or 2) it instead shows a class list and
 * statistics controls. The paper comes from a server request or from a JSON bundle extra, and
 * loadPaperFromJson parses it into applyTaskData, which sets up the question list, the countdown
 * and the page URL. The page reports back through the "androidProxy" JavaScript bridge, and the
 * bridge, the CountdownThread and many separate listener and callback classes all reach this
 * activity's package-private fields. Answers are kept one per question by saveQuestionAnswer;
 * uploadAnswersFrom later walks them in order, uploads any media, and builds a JSON array that
 * saveAnswers sends.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.media.ImagePreviewView;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.media.VoiceRecorder.VoiceRecordInfo;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.frame.xhttp.bean.PaperTaskBean;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.adapter.ClassSelectAdapter;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements PageActionListener so taps in the photo pager come back to onItemClick.
 */
public class JspTestPaperTaskNew extends SuperTaskAnswerHelp implements PhotoPagerAdapter.PageActionListener {

    TextView cardTitle;
    ImageView answerCardButton;
    private View cardTitleButton;
    ImageView cardTitleArrow;
    View scoreClassView;
    private ListView scoreClassList;
    /**
     * Read by showClassList; while it is null or has no class list, the class panel is left
     * unfilled.
     */
    TeacherClassBean teacherClassBean;
    private ClassSelectAdapter classAdapter;
    /**
     * Both this and currentClassId start from the "classId" intent extra; showClassList marks
     * classId as selected in the adapter.
     */
    String classId;
    String currentClassId;
    ImagePreviewView answerCardManager;

    ImgChoiceDialog dialogHelper;

    /**
     * True only when the "from" bundle value is "KnowledgePointActivity"; the paper is then parsed
     * from paramsJson instead of fetched, and the flag is passed to every image upload.
     */
    boolean fromKnowledgePoint = false;

    /**
     * When set, the next onItemClick rebuilds imageList from photoItems and clears this flag.
     */
    boolean photosChanged;

    List<PhotoPagerAdapter.PhotoItem> photoItems;

    WebView webView;

    View glanceView;

    View pageChoiceView;

    Button lastButton;

    Button nextButton;

    View failView;

    View countdownView;

    TextView limitText;
    View cardTitleView;

    View cardTitleBack;

    /**
     * The version suffix is added once, either in onCreate or in loadPaperFromJson; refreshContent
     * reloads the URL unchanged.
     */
    String jspUrl;

    String taskId;

    int imagePosition = 0;

    /**
     * Question number starting at 1, so questions are indexed with currentQuestion - 1.
     */
    int currentQuestion = 1;

    int questionPage = 1;

    long startTime;

    /**
     * While true, loadPaperFromJson skips stopping the progress dialog and starting the countdown.
     */
    boolean isFirstLoad = true;

    boolean isLoading = true;

    /**
     * Set in online mode, from the "isFinished" extra, or when the paper reports isFinish == 1; it
     * changes what the back key does with the answer card.
     */
    boolean isFinished = false;

    boolean isVideo;

    /**
     * Started at most once by loadPaperFromJson, which checks for null; it is stopped by clearing
     * its running flag.
     */
    CountdownThread timerThread;

    /**
     * Seconds left on the paper; applyTaskData sets it, CountdownThread decrements it once per
     * tick, and updateTimerText formats it.
     */
    int remainingSeconds = 0;

    private static final int REQUEST_CODE_PAPER = 0x83e;

    /**
     * Appended to the page URL; onCreate clears it when a "params" bundle is present.
     */
    String versionSuffix = "&versionName=V2.0.4";



    /**
     * Sets a light status bar, then requests the task type for taskId with argument 2;
     * TestPaperStatusCallback, wrapped in CallbackWrapper, handles the reply.
     */
    final void submitPaper() {
        setStatusBarLight();
        RequestUtils.requestTaskType(JspTestPaperTaskNew.this, taskId,2, new CallbackWrapper(new TestPaperStatusCallback(this)));
    }

    /**
     * 0 means the stored type has not been read yet.
     */
    int userType = 0;

    /**
     * Reads "uType" from preferences only while userType is still 0, so a stored 0 is read again
     * on every call. For example, a stored 2 gives true and a stored 3 gives false.
     */
    final boolean isOnlineMode() {
        if (userType == 0) {
            userType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 0);
        }
        return (userType == 1 || userType == 2);
    }

    // fill the class list of the score panel
    final void showClassList() {
        // With exactly one class, the title toggle is disabled and its arrow hidden, because there
        // is nothing to switch to.
        if (teacherClassBean != null && teacherClassBean.getData().getClassList() != null) {
            if (teacherClassBean.getData().getClassList().size() == 1) {
                cardTitleArrow.setVisibility(View.GONE);
                cardTitleButton.setEnabled(false);
            } else {
                cardTitleArrow.setVisibility(View.VISIBLE);
                cardTitleButton.setEnabled(true);
            }
            // The adapter is built once and later only given the new class list, so the ListView
            // keeps the same adapter.
            if (classAdapter == null) {
                classAdapter = new ClassSelectAdapter(teacherClassBean.getData().getClassList(), getApplicationContext());
                scoreClassList.setAdapter(classAdapter);
            } else {
                classAdapter.setClasses(teacherClassBean.getData().getClassList());
            }
            classAdapter.setSelectedClassId(classId);
            // A new toggle listener is attached on every call and replaces the previous one.
            cardTitleButton.setOnClickListener(new TagToggleClickListener(this));
        }
    }

    // handle click event
    @Override
    public void onItemClick(int position) {
        // Closing the photo viewer commits any edits: entries not marked selected are kept, in
        // pager order, as the new imageList.
        glanceView.setVisibility(View.GONE);

        if (photosChanged) {
            photosChanged = false;
            imageList = new ArrayList<>();
            for (PhotoPagerAdapter.PhotoItem img : photoItems) {
                if (!img.selected) {
                    ImageInfo2 ii = new ImageInfo2();
                    ii.path = img.url;
                    imageList.add(ii);
                }
            }
            // A trailing ready placeholder is added only for 1 to 8 kept images. For example, 3
            // kept photos give 4 entries with the last one ready, 9 give 9 entries, and 0 give an
            // empty list.
            if (imageList.size() > 0 && imageList.size() < 9) {
                ImageInfo2 ii = new ImageInfo2();
                ii.ready = true;
                imageList.add(ii);
            }
            photoItems = new ArrayList<>();
            // Message 501 on handler is sent after every change to imageList in this class.
            handler.sendEmptyMessage(501);
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }



    DialogInterface.OnClickListener dialogClickListener3 = new TestPaperImageSourceDialogListener(this);



    /**
     * Created during field initialisation, so it runs on the thread that builds the activity;
     * CountdownThread posts 1 and 2 to it, and the JavaScript bridge posts 3.
     */
    private Handler mHandler = new TestPaperMessageHandler(this);


    @Override
    public void loadLayout() {
        // Asks the page's reloadCurrentQuesStuAppend function to reload the current question, then
        // clears the native voice and image answer inputs.
        webView.loadUrl("javascript:" + "reloadCurrentQuesStuAppend()");
        hideAnswerView();
        voiceItem = null;
        answerVoiceView.setVisibility(View.GONE);
        imageList = new ArrayList<ImageInfo2>();
        handler.sendEmptyMessage(501);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * One saved answer for a question. The constructor that is used fixes answerType: 0 for text
     * only, 1 for text with a voice recording, 2 for text with image paths held in choices.
     */
    class AnswerRecord implements Serializable {
        String questionId;
        String content;
        VoiceRecordInfo audio;
        int answerType = 0;

        public AnswerRecord(String questionId, String content) {
            answerType = 0;
            this.questionId = questionId;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQuestionId3() {
            return questionId;
        }

        public VoiceRecordInfo getAudio() {
            return audio;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getChoices() {
            return choices;
        }

        public void setChoices(List<String> choices) {
            this.choices = choices;
        }

        public void setAudio(VoiceRecordInfo audio) {
            this.audio = audio;
        }

        /**
         * Voice answer; the recording it holds is the cache copy made by saveQuestionAnswer.
         */
        public AnswerRecord(String questionId, String content, VoiceRecordInfo audio) {
            answerType = 1;
            this.questionId = questionId;
            this.content = content;
            this.audio = audio;
        }

        /**
         * Image answer; choices holds the image file paths, with placeholder entries already
         * removed.
         */
        public AnswerRecord(String questionId, String content,
                            List<String> choices) {
            answerType = 2;
            this.questionId = questionId;
            this.content = content;
            this.choices = choices;
        }

        List<String> choices;

    }

    /**
     * Null until applyTaskData runs; each question's type decides whether the native answer view
     * is used.
     */
    List<PaperTaskBean.TaskData.Question> questions;

    /**
     * At most one record per questionId, because a new save replaces the old one; it is null
     * before the first save and after refreshContent or a finished task state.
     */
    List<AnswerRecord> answers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_jsp_testpaper);
        Bundle params = getIntent().getBundleExtra("params");
        if (params != null) {
            // getString is given a default of "", so equals is never called on null here.
            fromKnowledgePoint = params.getString("from", "").equals("KnowledgePointActivity");
            paramsJson = params.getString("json", "");
            versionSuffix = "";
        }
        setBackClickListener(new PaperTaskBackListener(this));
        // Online mode always opens as finished, so the back key starts from answer-card behaviour.
        if (isOnlineMode()) {
            isFinished = true;
        }

        answerCardManager = new ImagePreviewView(getActivity());
        answerCardButton = getTitleRightImage();
        answerCardButton.setVisibility(View.VISIBLE);
        answerCardButton.setImageResource(R.drawable.v2_task_img_title_answer_card);
        answerCardButton.setOnClickListener(new PaperCardShowListener(this));

        taskId = getIntent().getStringExtra(TaskLauncher2.taskIdKey);
        jspUrl = getIntent().getStringExtra(TaskLauncher2.jspUrlKey);
        isVideo = getIntent().getBooleanExtra("isVideo", false);

        pageChoiceView = findViewById(R.id.page_choise_view);
        cardTitleView = findViewById(R.id.card_title_view);
        cardTitleBack = findViewById(R.id.card_title_back);
        cardTitleBack.setOnClickListener(new PaperCardHideListener(this));

        failView = findViewById(R.id.fail_view);

        countdownView = findViewById(R.id.countdown_view);
        limitText = (TextView) findViewById(R.id.txt_limit);
        cardTitle = (TextView) findViewById(R.id.card_title);
        if (isOnlineMode()) {
            cardTitle.setVisibility(View.GONE);
        }

        lastButton = (Button) findViewById(R.id.btn_last);
        nextButton = (Button) findViewById(R.id.btn_next);

        lastButton.setOnClickListener(new PaperPrevListener(this));

        nextButton.setOnClickListener(new PaperNextListener(this));

        glanceView = findViewById(R.id.img_glance_view);

        webView = (WebView) findViewById(R.id.webView);

        configureWebSettings(webView.getSettings());

        // Exposes the @JavascriptInterface methods of this activity, such as setFromWebData, to
        // page scripts as window.androidProxy.
        webView.addJavascriptInterface(JspTestPaperTaskNew.this, "androidProxy");

        webView.setWebViewClient(new PaperTaskWebClient(this));

        webView.setWebChromeClient(new TestPaperChromeClient(this));

        // A URL from the intent is loaded at once; without one, loadPaperFromJson later takes it
        // from the paper data.
        if (jspUrl != null && jspUrl.length() > 0) {
            jspUrl = jspUrl + versionSuffix;
            webView.loadUrl(jspUrl);
        }

        Logger.warn("Jsp Pager = " + jspUrl);


        initViews();
        classId = getIntent().getStringExtra("classId");
        currentClassId = classId;
        scoreClassView = findViewById(R.id.score_class_view);
        scoreClassList = (ListView) findViewById(R.id.score_class_list);
        cardTitleArrow = (ImageView) findViewById(R.id.card_title_text_arrow);
        cardTitleButton = findViewById(R.id.card_title_bt_view);
        ImageView check_score = (ImageView) findViewById(R.id.card_title_img2);
        check_score.setOnClickListener(new PaperNewScoreClickListener(this));
        scoreClassView.setOnClickListener(new HidePanelClickListener(this));
        scoreClassList.setOnItemClickListener(new TaskClassItemClickListener(this));
        // Online mode replaces the finish button with a statistics button and loads this task's
        // classes instead of the paper itself.
        if (isOnlineMode()) {
            check_score.setVisibility(View.VISIBLE);
            cardTitleView.setVisibility(View.VISIBLE);
            Button btn = getFinishButton();
            btn.setBackgroundColor(getResources().getColor(R.color.v2_4aacee));
            btn.setText("本题统计");
            // When the stored schoolId matches online_school_id, both the statistics button and
            // the score icon end up hidden.
            if (String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0)).equals(getResources().getString(R.string.online_school_id))) {
                btn.setVisibility(View.GONE);
            } else {
                btn.setVisibility(View.VISIBLE);
            }
            if (String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0)).equals(getResources().getString(R.string.online_school_id))) {
                check_score.setVisibility(View.GONE);
                btn.setVisibility(View.GONE);
            }
            btn.setOnClickListener(new TestPaperScoreClickListener(this));

            // The loading dialog is shown before the class list request; the reply goes to
            // PaperNewClassListCallback.
            LoadingProgressHelper.startLoadingActivity(getActivity());
            ApiRequests2.getTaskClasses(getActivity(), taskId, new PaperNewClassListCallback(this));

            // This check decides the final visibility of the score icon, which is also hidden for
            // video tasks.
            if (String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0)).equals(getResources().getString(R.string.online_school_id)) || isVideo) {
                check_score.setVisibility(View.GONE);
            } else {
                check_score.setVisibility(View.VISIBLE);
            }

        } else {
            // Offline mode reads the finished flag from the intent; a finished paper shows the
            // answer card title.
            isFinished = getIntent().getBooleanExtra("isFinished", false);
            if (isFinished) {
                setTitleResource(R.string.answer_card);
            }
            if (fromKnowledgePoint) {
                loadPaperFromJson(paramsJson);
            } else {
                loadPaperData();
            }

        }


    }

    /**
     * Restores the saved answer of the current question into the native input views; it does
     * nothing in online mode or for type 0 questions.
     */
    final void showQuestion() {
        if (isOnlineMode()) {
            return;
        }
        showAnswerView();
        if (questions.get(currentQuestion - 1).getQuestionType() != 0) {
            if (answers != null && answers.size() != 0) {
                AnswerRecord ar = null;
                // The loop keeps the last record with a matching questionId; without one, the
                // input views stay as showAnswerView left them.
                for (AnswerRecord a : answers) {
                    if (a.getQuestionId3().equals(questions.get(currentQuestion - 1).getQuestionId())) {
                        ar = a;
                    }
                }
                if (ar == null) {
                    return;
                }
                answerEdit.setText(ar.content);
                // An image answer rebuilds imageList from the saved paths and adds the same
                // trailing placeholder rule as onItemClick.
                if (ar.answerType == 2) {
                    imageList = new ArrayList<ImageInfo2>();
                    for (String c : ar.getChoices()) {
                        ImageInfo2 ii = new ImageInfo2();
                        ii.path = c;
                        imageList.add(ii);
                    }
                    if (imageList.size() > 0 && imageList.size() < 9) {
                        ImageInfo2 ii = new ImageInfo2();
                        ii.ready = true;
                        imageList.add(ii);
                    }
                    handler.sendEmptyMessage(501);
                } else if (ar.answerType == 1) {
                    voiceItem = ar.audio;
                    answerBtnView.setVisibility(View.GONE);
                    answerVoiceView.setVisibility(View.VISIBLE);
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "mm:ss");
                    // The duration is in seconds, so it is multiplied by 1000 to build the Date
                    // that the mm:ss formatter reads.
                    Date date = new Date(ar.getAudio().getDuration() * 1000);
                    int hour = date.getHours() - 8;
                    if (hour != 0) {
                        voiceTimeText.setText(hour + ":" + formatter.format(date));
                    } else {
                        voiceTimeText.setText(formatter.format(date));
                    }

                }
            }
        }

    }

    /**
     * Pads minutes and seconds to two digits with no hour part. For example, 125 gives "02:05" and
     * 3725 gives "62:05".
     */
    final void updateTimerText() {
        int seconds = remainingSeconds % 60;
        int minutes = remainingSeconds / 60;
        String sec = String.valueOf(seconds);
        String min = String.valueOf(minutes);
        if (seconds < 10) {
            sec = "0" + seconds;
        }
        if (minutes < 10) {
            min = "0" + minutes;
        }
        String time = min + ":" + sec;
        limitText.setText(time);
    }


    final void showTimeout() {
        limitText.setText(getResources().getString(R.string.tag_timeout));
    }

    /**
     * Ticks about once a second while running is true and time is left. Pausing keeps the loop and
     * the tick messages going but stops the decrement.
     */
    class CountdownThread extends Thread {

        public boolean running = true;
        public boolean paused = false;

        @Override
        public void run() {
            super.run();
            while (running && remainingSeconds > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!paused) {
                    remainingSeconds--;
                }
                // Message 1 is sent after every sleep, even while paused.
                mHandler.sendEmptyMessage(1);
            }
            // Message 2 is sent only when the count reached zero without being stopped, and not
            // when running was cleared.
            if (running && remainingSeconds == 0) {
                mHandler.sendEmptyMessage(2);
            }
            // Clearing the flag at the end makes the thread single-use; a cleared flag stops the
            // loop after the current sleep.
            running = false;
        }
    }

    /**
     * Returns without a request if the activity is finishing; otherwise TestPaperSubmitCallback
     * receives the task result.
     */
    final void fetchAnswerData() {
        setStatusBarLight();
        if (isFinishing()) {
            return;
        }
        RequestUtils.requestTaskResult(JspTestPaperTaskNew.this, taskId, new CallbackWrapper(new TestPaperSubmitCallback(this)));
    }


    /**
     * isLoading stays true until loadPaperFromJson runs; TestPaperLoadCallback receives the paper
     * info.
     */
    final void loadPaperData() {
        LoadingProgressHelper.startLoadingActivity(getActivity());

        isLoading = true;
        ApiRequests2.getPaperTaskInfo(getActivity(), taskId, new TestPaperLoadCallback(this));
    }


    @Override
    public void refreshOnResume() {
        super.refreshOnResume();
        // Each title icon is re-skinned only if the layout contains it, so layouts without these
        // views are skipped.
        if (findViewById(R.id.title_skin_br2) != null) {
            ImageView imageView = (ImageView) findViewById(R.id.title_skin_br2);
            BaseActivity.loadSkinIcon(getApplicationContext(),imageView, R.string.title_br, R.color.transparent);
        }
        if (findViewById(R.id.title_back_img2) != null) {
            ImageView imageView11 = (ImageView) findViewById(R.id.title_back_img2);
            BaseActivity.loadSkinIcon(getApplicationContext(),imageView11, R.string.title_back_icon, R.drawable.base_frame_title_previous_icon);
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, and the countdown and
        // pending HTTP call are stopped, so no tick or reply reaches a destroyed activity.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        if (timerThread != null) {
            timerThread.running = false;
        }
        HttpRequests.cancelCurrentCall();

        super.onDestroy();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, and only the first matching state is handled: pending
        // request, open answer body, open photo viewer, open image glance, answer card, then the
        // paper.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While an HTTP call is pending, back calls restartXmppService(false) and leaves the
            // screen as it is.
            if (HttpRequests.getCurrentCall() != null) {
                restartXmppService(false);
            } else if (answerBodyView.getVisibility() == View.VISIBLE) {
                hideAnswerBody();
            } else if (glanceView.getVisibility() == View.VISIBLE) {
                onItemClick(0);
            } else if (answerCardManager.isGlanceShowing()) {
                answerCardManager.hideGlance();
            } else if (cardTitleView.getVisibility() == View.VISIBLE) {
                // On a finished paper the card is the home screen, so back leaves; otherwise back
                // returns from the card to the paper.
                if (isFinished) {
                    finish();
                } else {
                    webView.loadUrl("javascript:tqControler.hideQuesCard();");
                    cardTitleView.setVisibility(View.GONE);
                    pageChoiceView.setVisibility(View.VISIBLE);
                }
            } else {
                // From the paper, back leaves an unfinished paper, but on a finished one it asks
                // the page to show the question card.
                if (!isFinished) {

                    finish();
                } else {
                    webView.loadUrl("javascript:tqControler.showQuesCard();");
                    cardTitleView.setVisibility(View.VISIBLE);
                    pageChoiceView.setVisibility(View.GONE);

                }
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // Stops page audio through the page's closeAudio function and native playback through
        // VoicePlayer, so nothing keeps playing in the background.
        webView.loadUrl("javascript:" + "closeAudio();");
        VoicePlayer.getInstance().stop();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permission result, as after a cancelled request, is ignored.
        if (permissions.length == 0) {
            return;
        }
        switch (requestCode) {
            case 103:
                // Only the first permission in the result is checked; if it is not denied, the
                // camera is opened with request code 603.
                if (PermissionUtils2.isPermissionDenied((Context) this, permissions[0])) {
                    Toast.makeText(JspTestPaperTaskNew.this, R.string.open_camera_denied, Toast.LENGTH_SHORT).show();
                } else {
                    CameraActivityLauncher.launchCameraWithCodeActivity(getActivity(), 603);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();

    }

    /**
     * Page scripts call this on a WebView thread rather than the main thread, so the JSON is
     * handed to mHandler as message 3.
     */
    @JavascriptInterface
    public void setFromWebData(String json) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = json;
        mHandler.sendMessage(msg);
    }


    @Override
    public void resetVoiceState() {
        // Send is enabled when there is text, a visible voice clip, or any imageList entry.
        if (answerEdit.length() != 0 || (answerVoiceView.getVisibility() != View.GONE) || (imageList != null && imageList.size() != 0)) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }


    /**
     * Sends quesId to saveAnswers with a null second value.
     */
    private void showTitle(final String quesId) {
        saveAnswers(quesId, null);
    }


    /**
     * Saves the current inputs as the answer for the question numbered position (starting at 1);
     * -1 or a type 0 question saves nothing.
     */
    final void saveQuestionAnswer(int position) {
        if (questions == null) {
            return;
        }
        if (position == -1 || questions.get(position - 1).getQuestionType() == 0) {
            return;
        }
        AnswerRecord ar;
        String content = answerEdit.getText().toString();
        // Voice takes priority over images. The clip is copied to a timestamped cache file so that
        // the record points at its own copy rather than the recorder's file.
        if (answerVoiceView.getVisibility() == View.VISIBLE && voiceItem != null) {
            String tempPath = FileUtils.getDirPath(getApplicationContext(), "cache") + System.currentTimeMillis() + "t.m4a";
            FileUtils.copyFile(voiceItem.getFilePath(), tempPath);
            voiceItem.setFilePath(tempPath);
            ar = new AnswerRecord(questions.get(position - 1).getQuestionId(), content, voiceItem);
        } else if (answerGridView.getVisibility() == View.VISIBLE && (imageList != null && imageList.size() != 0)) {
            List<String> paths = new ArrayList<String>();
            for (ImageInfo2 ii : imageList) {
                // Placeholder entries have no path and are dropped.
                if (ii.path != null) {
                    paths.add(ii.path);
                }
            }
            ar = new AnswerRecord(questions.get(position - 1).getQuestionId(), content, paths);
        } else {
            ar = new AnswerRecord(questions.get(position - 1).getQuestionId(), content);
        }
        if (answers == null) {
            answers = new ArrayList<AnswerRecord>();
        }
        // The old record for the same question is removed before adding; the break ends the loop
        // right after the removal, so iteration never goes on over the modified list.
        for (AnswerRecord a : answers) {
            if (a.questionId.equals(ar.questionId)) {
                answers.remove(a);
                break;
            }
        }
        answers.add(ar);

        // The inputs are cleared so the next question starts empty.
        imageList = new ArrayList<ImageInfo2>();
        handler.sendEmptyMessage(501);
        voiceItem = null;
        answerBtnView.setVisibility(View.VISIBLE);
        answerVoiceView.setVisibility(View.GONE);
        answerEdit.setText("");




    }


    private String paramsJson = "";


    // load task
    void loadPaperFromJson(String Json_data) {
        isLoading = false;

        if (!isFirstLoad) {
            LoadingProgressHelper.stopLoadingActivity(getActivity());
            failView.setVisibility(View.GONE);
            // The countdown starts only if time is left and no thread was created earlier.
            if (timerThread == null && remainingSeconds > 0) {
                timerThread = new CountdownThread();
                timerThread.start();
            }
        }

        try {
            PaperTaskBean data = new Gson().fromJson(Json_data, PaperTaskBean.class);
            if (data.getResult() > 0) {
                // A finished paper hides the previous and next buttons.
                if (data.getData().getIsFinish() == 1) {
                    isFinished = true;
                    pageChoiceView.setVisibility(View.GONE);
                } else {
                    pageChoiceView.setVisibility(View.VISIBLE);
                }
                applyTaskData(data.getData());
                // A URL taken from the data gets the version suffix here; a URL from the intent
                // already has it.
                if (jspUrl == null || jspUrl.length() == 0) {
                    jspUrl = data.getData().getJspUrl() + versionSuffix;
                    webView.loadUrl(jspUrl);
                } else {
                    webView.loadUrl(jspUrl);
                }
            } else {
                LoadingProgressHelper.stopLoadingActivity(getActivity());
                ToastUtils2.showShortToast(getActivity(), data.getMsg());
            }
        } catch (Exception e) {
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(getActivity(), R.string.net_error);
        }
    }

    // refresh jsp
    @Override
    public void refreshContent() {
        // Reloads the page and turns every question into type 0 so no native answer view appears;
        // it also hides the countdown, stops the timer and drops all saved answers.
        webView.loadUrl(jspUrl);
        for (PaperTaskBean.TaskData.Question q : questions) {
            q.setQuestionType(0);
        }
        hideAnswerView();
        countdownView.setVisibility(View.GONE);
        if (timerThread != null) {
            timerThread.running = false;
        }
        answers = null;
    }

    //     submit student's answer to server
    void saveAnswers(String quesId, String original) {
        LoadingProgressHelper.startLoadingActivity(getActivity());

        RequestUtils.requestPair(JspTestPaperTaskNew.this, taskId, quesId, original,new CallbackWrapper(new ApplyIdCallback(this)));
    }

    @Override
    public void onPhotoTaken(String filePath) {
        ImageInfo2 compressInfo = ImageCompressor.compressForUpload(getApplicationContext(), filePath);
        List<String> paths = new ArrayList<String>();
        paths.add(compressInfo.path);
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.uploadImages(getActivity(), paths, fromKnowledgePoint, new PhotoUploadCallback(this));
    }

    /**
     * Placeholder entries are skipped, so position is passed on unchanged and indexes the list
     * without them; the preview opens with no animation under request 1003.
     */
    @Override
    public void displayImages(List<ImageInfo2> images, int position) {
        imagePosition = position;
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        for (ImageInfo2 image : images) {
            if (!image.ready) {
                ImageItem item = new ImageItem();
                item.path = image.path;
                items.add(item);
            }
        }
        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_image_items", items);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        getActivity().startActivityForResult(intent, 1003);
        getActivity().overridePendingTransition(0, 0);
    }

    //     handle the parse results of Json_data from task
    private void applyTaskData(PaperTaskBean.TaskData data) {
        if (data.getTaskState() == 2) {
            for (PaperTaskBean.TaskData.Question q : data.getQuestionList()) {
                q.setQuestionType(0);
            }
            hideAnswerView();
            answers = null;
            data.setTimeLimit(0);
        }
        // A positive limit shows the countdown with its starting value; -1 shows the timeout text
        // at once; online mode never shows either.
        if (data.getTimeLimit() > 0 && !isOnlineMode()) {
            remainingSeconds = data.getTimeLimit();
            countdownView.setVisibility(View.VISIBLE);
            updateTimerText();
        } else if (data.getTimeLimit() == -1 && !isOnlineMode()) {
            countdownView.setVisibility(View.VISIBLE);
            limitText.setText(getResources().getString(R.string.tag_timeout));
        }
        questions = data.getQuestionList();
        loadCurrentQuestion();
        if (!isFinished) {
            // The title reads as question number over total, for example "1/10".
            setTitle(currentQuestion + "/" + questions.size());
        }

    }

    /**
     * Does nothing before questions load, when currentQuestion is out of range, or in online mode;
     * only type 1 shows the native answer view.
     */
    private void loadCurrentQuestion() {
        if (questions == null || currentQuestion <= 0 || currentQuestion > questions.size()) {
            return;
        }
        if (isOnlineMode()) {
            return;
        }
        if (questions.get(currentQuestion - 1).getQuestionType() == 1) {
            showAnswerView();
        } else {
            hideAnswerView();
        }
    }

    //     handle student's answers that submitted to server
    private void uploadAnswers(int position, JSONArray answerList) {
        // Starts the upload walk at position with no user value.
        uploadAnswersFrom(position, answerList, null);
    }

    /**
     * Walks answers one at a time: text records are added to the array and the walk recurses at
     * once, while voice and image records hand position + 1 to an upload callback. Past the last
     * record, the array is sent with saveAnswers.
     */
    final void uploadAnswersFrom(int position, JSONArray answerList, String user) {
        // The countdown stops decrementing during submission.
        if (timerThread != null) {
            timerThread.paused = true;
        }

        LoadingProgressHelper.startLoadingActivity(getActivity());

        // With two saved answers, position 2 is past the end, so the array built from positions 0
        // and 1 is sent.
        if (position > answers.size() - 1) {
            saveAnswers(answerList.toString(), user);
            return;
        }
        if (answerList == null) {
            answerList = new JSONArray();
        }
        AnswerRecord ar = answers.get(position);
        // Empty text is replaced with tag_pager_no_txt, and the replacement stays on the record.
        if (ar.content == null || ar.content.length() == 0) {
            ar.content = getResources().getString(R.string.tag_pager_no_txt);
        }
        switch (ar.answerType) {
            case 0:
                JSONObject jb = new JSONObject();
                try {
                    jb.put("questionId", ar.getQuestionId3());
                    jb.put("resourceType", 0);
                    jb.put("content", ar.content);
                } catch (Exception e) {
                    Logger.verbose("JSONObject: " + e.toString());
                }
                answerList.put(jb);
                uploadAnswersFrom(position + 1, answerList, user);
                break;
            case 1:
            case 2:
                uploadQuestionAnswer(ar, position + 1, answerList, user);
                break;
        }
    }

    // upload an answer's audio or compressed images
    private void uploadQuestionAnswer(AnswerRecord ar, int position, JSONArray answerList, String user) {
        List<String> paths = new ArrayList<String>();
        switch (ar.answerType) {
            case 1:
                paths.add(ar.audio.getFilePath());
                break;
            case 2:
                paths = ar.getChoices();
                break;
        }
        List<String> pathsTemp = new ArrayList<String>();
        if (ar.answerType == 1) {
            pathsTemp = paths;
        } else {

            for (String src : paths) {
                if(src!=null) {
                    ImageInfo2 compressInfo = ImageCompressor.compressForUpload(getApplicationContext(), src);
                    pathsTemp.add(compressInfo.path);
                }
            }
        }
        HttpRequests.uploadImages(getActivity(), pathsTemp, fromKnowledgePoint, new AnswerUploadCallback(this, ar, answerList, position, user));
    }

    /**
     * JavaScript must be on for the androidProxy bridge and the javascript: URLs this class loads.
     * Mixed content is allowed only from Lollipop on, where the method exists. The cache is off,
     * so each load fetches the page again. Zoom is supported but its on-screen controls are
     * hidden.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        try {
            settings.setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
    }

}
