/*
 * Builds a teacher task from a title, a description, either one recorded voice clip or a set of
 * images, an optional analysis text, a set of classes or groups, and a start and end time per
 * class, then publishes it. The screen has a glance view, an image section and an info section
 * holding the class and time lists, and the back key closes whichever of these is visible before
 * finishing. selectedImages is the shared image list: onActivityResult, addImages and onItemClick
 * rebuild it. Class checkbox changes go through collectCheckedClasses, which rebuilds timeItems
 * and its adapter. submitTask picks the upload path: the voice clip first, then the images on a
 * background thread, and otherwise a plain postTask.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.DateTimeDialog;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.media.VoiceRecorder;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.GroupData;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.v2.adapter.ClassTaskAdapter;
import com.fenvolio.im.v2.adapter.ListController;
import com.fenvolio.im.v2.adapter.TaskAnswerAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener for three callback sets: photo pager clicks (onItemClick,
 * onItemLongClick), start and end time clicks on the time list, and class selection changes from
 * ClassTaskAdapter.
 */
public class CreateTaskNormalActivity extends BaseActivity implements PhotoPagerAdapter.PageActionListener, ListController.TimeSlotListener, ClassTaskAdapter.SelectionListener {
    /**
     * Preference key read in onActivityResult to find the photo taken for REQUEST_CAMERA; the
     * image is added only if a file exists at the stored path.
     */
    public static final String CAMERA_PATH_KEY = "img_from_camera_path";
    public static final String IMAGE_SUFFIX = ".jpg";
    public static final int REQUEST_CAMERA = 601;
    public static final int REQUEST_PICK_FILE = 602;
    private LinearLayout allowCheckLayout;
    CheckBox allowCheckBox;
    private LinearLayout allowStuCheckLayout;
    EditText answerEdit;
    View answerVoiceButton;
    View answerVoiceView;
    View answerView;
    View cameraButton;
    ClassTaskAdapter classAdapter;
    TextView classChoiceText;
    ListView classList;
    View editVoiceView;
    View glanceView;
    View infoSection;
    TextView voiceTimeText;
    View voiceView;
    View finishButtonFirst;
    View imageSection;
    View finishButtonThird;
    View voiceButton;
    EditText answerTitleEdit;
    EditText answerInfoEdit;
    GridView answerGridView;
    TaskAnswerAdapter imageAdapter;
    /**
     * Images chosen for the task, shown by imageAdapter; a trailing entry with ready set is a
     * placeholder rather than a picture, so openImagePreview skips ready entries when it builds
     * its list.
     */
    public List<ImageInfo2> selectedImages;
    /**
     * addImages and onItemClick both end by sending an empty refreshWhat message to this handler
     * after changing selectedImages.
     */
    public Handler uiHandler = new ClassListHandler(this);
    /**
     * Pager items; onItemClick keeps those whose selected flag is false and then resets this list
     * to empty.
     */
    List<PhotoPagerAdapter.PhotoItem> previewImages;
    /**
     * The clip is uploaded by submitTask only when answerVoiceView is also visible.
     */
    VoiceRecorder.VoiceRecordInfo recordedVoice;
    ImageView voicePlayImage;
    SubLessonBean.SubLessonData.SubjectListData subjectData;
    ListController timeAdapter;
    ListView timeList;
    /**
     * updateTimeItems always puts at least one slot here, which lets onSelectionChanged read index
     * 0.
     */
    List<ListController.TimeSlot> timeItems;
    VoiceRecorder voiceRecorder;
    ImgChoiceDialog loadingDialog;
    /**
     * Start index last passed to openImagePreview.
     */
    int selectedPosition = 0;
    boolean stateFlag = false;
    /**
     * What code of the message sent to uiHandler after the image list changes.
     */
    public final int refreshWhat = 501;
    DialogInterface.OnClickListener dialogClickListener = new ImagePickerDialogListener(this);

