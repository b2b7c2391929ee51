/*
 * Runs a test-paper task whose questions are drawn by a web page in a WebView, while native views
 * collect each answer as text, a voice recording or a list of images. onCreate reads the intent
 * and sets up the WebView. It then either parses a paper JSON passed in the params bundle or
 * requests the paper, and parsePaperResponse and applyTaskData set the question list, finish state
 * and time limit. The activity drives the page by loading javascript: URLs. saveAnswer keeps one
 * TaskAnswer per question in answers, and uploadAnswers walks that list to build the JSON that
 * submitPaper sends. Teacher accounts skip answer entry and get a class picker and a statistics
 * button instead, and a CountdownThread shares remainingSeconds with the UI thread through
 * mHandler.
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
import android.view.KeyEvent;
import android.view.View;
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
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.media.ImagePreviewView;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.media.VoiceRecorder.VoiceRecordInfo;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.frame.xhttp.bean.PaperTaskBean;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;
import com.fenvolio.im.v2.adapter.ClassSelectAdapter;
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
 * Implements PhotoPagerAdapter.PageActionListener, so onItemClick and onItemLongClick receive the
 * photo pager's actions; the answer widgets it touches (answerEdit, imageList, voiceItem, handler)
 * are inherited from SuperTaskAnswerHelp.
 */
public class JspTestPaperTask extends SuperTaskAnswerHelp implements PhotoPagerAdapter.PageActionListener {

    String taskId;
    /**
     * Page address. It comes from the intent or from the paper data, and versionParam is appended
     * before it is loaded.
     */
    String jspUrl;
    WebView webView;

    View failView;
    View countdownView;
    TextView limitText;


    View cardTitleLayout;
    View cardTitleBack;

    View answerCardView;
    ImageView answerCardIcon;
    View pageChoiceView;

    Button lastButton;
    Button nextButton;

    TextView cardTitleText;
    ImageView cardTitleArrow;
    private View cardTitleButtonView;
    View scoreClassView;
    private ListView scoreClassList;
    private ClassSelectAdapter classAdapter;
    TeacherClassBean teacherClass;
    /**
     * Class currently chosen in the teacher's class picker; initialClassId keeps the value the
     * intent supplied.
     */
    String classId;
    String initialClassId;

    /**
     * One-based position of the shown question, so questionList is indexed with currentQuestion -
     * 1; it also forms the "current/total" title, e.g. 1/10.
     */
    int currentQuestion = 1;
    int lastQuestion = 1;

    int imagePosition = 0;

    ImgChoiceDialog loader;

    /**
     * Set while images chosen in the photo pager are waiting in pendingImages; onItemClick copies
     * them into imageList and clears the flag.
     */
    boolean pendingImagePick;
    List<PhotoPagerAdapter.PhotoItem> pendingImages;
    List<PaperTaskBean.TaskData.Question> questionList;
    /**
     * Saved answers, at most one per questionId because saveAnswer removes an older entry before
     * adding. It is null until the first save and is reset to null when the paper is reloaded or
     * the task state is 2.
     */
    List<TaskAnswer> answers;

    /**
     * Only when this is false does parsePaperResponse stop the loading screen, hide failView and
     * start the countdown.
     */
    boolean initialized = true;
    boolean waitingForPaper = true;
    /**
     * True once the paper is finished or when a teacher views it. It decides whether the back key
     * closes the activity or toggles the question card.
     */
    boolean finished = false;

    /**
     * Seconds left on the time limit. CountdownThread decrements it on its own thread while the UI
     * reads it in updateCountdownText.
     */
    int remainingSeconds = 0;
    CountdownThread countdownThread;

    /**
     * Query suffix appended to jspUrl. onCreate clears it when a params bundle is present.
     */
    String versionParam = "&versionName=V2.0.4";

    private static final int REQUEST_CODE_TASK = 2110;

    ImagePreviewView taskHelper;

    /**
     * Receives the countdown thread's tick and expiry messages so the UI can be updated on the
     * main thread.
     */
    private Handler mHandler = new PaperTaskHandler(this);