    /**
     * Rebuilds the time list from the classes still picked: a class counts when its own flag is
     * set or, failing that, when at least one of its groups is chosen. Example: class A unchecked
     * with groups [off, on] and class B checked with no groups gives two slots, A then B, in
     * adapter order. Each rebuild gives every slot a fresh start time of now, so times picked
     * before are lost.
     */
    final void collectCheckedClasses() {
        List<ClassData> filtered = new ArrayList<>();
        for (ClassData current : this.classAdapter.getClasses()) {
            if (current.isChoice) {
                filtered.add(current);
            } else if (current.getGroupDataList() != null && current.getGroupDataList().size() != 0) {
                boolean hasSelection = false;
                for (GroupData group : current.getGroupDataList()) {
                    if (group.isChoice) {
                        hasSelection = true;
                        break;
                    }
                }
                if (hasSelection) {
                    filtered.add(current);
                }
            }
        }
        updateTimeItems(filtered);
    }

    /**
     * Shows classChoiceText only when getSelectedCount exceeds one. The time list is rebuilt only
     * when slot 0 carries a class id. After initClassList, or after a rebuild that found no chosen
     * class, slot 0 is the shared slot without an id, so later selection changes leave the list
     * alone.
     */
    @Override
    public void onSelectionChanged() {
        if (this.classAdapter.getSelectedCount() > 1) {
            this.classChoiceText.setVisibility(View.VISIBLE);
        } else {
            this.classChoiceText.setVisibility(View.GONE);
        }
        if (this.timeItems.get(0).getClassId() != null) {
            collectCheckedClasses();
        }
    }

    /**
     * Voice takes precedence over images. If the voice view is visible and a clip exists, only the
     * clip is uploaded, with its duration. Otherwise visible, non-empty images go through
     * AttachmentUploadThread, and with neither the task is posted with no attachments. Example:
     * visible voice view with a clip plus three images sends only the clip.
     */
    public void submitTask(String classIds) {
        hideKeyboard();
        LoadingProgressHelper.startLoadingActivity(getActivity());
        if (this.answerVoiceView.getVisibility() == View.VISIBLE && this.recordedVoice != null) {
            List<String> filePaths = new ArrayList<>();
            filePaths.add(this.recordedVoice.getFilePath());
            uploadTaskFiles(classIds, filePaths, false, this.recordedVoice.getDuration());
            return;
        }
        if (this.answerGridView.getVisibility() == View.VISIBLE && this.selectedImages != null && this.selectedImages.size() != 0) {
            new AttachmentUploadThread(this, classIds).start();
        } else {
            postTask(classIds, null);
        }
    }

    /**
     * The "subjectListData" extra is read first because initClassList and postTask both use
     * subjectData. initViews must run before the three listener methods, since they attach to the
     * views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fenvolio.im.R.layout.v2_activity_task_create_normal);
        this.subjectData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");
        initViews();
        initAnswerListeners();
        initTitleListeners();
        initClassList();
    }

    /**
     * While HttpRequests reports a current call, back is consumed and only
     * restartXmppService(false) runs. Otherwise it closes the first visible one of the glance
     * view, the image section and the info section, and finishes only when none is open. The
     * glance view closes through onItemClick, which also rebuilds selectedImages from the pager.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (HttpRequests.getCurrentCall() != null) {
                restartXmppService(false);
                return true;
            }
            if (this.glanceView.getVisibility() == View.VISIBLE) {
                onItemClick(0);
            } else if (this.imageSection.getVisibility() == View.VISIBLE) {
                this.imageSection.setVisibility(View.GONE);
            } else if (this.infoSection.getVisibility() == View.VISIBLE) {
                this.infoSection.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An empty permissions array is ignored, and only permissions[0] is checked. For request 102 a
     * grant starts the recorder's animation and a denial shows record_audio_denied. For request
     * 103 a grant launches the default camera and a denial shows open_camera_denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0) {
            return;
        }
        if (requestCode == 102) {
            if (PermissionUtils2.isPermissionDenied((Context) this, permissions[0])) {
                Toast.makeText(this, com.fenvolio.im.R.string.record_audio_denied, Toast.LENGTH_SHORT).show();
            } else {
                this.voiceRecorder.postStartAnimation();
            }
        } else if (requestCode == 103) {
            if (PermissionUtils2.isPermissionDenied((Context) this, permissions[0])) {
                Toast.makeText(this, com.fenvolio.im.R.string.open_camera_denied, Toast.LENGTH_SHORT).show();
            } else {
                CameraActivityLauncher.launchCameraDefault(getActivity());
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Looks up every view the other methods use, so it must run before any listener setup. On
     * tablets the image grid gets 9 columns. allowStuCheckLayout is shown only when
     * DomainConfig.debugMode is off.
     */
    public void initViews() {
        this.answerView = findViewById(com.fenvolio.im.R.id.answer_view);
        this.voicePlayImage = (ImageView) findViewById(com.fenvolio.im.R.id.voice_play_img);
        this.voiceTimeText = (TextView) findViewById(com.fenvolio.im.R.id.txt_voice_time);
        this.voiceView = findViewById(com.fenvolio.im.R.id.answer_btn_view);
        this.voiceButton = findViewById(com.fenvolio.im.R.id.voice_btn);
        this.cameraButton = findViewById(com.fenvolio.im.R.id.camera_btn);
        this.editVoiceView = findViewById(com.fenvolio.im.R.id.edit_voice_view);
        this.answerTitleEdit = (EditText) findViewById(com.fenvolio.im.R.id.answer_title_edit);
        this.answerEdit = (EditText) findViewById(com.fenvolio.im.R.id.answer_edit);
        this.answerGridView = (GridView) findViewById(com.fenvolio.im.R.id.answer_gridview);
        if (isTablet()) {
            this.answerGridView.setNumColumns(9);
        }
        this.answerVoiceView = findViewById(com.fenvolio.im.R.id.answer_voice_view);
        this.answerVoiceButton = findViewById(com.fenvolio.im.R.id.answer_voice_bt);
        this.glanceView = findViewById(com.fenvolio.im.R.id.img_glance_view);
        this.finishButtonFirst = findViewById(com.fenvolio.im.R.id.title_finish_1);
        this.imageSection = findViewById(com.fenvolio.im.R.id.base_view_2);
        this.answerInfoEdit = (EditText) findViewById(com.fenvolio.im.R.id.answer_info_edit);
        this.infoSection = findViewById(com.fenvolio.im.R.id.base_view_3);
        this.finishButtonThird = findViewById(com.fenvolio.im.R.id.title_finish_3);
        this.timeList = (ListView) findViewById(com.fenvolio.im.R.id.time_list);
        this.classList = (ListView) findViewById(com.fenvolio.im.R.id.class_list);
        this.classChoiceText = (TextView) findViewById(com.fenvolio.im.R.id.class_choice);
        this.allowStuCheckLayout = (LinearLayout) findViewById(com.fenvolio.im.R.id.layout_push_isAllowStuCheck);
        this.allowCheckLayout = (LinearLayout) findViewById(com.fenvolio.im.R.id.layout_push_isAllowCheck);
        this.allowCheckBox = (CheckBox) findViewById(com.fenvolio.im.R.id.check_isAllow);
        // The whole row takes the tap. allowCheckBox's state becomes the "1" or "0" flag that
        // postTask sends.
        this.allowCheckLayout.setOnClickListener(new CheckToggleClickListener(this));
        if (!DomainConfig.debugMode) {
            this.allowStuCheckLayout.setVisibility(View.VISIBLE);
        } else {
            this.allowStuCheckLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the soft keyboard for each of the three text fields; submitTask and onActivityResult
     * both call it first.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.answerEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(this.answerTitleEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(this.answerInfoEdit.getWindowToken(), 0);
    }

    /**
     * Adds images from REQUEST_CAMERA, REQUEST_PICK_FILE and request 1002 through addImages, which
     * keeps the placeholder rule. The 1003 result from openImagePreview instead replaces the list
     * with what came back. A result without RESULT_OK, or without result code 1004 for 1002 and
     * 1005 for 1003, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        hideKeyboard();
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode != Activity.RESULT_OK || this.answerEdit == null) {
                    return;
                }
                // The path comes from preferences, not from data. The image is added only when a
                // file exists there; otherwise error_get_img is shown.
                String capturedPath = PreferenceUtils.getString2(getSelf(), CAMERA_PATH_KEY, "");
                if (new File(capturedPath).exists()) {
                    List<ImageInfo2> batch = new ArrayList<>();
                    ImageInfo2 entry = new ImageInfo2();
                    entry.path = capturedPath;
                    batch.add(entry);
                    addImages(batch);
                    return;
                }
                ToastUtils2.showShortToastResource(getSelf(), com.fenvolio.im.R.string.error_get_img);
                return;
            case REQUEST_PICK_FILE:
                if (resultCode != Activity.RESULT_OK || this.answerEdit == null) {
                    return;
                }
                if (data != null) {
                    List<String> files = null;
                    Bundle extras = data.getExtras();
                    // Picked paths arrive as the "files" string list. A missing or empty list
                    // shows fail_to_get_img, while a null data intent returns with nothing shown.
                    if (extras != null && extras.getStringArrayList("files") != null) {
                        files = extras.getStringArrayList("files");
                    }
                    if (files == null || files.size() < 1) {
                        ToastUtils2.showShortToastResource(getSelf(), com.fenvolio.im.R.string.fail_to_get_img);
                        return;
                    }
                    List<ImageInfo2> batch2 = new ArrayList<>();
                    for (String fromDialog : files) {
                        ImageInfo2 entry2 = new ImageInfo2();
                        entry2.path = fromDialog;
                        batch2.add(entry2);
                    }
                    addImages(batch2);
                    return;
                }
                return;
            default:
                switch (requestCode) {
                    case 1002:
                        if (resultCode != 1004) {
                            return;
                        }
                        // Each returned ImageItem becomes an ImageInfo2 carrying only its path; an
                        // empty result adds nothing.
                        ArrayList<ImageItem> galleryPicks = (ArrayList) data.getSerializableExtra("extra_result_items");
                        if (galleryPicks != null) {
                            List<ImageInfo2> batch3 = new ArrayList<>();
                            for (ImageItem item : galleryPicks) {
                                ImageInfo2 entry3 = new ImageInfo2();
                                entry3.path = item.path;
                                batch3.add(entry3);
                            }
                            if (batch3.size() == 0) {
                                return;
                            }
                            addImages(batch3);
                            return;
                        }
                        return;
                    case 1003:
                        if (resultCode != 1005) {
                            return;
                        }
                        // The list is rebuilt in order from the items returned by the preview and,
                        // if it has fewer than nine, the placeholder is appended again. Example:
                        // four images plus placeholder with one deleted gives three returned, then
                        // three plus placeholder. Unlike addImages, the adapter is updated
                        // directly rather than through uiHandler.
                        ArrayList<ImageItem> previewItems = (ArrayList) data.getSerializableExtra("extra_image_items");
                        this.selectedImages.clear();
                        if (previewItems != null && previewItems.size() > 0) {
                            for (int idx = 0; idx < previewItems.size(); idx++) {
                                ImageInfo2 entry4 = new ImageInfo2();
                                entry4.path = previewItems.get(idx).path;
                                this.selectedImages.add(entry4);
                            }
                        }
                        if (this.selectedImages.size() < 9) {
                            ImageInfo2 placeholder = new ImageInfo2();
                            placeholder.ready = true;
                            this.selectedImages.add(placeholder);
                        }
                        this.imageAdapter.setAnswers(this.selectedImages);
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Wires the answer form (back, finish, title and description fields, camera, image grid, voice
     * record, play, delete) to listener classes. The VoiceRecorder is created only once, so a
     * repeated call keeps the same recorder but sets its listener again.
     */
    public void initAnswerListeners() {
        findViewById(com.fenvolio.im.R.id.title_back_1).setOnClickListener(new CloseClickListener(this));
        this.finishButtonFirst.setOnClickListener(new ShowImagePanelClickListener(this));
        this.answerTitleEdit.addTextChangedListener(new DescriptionTextWatcher(this));
        this.answerEdit.addTextChangedListener(new SummaryTextWatcher(this));
        this.answerEdit.setOnClickListener(new CreateTaskNormalToggleListener(this));
        this.cameraButton.setOnClickListener(new CreateTaskNormalPickImageListener(this));
        this.answerGridView.setOnItemClickListener(new CreateTaskNormalItemClickListener(this));
        this.voiceButton.setOnClickListener(new NormalRecordToggleListener(this));
        if (this.voiceRecorder == null) {
            this.voiceRecorder = new VoiceRecorder(getActivity(), 600);
        }
        this.voiceRecorder.setRecordListener(new VoiceRecordCallback(this));
        findViewById(com.fenvolio.im.R.id.rel_voice).setOnClickListener(new VoicePlayClickListener(this));
        findViewById(com.fenvolio.im.R.id.img_del).setOnClickListener(new DeleteClickListener(this));
        this.answerVoiceButton.setOnLongClickListener(new DeleteLongClickListener(this));
        findViewById(com.fenvolio.im.R.id.voice_press_bt).setOnTouchListener(new InputTouchListener(this));
    }

    /**
     * Wires the second section's back and finish buttons and the click on the field whose text
     * postTask sends as taskAnalytical.
     */
    public void initTitleListeners() {
        findViewById(com.fenvolio.im.R.id.title_back_2).setOnClickListener(new HideDropdownClickListener(this));
        findViewById(com.fenvolio.im.R.id.title_finish_2).setOnClickListener(new ShowPanelClickListener(this));
        this.answerInfoEdit.setOnClickListener(new ToggleClickListener(this));
    }

    /**
     * Wires the third section and sets the starting selection. Every class and group flag is set
     * on the subject's ClassData objects before the adapter receives them, so the adapter starts
     * with everything checked. updateTimeItems(null) then gives one shared slot with no class id.
     */
    public void initClassList() {
        findViewById(com.fenvolio.im.R.id.title_back_3).setOnClickListener(new HidePanelClickListener(this));
        this.finishButtonThird.setOnClickListener(new SubmitTaskClickListener(this));
        this.classChoiceText.setOnClickListener(new ClassStatusClickListener(this));
        // every class and group starts out selected
        for (ClassData iterator : this.subjectData.getClassList()) {
            iterator.isChoice = true;
            if (iterator.getGroupDataList() != null) {
                for (GroupData groupData : iterator.getGroupDataList()) {
                    groupData.isChoice = true;
                }
            }
        }
        this.classAdapter = new ClassTaskAdapter(this.subjectData.getClassList(), getApplicationContext(), this);
        this.classList.setAdapter(this.classAdapter);
        if (this.classAdapter.getSelectedCount() > 1) {
            this.classChoiceText.setVisibility(View.VISIBLE);
        } else {
            this.classChoiceText.setVisibility(View.GONE);
        }
        updateTimeItems(null);
    }

    /**
     * finishButtonFirst is shown only while the title field holds text.
     */
    public void updateFinishButton() {
        if (this.answerTitleEdit.getText().length() == 0) {
            this.finishButtonFirst.setVisibility(View.GONE);
        } else {
            this.finishButtonFirst.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the preview-and-delete screen with request code 1003, whose result onActivityResult
     * uses to replace selectedImages. Placeholders are left out. Because the placeholder is only
     * ever appended at the end, startIndex still points at the same image in the shorter list.
     */
    public void openImagePreview(List<ImageInfo2> photoList, int startIndex) {
        this.selectedPosition = startIndex;
        ArrayList<ImageItem> previewList = new ArrayList<>();
        for (ImageInfo2 entry : photoList) {
            if (!entry.ready) {
                ImageItem item = new ImageItem();
                item.path = entry.path;
                previewList.add(item);
            }
        }
        Intent previewIntent = new Intent(this, ImagePreviewDelActivity.class);
        // FLAG_ACTIVITY_NO_ANIMATION is paired with the zero transition below.
        previewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        previewIntent.putExtra("extra_image_items", previewList);
        previewIntent.putExtra("selected_image_position", startIndex);
        previewIntent.putExtra("extra_from_items", true);
        getActivity().startActivityForResult(previewIntent, 1003);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Opens a date-time picker titled tag_start_time, starting at now. DueDateAdjustListener
     * receives the tapped slot's position.
     */
    @Override
    public void onStartTimeClick(int position) {
        DateTimeDialog.TimePickerBuilder timeBuilder = new DateTimeDialog.TimePickerBuilder(getActivity()).setTitle(com.fenvolio.im.R.string.tag_start_time);
        timeBuilder.setOnDateSetListener(new DueDateAdjustListener(this, position));
        timeBuilder.create(System.currentTimeMillis()).show();
    }

    /**
     * Replaces timeItems and builds a new adapter on each call. A null or empty list gives one
     * slot with no class id and sets classChoiceText to tag_have_class. Otherwise each class gets
     * one slot with its id and name, in the given order. Every slot starts at the current time.
     */
    final void updateTimeItems(List<ClassData> testSlots) {
        this.timeItems = new ArrayList<>();
        if (testSlots == null || testSlots.size() == 0) {
            this.classChoiceText.setText(getResources().getString(com.fenvolio.im.R.string.tag_have_class));
            ListController.TimeSlot emptySlot = new ListController.TimeSlot();
            emptySlot.setStartTime(System.currentTimeMillis());
            this.timeItems.add(emptySlot);
        } else {
            Logger.warn("classList : 1");
            for (ClassData clazz : testSlots) {
                ListController.TimeSlot newItem = new ListController.TimeSlot();
                newItem.setStartTime(System.currentTimeMillis());
                newItem.setClassId(clazz.getClassId());
                newItem.setClassName(clazz.getClassName());
                this.timeItems.add(newItem);
            }
        }
        this.timeAdapter = new ListController(getActivity(), this.timeItems, this);
        this.timeList.setAdapter(this.timeAdapter);
    }

    /**
     * Same as onStartTimeClick, but for the end time, titled tag_end_time and handled by
     * DueTimeSetListener.
     */
    @Override
    public void onEndTimeClick(int position) {
        DateTimeDialog.TimePickerBuilder endTimeBuilder = new DateTimeDialog.TimePickerBuilder(getActivity()).setTitle(com.fenvolio.im.R.string.tag_end_time);
        endTimeBuilder.setOnDateSetListener(new DueTimeSetListener(this, position));
        endTimeBuilder.create(System.currentTimeMillis()).show();
    }

    /**
     * An empty description is replaced by tag_like_up when there are no attachments and by
     * tag_like_down when there are. taskAnalytical and resourceList are added only when present. A
     * JSON error is logged and net_error is shown, but the request still goes out with whatever
     * fields reached body. SubmitTaskCallback handles the reply.
     */
    final void postTask(String classJson, JSONArray attachments) {
        String taskTitle = this.answerTitleEdit.getText().toString();
        String taskDescription = this.answerEdit.getText().toString();
        String taskAnalytical = this.answerInfoEdit.getText().toString();
        if (taskDescription.length() == 0) {
            if (attachments == null) {
                taskDescription = getActivity().getResources().getString(com.fenvolio.im.R.string.tag_like_up);
            } else {
                taskDescription = getActivity().getResources().getString(com.fenvolio.im.R.string.tag_like_down);
            }
        }
        JSONObject body = new JSONObject();
        try {
            body.put("taskTitle", taskTitle);
            body.put("taskContent", taskDescription);
            if (taskAnalytical.length() != 0) {
                body.put("taskAnalytical", taskAnalytical);
            }
            if (attachments != null) {
                body.put("resourceList", attachments);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(getActivity(), com.fenvolio.im.R.string.net_error);
        }
        Logger.warn("classJson" + classJson);
        Logger.warn("bodyJson" + body.toString());
        HttpRequests.publishTask(getActivity(), -1, "", this.subjectData.getLessonId(), classJson, 3, body.toString(), 0, null, null, null, null, String.valueOf(this.allowCheckBox.isChecked() ? 1 : 0), new SubmitTaskCallback(this));
    }

    /**
     * Long presses in the photo pager do nothing.
     */
    @Override
    public void onItemLongClick(int i) {
    }

    /**
     * Closes the glance view and keeps only pager photos not marked selected. Example: five pager
     * photos with two marked gives three images plus placeholder. If every photo is marked,
     * selectedImages ends empty with no placeholder. previewImages is then reset to empty.
     */
    @Override
    public void onItemClick(int i) {
        this.glanceView.setVisibility(View.GONE);
        this.selectedImages = new ArrayList<>();
        for (PhotoPagerAdapter.PhotoItem image : this.previewImages) {
            if (!image.selected) {
                ImageInfo2 info = new ImageInfo2();
                info.path = image.url;
                this.selectedImages.add(info);
            }
        }
        if (this.selectedImages.size() > 0 && this.selectedImages.size() < 9) {
            ImageInfo2 info2 = new ImageInfo2();
            info2.ready = true;
            this.selectedImages.add(info2);
        }
        this.previewImages = new ArrayList<>();
        this.uiHandler.sendEmptyMessage(this.refreshWhat);
    }

    /**
     * Overload for uploads with no clip length; it passes a duration of 0.
     */
    final void uploadTaskFiles(String classJson, List<String> filePaths, boolean isFile) {
        uploadTaskFiles(classJson, filePaths, isFile, 0);
    }

    /**
     * Registers the login receiver before each upload, then uploads the paths. UploadCallback is
     * given isFile, the duration and classJson along with the reply.
     */
    private void uploadTaskFiles(String classJson, List<String> filePaths, boolean isFile, int duration) {
        registerLoginReceiver();
        HttpRequests.uploadImages(getActivity(), filePaths, new UploadCallback(this, isFile, duration, classJson));
    }

    /**
     * An empty or null input changes nothing but still sends the refresh message. When
     * selectedImages is null or empty, the passed list itself becomes selectedImages, so the
     * caller's list gets the placeholder appended. Otherwise the old placeholder is dropped, the
     * images appended, and a placeholder re-added only when the total is under nine. Example:
     * three images plus placeholder, add two gives 3, then 5, then 6 entries with the placeholder.
     */
    public void addImages(List<ImageInfo2> images) {
        if (images == null || images.size() == 0) {
            this.uiHandler.sendEmptyMessage(this.refreshWhat);
            return;
        }
        // a trailing "ready" item is the placeholder for adding more images, kept while fewer than 9
        if (this.selectedImages == null || this.selectedImages.size() == 0) {
            this.selectedImages = images;
            if (this.selectedImages.size() < 9) {
                ImageInfo2 info = new ImageInfo2();
                info.ready = true;
                this.selectedImages.add(info);
            }
        } else {
            if (this.selectedImages.get(this.selectedImages.size() - 1).ready) {
                this.selectedImages.remove(this.selectedImages.size() - 1);
            }
            this.selectedImages.addAll(images);
            if (this.selectedImages.size() < 9) {
                ImageInfo2 info2 = new ImageInfo2();
                info2.ready = true;
                this.selectedImages.add(info2);
            }
        }
        this.uiHandler.sendEmptyMessage(this.refreshWhat);
    }
}