    boolean fromKnowledgePoint = false;
    private String paperJson = "";
    /**
     * Cached account type; 0 means not read yet, see isTeacherView.
     */
    int userType = 0;


    /**
     * Reloads the skinnable title icons each time the screen resumes. Each view is null-checked
     * because the layout may not contain it.
     */
    @Override
    public void refreshOnResume() {
        super.refreshOnResume();
        if (findViewById(R.id.title_skin_br2) != null) {
            ImageView titleBr2 = (ImageView) findViewById(R.id.title_skin_br2);
            BaseActivity.loadSkinIcon(getApplicationContext(), titleBr2, com.fenvolio.im.R.string.title_br, R.color.transparent);
        }
        if (findViewById(R.id.title_back_img2) != null) {
            ImageView titleBack = (ImageView) findViewById(R.id.title_back_img2);
            BaseActivity.loadSkinIcon(getApplicationContext(), titleBack, com.fenvolio.im.R.string.title_back_icon, com.fenvolio.im.R.drawable.base_frame_title_previous_icon);
        }

    }


    /**
     * Compresses the single captured photo before upload, and keeps the loading screen up until
     * AttachUploadCallback handles the result.
     */
    @Override
    public void onPhotoTaken(String path) {

        List<String> uploadImages = new ArrayList<>();
        ImageCompressor.ImageInfo2 imageInfo2 = ImageCompressor.compressForUpload(getApplicationContext(), path);
        uploadImages.add(imageInfo2.path);

        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.uploadImages(getActivity(), uploadImages, fromKnowledgePoint, new AttachUploadCallback(this));

    }

    /**
     * Opens the preview-and-delete screen for the answer images. Entries with ready set carry no
     * path and are left out, so position indexes the real images.
     */
    @Override
    public void displayImages(List<ImageCompressor.ImageInfo2> imageInfoList, int position) {
        imagePosition = position;
        ArrayList<ImageItem> gridItems = new ArrayList<>();
        for (ImageCompressor.ImageInfo2 item : imageInfoList) {
            if (!item.ready) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = item.path;
                gridItems.add(imageItem);
            }
        }


        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_image_items", gridItems);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        getActivity().startActivityForResult(intent, 1003);
        getActivity().overridePendingTransition(0, 0);

    }

    /**
     * Fills the teacher's class picker from teacherClass. With exactly one class the arrow is
     * hidden and the title button disabled, since there is nothing to switch to. The adapter is
     * created once and then refilled with setClasses, and classId is marked as selected.
     */
    final void updateClassList() {
        if (teacherClass != null && teacherClass.getData().getClassList() != null) {

            if (teacherClass.getData().getClassList().size() == 1) {
                cardTitleArrow.setVisibility(View.GONE);
                cardTitleButtonView.setEnabled(false);
            } else {
                cardTitleArrow.setVisibility(View.VISIBLE);
                cardTitleButtonView.setEnabled(true);
            }

            if (classAdapter == null) {
                classAdapter = new ClassSelectAdapter(
                        teacherClass.getData().getClassList(),
                        getApplicationContext()
                );
                scoreClassList.setAdapter(classAdapter);
            } else {
                classAdapter.setClasses(
                        teacherClass.getData().getClassList()
                );
            }
            classAdapter.setSelectedClassId(classId);
            cardTitleButtonView.setOnClickListener(new TitleTagToggleListener(this));
        }
    }

    /**
     * Restores the stored answer of the current question into the answer widgets. Teachers return
     * before anything is shown, and questions of type 0 show the answer view but load no content.
     */
    final void showAnswerForQuestion() {
        if (isTeacherView()) {
            return;
        }
        showAnswerView();
        if (questionList.get(currentQuestion - 1).getQuestionType() == 0) {
            return;
        }
        if (answers == null || answers.size() == 0) {
            return;
        }
        // The loop does not stop at the first match, so if several answers shared a questionId the
        // last one would be shown.
        TaskAnswer answerItem = null;
        for (TaskAnswer item : answers) {
            if (item.getQuestionId2().equals(questionList.get(currentQuestion - 1).getQuestionId())) {
                answerItem = item;
            }
        }
        if (answerItem == null) {
            return;
        }
        answerEdit.setText(answerItem.content);
        // Type 2 rebuilds imageList from the saved paths. When there are 1 to 8 images, an extra
        // path-less entry with ready set is appended; with 0 or 9 images none is added.
        if (answerItem.type == 2) {
            imageList = new ArrayList<>();
            List<String> attachs = answerItem.getImagePaths();
            for (String item : attachs) {
                ImageCompressor.ImageInfo2 imageInfo2 = new ImageCompressor.ImageInfo2();
                imageInfo2.path = item;
                imageList.add(imageInfo2);
            }
            if (imageList.size() > 0 && imageList.size() < 9) {
                ImageCompressor.ImageInfo2 imageInfo = new ImageCompressor.ImageInfo2();
                imageInfo.ready = true;
                imageList.add(imageInfo);
            }
            handler.sendEmptyMessage(501);
        } else if (answerItem.type == 1) {
            // Type 1 switches from the record button to the voice view, and the duration label is
            // built from the recording's length in seconds, formatted as mm:ss.
            voiceItem = answerItem.audio;
            answerBtnView.setVisibility(View.GONE);
            answerVoiceView.setVisibility(View.VISIBLE);

            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            Date date = new Date(answerItem.getAudio().getDuration() * 1000);
            if (date.getHours() - 8 != 0) {
                voiceTimeText.setText((date.getHours() - 8) + ":" + sdf.format(date));
            } else {
                voiceTimeText.setText(sdf.format(date));
            }
        }
    }

    /**
     * Asks the page to reload the current question, then empties the native answer state: no
     * voice, no images, record button area reset.
     */
    @Override
    public void loadLayout() {
        webView.loadUrl("javascript:reloadCurrentQuesStuAppend()");
        hideAnswerView();
        voiceItem = null;
        // Java's back key arrives here as KeyEvent.KEYCODE_BACK.
        answerVoiceView.setVisibility(View.GONE);
        imageList = new ArrayList<>();
        handler.sendEmptyMessage(501);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.v2_activity_task_jsp_testpaper);

        // A params bundle marks a launch from another screen. It may carry the paper JSON, and it
        // drops the version suffix from the page address.
        Bundle extra = getIntent().getBundleExtra("params");
        if (extra != null) {
            fromKnowledgePoint = extra.getString("from", "").equals("KnowledgePointActivity");
            paperJson = extra.getString("json", "");
            versionParam = "";
        }

        setBackClickListener(new PaperBackButtonListener(this));

        // Teachers only review the paper, so it is treated as finished from the start.
        if (isTeacherView()) {
            finished = true;
        }

        taskHelper = new ImagePreviewView(getActivity());

        answerCardIcon = getTitleRightImage();
        answerCardIcon.setVisibility(View.VISIBLE);
        answerCardIcon.setImageResource(R.drawable.v2_task_img_title_answer_card);
        answerCardIcon.setOnClickListener(new PaperQuestionCardListener(this));

        taskId = getIntent().getStringExtra(TaskLauncher2.taskIdKey);
        jspUrl = getIntent().getStringExtra(TaskLauncher2.jspUrlKey);
        // Stored in replyTypeTwo. For teachers it hides the card menu below.
        replyTypeTwo = getIntent().getBooleanExtra("isVideo", false);

        pageChoiceView = findViewById(R.id.page_choise_view);
        cardTitleLayout = findViewById(R.id.card_title_view);
        cardTitleBack = findViewById(R.id.card_title_back);
        cardTitleBack.setOnClickListener(new JspTestPaperBackListener(this));

        failView = findViewById(R.id.fail_view);
        countdownView = findViewById(R.id.countdown_view);
        limitText = (TextView) findViewById(R.id.txt_limit);
        cardTitleText = (TextView) findViewById(R.id.card_title);

        if (isTeacherView()) {
            cardTitleText.setVisibility(View.GONE);
        }

        lastButton = (Button) findViewById(R.id.btn_last);
        nextButton = (Button) findViewById(R.id.btn_next);
        lastButton.setOnClickListener(new JspTestPaperPrevListener(this));
        nextButton.setOnClickListener(new JspTestPaperNextListener(this));

        answerCardView = findViewById(R.id.img_glance_view);

        webView = (WebView) findViewById(R.id.webView);
        // Settings must be applied before the first loadUrl so the page runs with JavaScript and
        // DOM storage enabled.
        configureWebSettings(webView.getSettings());

        webView.setWebViewClient(new JspTestPaperWebViewClient(this));
        webView.setWebChromeClient(new TestPaperChromeClient2(this));
        // With no address in the intent, the page is loaded later by parsePaperResponse from the
        // paper data.
        if (jspUrl != null && jspUrl.length() > 0) {
            jspUrl = jspUrl + versionParam;
            webView.loadUrl(jspUrl);
        }

        Logger.warn("Jsp Pager = " + jspUrl);

        initViews();

        classId = getIntent().getStringExtra("classId");
        initialClassId = classId;
        scoreClassView = findViewById(R.id.score_class_view);
        scoreClassList = (ListView) findViewById(R.id.score_class_list);
        cardTitleArrow = (ImageView) findViewById(R.id.card_title_text_arrow);
        cardTitleButtonView = findViewById(R.id.card_title_bt_view);
        ImageView cardTitleMenu = (ImageView) findViewById(R.id.card_title_img2);
        cardTitleMenu.setOnClickListener(new OpenScoreClickListener(this));
        scoreClassView.setOnClickListener(new PaperTagToggleListener(this));
        scoreClassList.setOnItemClickListener(new PaperClassSelectListener(this));

        // Teacher branch: show the card title bar and turn the finish button into a statistics
        // button, then fetch the classes of this task for the picker.
        if (isTeacherView()) {
            cardTitleMenu.setVisibility(ImageView.VISIBLE);
            cardTitleLayout.setVisibility(View.VISIBLE);

            Button scoreButton = getFinishButton();
            scoreButton.setBackgroundColor(getResources().getColor(R.color.v2_4aacee));
            scoreButton.setText("本题统计");//本题统计

            // The school id read from preferences is compared as a string with the
            // online_school_id resource; on a match both the statistics button and the card menu
            // are hidden.
            int schoolId = PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0);
            if (String.valueOf(schoolId).equals(getResources().getString(R.string.online_school_id))) {
                scoreButton.setVisibility(View.GONE);
            } else {
                scoreButton.setVisibility(View.VISIBLE);
            }

            if (String.valueOf(schoolId).equals(getResources().getString(R.string.online_school_id))) {
                cardTitleMenu.setVisibility(ImageView.GONE);
                scoreButton.setVisibility(View.GONE);
            }

            scoreButton.setOnClickListener(new PaperScoreClickListener(this));
            LoadingProgressHelper.startLoadingActivity(getActivity());
            ApiRequests2.getTaskClasses(getActivity(), taskId, new JspTestPaperClassLoadCallback(this));


            // This last check sets the final visibility of the card menu: it is hidden for the
            // online school or when replyTypeTwo is set, and shown otherwise.
            if (String.valueOf(schoolId).equals(getResources().getString(R.string.online_school_id)) || replyTypeTwo) {
                cardTitleMenu.setVisibility(ImageView.GONE);
            } else {
                cardTitleMenu.setVisibility(ImageView.VISIBLE);
            }

        } else {
            // Student branch: a finished paper opens with the answer-card title. The paper comes
            // either from the JSON in the bundle (knowledge-point launch) or from the server.
            finished = getIntent().getBooleanExtra("isFinished", false);
            if (finished) {
                setTitleResource(R.string.answer_card);
            }

            if (fromKnowledgePoint) {
                parsePaperResponse(paperJson);
            } else {
                requestTaskInfo();
            }

        }
    }

    final void showTimeout() {
        limitText.setText(getResources().getString(R.string.tag_timeout));
    }

    /**
     * Destroys the WebView and asks the countdown thread to stop. The thread only sees running =
     * false after its current one-second sleep.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        if (countdownThread != null) {
            countdownThread.running = false;
        }
        super.onDestroy();
    }

    /**
     * Marks the paper as awaited and starts the request; JspTestPaperLoadCallback handles the
     * response.
     */
    final void requestTaskInfo() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        waitingForPaper = true;
        ApiRequests2.getPaperTaskInfo(getActivity(), taskId, new JspTestPaperLoadCallback(this));
    }

    /**
     * Reads uType from preferences until a nonzero value is cached; values 1 and 2 count as
     * teacher views, and any other value as a student.
     */
    final boolean isTeacherView() {
        if (userType == 0) {
            userType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 0);
        }
        return userType == 1 || userType == 2;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is handled in priority order. First an HTTP call in progress, then the open answer
        // body, the answer card, the image glance, and the question card. Only after those does
        // the finished state decide between leaving and showing the card.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While a request is running, back restarts the messaging service instead of
            // navigating, and the key is consumed.
            if (HttpRequests.getCurrentCall() != null) {

                restartXmppService(false);
                return true;
            }
            if (answerBodyView.getVisibility() == View.VISIBLE) {
                hideAnswerBody();
            } else if (answerCardView.getVisibility() == View.VISIBLE) {
                onItemClick(0);
            } else if (taskHelper.isGlanceShowing()) {
                taskHelper.hideGlance();
            } else if (cardTitleLayout.getVisibility() == View.VISIBLE) {
                // A finished paper's card is its last screen, so back leaves; otherwise the card
                // is closed and paging returns.
                if (finished) {
                    finish();
                } else {
                    webView.loadUrl("javascript:tqControler.hideQuesCard();");
                    cardTitleLayout.setVisibility(View.GONE);
                    pageChoiceView.setVisibility(View.VISIBLE);
                }
            } else if (!finished) {
                finish();
            } else {
                webView.loadUrl("javascript:tqControler.showQuesCard();");
                cardTitleLayout.setVisibility(View.VISIBLE);
                pageChoiceView.setVisibility(View.GONE);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    /**
     * 切换界面
     */
    @Override
    public void onItemClick(int position) {
        answerCardView.setVisibility(View.GONE);
        if (pendingImagePick) {
            pendingImagePick = false;
            imageList = new ArrayList<>();
            for (PhotoPagerAdapter.PhotoItem item : pendingImages) {
                if (!item.selected) {
                    ImageCompressor.ImageInfo2 imageInfo2 = new ImageCompressor.ImageInfo2();
                    imageInfo2.path = item.url;
                    imageList.add(imageInfo2);
                }
            }
            if (imageList.size() > 0 && imageList.size() < 9) {
                ImageCompressor.ImageInfo2 imageInfo = new ImageCompressor.ImageInfo2();
                imageInfo.ready = true;
                imageList.add(imageInfo);
            }
            pendingImages = new ArrayList<>();
            handler.sendEmptyMessage(501);
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }

    /**
     * Pauses the WebView and tells the page to close its audio, and stops native voice playback
     * too, so nothing keeps playing in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.loadUrl("javascript:closeAudio();");
        VoicePlayer.getInstance().stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0) {
            return;
        }

        // Request code 103 is answered by the camera: a denied permission shows a toast, otherwise
        // the camera screen opens with request code 603.
        switch (requestCode) {
            case 103:
                if (PermissionUtils2.isPermissionDenied((Context) this, permissions[0])) {
                    Toast.makeText(this, R.string.open_camera_denied, Toast.LENGTH_SHORT).show();
                } else {
                    CameraActivityLauncher.launchCameraWithCodeActivity(getActivity(), 603);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * The send button is enabled when there is any typed text, a visible voice recording, or a
     * non-empty image list.
     */
    @Override
    public void resetVoiceState() {
        if (answerEdit.length() == 0 && answerVoiceView.getVisibility() == View.GONE && (imageList == null || imageList.size() == 0)) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }
    }

    /**
     * answers is the JSON array text built by uploadAnswers, and JspTestPaperSubmitCallback
     * handles the reply.
     */
    void submitPaper(final String answers) {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.submitPaperAnswer(getActivity(), taskId, answers, fromKnowledgePoint, new JspTestPaperSubmitCallback(this));
    }

    /**
     * questionId is the one-based question position, not the server id, and -1 skips saving;
     * questions of type 0 save nothing.
     */
    final void saveAnswer(int questionId) {
        if (questionList == null) {
            return;
        }
        if (questionId != -1 && questionList.get(questionId - 1).getQuestionType() != 0) {
            String content = answerEdit.getText().toString();
            TaskAnswer taskAnswer = null;
            // A voice answer wins over images and text. The recording is copied to a new
            // timestamped .m4a file in the cache directory, and voiceItem is pointed at the copy
            // before being stored.
            if (answerVoiceView.getVisibility() == View.VISIBLE && voiceItem != null) {
                String filePath = FileUtils.getDirPath(getApplicationContext(), "cache") + System.currentTimeMillis() + "t.m4a";
                FileUtils.copyFile(voiceItem.getFilePath(), filePath);
                voiceItem.setFilePath(filePath);
                taskAnswer = new TaskAnswer(questionList.get(questionId - 1).getQuestionId(), content, voiceItem);
            } else if (answerGridView.getVisibility() == View.VISIBLE && imageList != null && imageList.size() != 0) {

                List<String> images = new ArrayList<>();
                // Image paths are collected without the path-less ready entry; for example 3
                // images plus the placeholder give a list of 3 paths.
                for (ImageCompressor.ImageInfo2 item : imageList) {
                    if (item.path != null) {
                        images.add(item.path);
                    }
                }

                taskAnswer = new TaskAnswer(questionList.get(questionId - 1).getQuestionId(), content, images);
            } else {
                taskAnswer = new TaskAnswer(questionList.get(questionId - 1).getQuestionId(), content);
            }
            if (answers == null) {
                answers = new ArrayList<>();
            }
            // The loop stops right after removing the single match, so removing inside the
            // for-each does not continue iterating the changed list.
            for (TaskAnswer taskAns : answers) {
                if (taskAns.questionId.equals(taskAnswer.questionId)) {
                    answers.remove(taskAns);
                    break;
                }
            }
            answers.add(taskAnswer);

            // After saving, the widgets are cleared so the next question starts empty.
            imageList = new ArrayList<>();
            handler.sendEmptyMessage(501);
            voiceItem = null;
            answerBtnView.setVisibility(View.VISIBLE);
            answerVoiceView.setVisibility(View.GONE);
            answerEdit.setText("");
        }
    }

    /**
     * Parses the paper with Gson. A result above 0 counts as success: isFinish == 1 marks the
     * paper finished and hides the paging buttons, and the data is applied. Any other result shows
     * the server message, and any exception shows the network error toast.
     */
    void parsePaperResponse(String paperJson) {
        waitingForPaper = false;
        if (!initialized) {
            LoadingProgressHelper.stopLoadingActivity(getActivity());
            failView.setVisibility(View.GONE);
            // A countdown thread is started only if none exists and time remains, so repeated
            // responses do not start a second thread.
            if (countdownThread == null && remainingSeconds > 0) {
                countdownThread = new CountdownThread();
                countdownThread.start();
            }
        }
        try {
            PaperTaskBean paperTask = new Gson().fromJson(paperJson, PaperTaskBean.class);
            if (paperTask.getResult() > 0) {
                if (paperTask.getData().getIsFinish() == 1) {
                    finished = true;
                    pageChoiceView.setVisibility(View.GONE);
                } else {
                    pageChoiceView.setVisibility(View.VISIBLE);
                }
                applyTaskData(paperTask.getData());
                if (jspUrl == null || jspUrl.length() == 0) {
                    jspUrl = paperTask.getData().getJspUrl() + versionParam;
                    webView.loadUrl(jspUrl);
                }
            } else {
                LoadingProgressHelper.stopLoadingActivity(getActivity());
                ToastUtils2.showShortToast(getActivity(), paperTask.getMsg());
            }
        } catch (Exception e) {
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(getActivity(), R.string.net_error);
        }
    }

    /**
     * Reloads the page and treats every question as type 0, so no native answer view is offered.
     * It also stops the countdown and discards saved answers.
     */
    @Override
    public void refreshContent() {
        webView.loadUrl(jspUrl);
        for (PaperTaskBean.TaskData.Question question : questionList) {
            question.setQuestionType(0);
        }
        hideAnswerView();
        countdownView.setVisibility(View.GONE);
        if (countdownThread != null) {
            countdownThread.running = false;
        }
        answers = null;
    }

    /**
     * Walks answers by index, one step per call: resetCurrent is the zero-based index, and
     * jsonArray collects one object per answer. For example, with 3 answers, calls 0, 1 and 2 add
     * entries and call 3 submits. The countdown is paused while this runs.
     */
    void uploadAnswers(int resetCurrent, JSONArray jsonArray) {
        if (countdownThread != null) {
            countdownThread.paused = true;
        }
        LoadingProgressHelper.startLoadingActivity(getActivity());
        if (resetCurrent > answers.size() - 1) {
            submitPaper(jsonArray.toString());
        } else {
            if (jsonArray == null) {
                jsonArray = new JSONArray();
            }
            TaskAnswer target = answers.get(resetCurrent);
            // An empty answer text is replaced by the tag_pager_no_txt string before it is sent.
            if (target.content == null || target.content.length() == 0) {
                target.content = getResources().getString(R.string.tag_pager_no_txt);
            }
            int currentQues = resetCurrent + 1;
            switch (target.type) {
                // Text answers are added right away as resourceType 0, and the method calls itself
                // for the next index.
                case 0:
                    JSONObject current = new JSONObject();
                    try {
                        current.put("questionId", target.getQuestionId2());
                        current.put("resourceType", 0);
                        current.put("content", target.content);
                    } catch (Exception e) {
                        Logger.verbose("JSONObject: " + e.toString());
                    }
                    jsonArray.put(current);
                    uploadAnswers(currentQues, jsonArray);
                    break;
                // Voice and image answers go through an upload, and
                // JspTestPaperAttachUploadCallback receives the answer, the array and the next
                // index.
                case 1:
                case 2:
                    uploadQuestionAnswer(target, currentQues, jsonArray);
                    break;
            }


        }
    }

    /**
     * Builds the upload list for one answer. A voice answer sends its file path unchanged, while
     * image paths are compressed first and null entries are skipped.
     */
    private void uploadQuestionAnswer(final TaskAnswer taskAnswer, final int currentQues, final JSONArray jsonArray) {
        List<String> uploads = new ArrayList<>();
        switch (taskAnswer.type) {
            case 1:
                uploads.add(taskAnswer.audio.getFilePath());
                break;
            case 2:
                uploads = taskAnswer.getImagePaths();
                break;
        }
        List<String> uploadsCompress = new ArrayList<>();
        if (taskAnswer.type != 1) {
            for (String path : uploads) {
                if (path != null) {
                    ImageCompressor.ImageInfo2 imageInfo2 = ImageCompressor.compressForUpload(getApplicationContext(), path);
                    uploadsCompress.add(imageInfo2.path);
                }
            }
            uploads = uploadsCompress;
        }
        HttpRequests.uploadImages(getActivity(), uploads, fromKnowledgePoint, new JspTestPaperAttachUploadCallback(this, taskAnswer, jsonArray, currentQues));
    }

    /**
     * Task state 2 turns off answering: every question becomes type 0, saved answers are dropped,
     * and the time limit is zeroed so no countdown shows.
     */
    private void applyTaskData(PaperTaskBean.TaskData taskData) {

        if (taskData.getTaskState() == 2) {
            for (PaperTaskBean.TaskData.Question question : taskData.getQuestionList()) {
                question.setQuestionType(0);
            }
            hideAnswerView();
            answers = null;
            taskData.setTimeLimit(0);
        }

        // Only students see the countdown. A positive limit is shown as mm:ss, and -1 shows the
        // timeout text.
        if (taskData.getTimeLimit() > 0 && !isTeacherView()) {
            remainingSeconds = taskData.getTimeLimit();
            countdownView.setVisibility(View.VISIBLE);
            updateCountdownText();
        } else if (taskData.getTimeLimit() == -1 && !isTeacherView()) {
            countdownView.setVisibility(View.VISIBLE);
            limitText.setText(getResources().getString(R.string.tag_timeout));
        }
        questionList = taskData.getQuestionList();
        refreshQuestionView();
        if (!finished) {
            setTitle(currentQuestion + "/" + questionList.size());
        }
    }

    /**
     * Shows the answer view only for a question of type 1 at a valid position, and only for
     * students.
     */
    private void refreshQuestionView() {
        if (questionList != null && currentQuestion > 0 && currentQuestion <= questionList.size() && !isTeacherView()) {
            if (questionList.get(currentQuestion - 1).getQuestionType() == 1) {
                showAnswerView();
            } else {
                hideAnswerView();
            }
        }
    }

    /**
     * Formats remainingSeconds as zero-padded minutes and seconds, e.g. 125 gives 02:05. Minutes
     * are not capped, so 6000 gives 100:00.
     */
    final void updateCountdownText() {
        int seconds = remainingSeconds % 60;
        int minutes = remainingSeconds / 60;
        String secondsText = String.valueOf(seconds);
        String minutesText = String.valueOf(minutes);
        if (seconds < 10) {
            secondsText = "0" + seconds;
        }
        if (minutes < 10) {
            minutesText = "0" + minutes;
        }
        limitText.setText(minutesText + ":" + secondsText);
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings webSettings) {
        // Compatibility mode lets http images and media load inside https pages, but no scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setCacheMode(2);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setDisplayZoomControls is wrapped so that a failure there does not stop the remaining
        // settings from being applied.
        try {
            webSettings.setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
    }

    /**
     * One saved answer: type 0 is text only, 1 adds a voice recording, and 2 adds image paths, as
     * set by the three constructors. questionId holds the server's question id.
     */
    class TaskAnswer implements Serializable {

        public TaskAnswer(String queId, String answer) {
            this.type = 0;
            this.questionId = queId;
            this.content = answer;
        }

        public String getContent() {
            return this.content;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        String questionId;

        public String getQuestionId2() {
            return this.questionId;
        }

        public VoiceRecordInfo getAudio() {
            return this.audio;
        }

        String content;

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImagePaths() {
            return this.imagePaths;
        }

        public void setImagePaths(List<String> imagePaths) {
            this.imagePaths = imagePaths;
        }

        List<String> imagePaths;

        public void setAudio(VoiceRecordInfo audio) {
            this.audio = audio;
        }

        VoiceRecordInfo audio;
        int type = 0;

        public TaskAnswer(String queId, String answer, VoiceRecordInfo file) {
            int i = 1;
            this.type = i;
            this.questionId = queId;
            this.content = answer;
            this.audio = file;
        }

        public TaskAnswer(String queId, String answer, List<String> images) {
            int i = 2;
            this.type = i;
            this.questionId = queId;
            this.content = answer;
            this.imagePaths = images;
        }
    }

    /**
     * Ticks once a second while running is set and time remains. Every tick sends message 1 to
     * mHandler; when paused is set the message is still sent but the time does not drop.
     */
    class CountdownThread extends Thread {
        public boolean paused;
        public boolean running;

        public CountdownThread() {
            running = true;
            paused = false;
        }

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
                    remainingSeconds -= 1;
                }
                mHandler.sendEmptyMessage(1);
            }
            // Message 2 is sent only when the time ran out, not when the thread was stopped by
            // clearing running.
            if (running && remainingSeconds == 0) {
                mHandler.sendEmptyMessage(2);
            }
            running = false;
        }
    }

    /**
     * Click listener for the image-picking dialog, built once with this activity.
     */
    DialogInterface.OnClickListener dialogClickListener2 = new ImagePickDialogListener(this);

}
