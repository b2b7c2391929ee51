/*
 * Answer screen for subjective questions that take typed text plus up to nine photos, shown either
 * as an editable form or as a read-only view of a server answer. restoreState builds the views,
 * then initLocalState fills localQuestion from a saved bundle or the server answer, and
 * fillFromLocal pushes its text and comma-joined image paths into the editor and refreshImages.
 * Every image change goes through refreshImages, which rewrites localQuestion's attachment fields
 * and compares the list with the pendingImages snapshot to set dirtyFlag. Submitting compresses
 * and uploads local photos before the answer is sent, and uploadCall holds the running request so
 * the cancel dialog and onDestroy can stop it.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.RequestApi;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.Preconditions;
import com.fenvolio.im.v3.utils.SpaceItemDecoration;
import com.fenvolio.im.v3.utils.TrimTextWatcher;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import top.zibin.luban.Luban;

/**
 * @description 解答题
 */
public class SubjectiveFragment extends DatikaBaseFragment implements AudioRecordContract, ImagePickerAdapter3By3.PickerActionListener {

    /**
     * Adapter for the answer's own image grid; the first refreshImages call creates it and later
     * calls reuse it.
     */
    protected ImagePickerAdapter3By3 imageAdapter;
    private RecyclerView imageRecycler;
    private RecyclerView imageRecyclerSub;
    private EditText answerEdit;
    private TextView answerText;
    private LinearLayout toolLayout;
    /**
     * Baseline image list that imagesChanged compares against; set by onSaveExtra and by
     * fillFromLocal for server-loaded answers.
     */
    private List<ImageItem> pendingImages;
    /**
     * Answer text captured together with pendingImages as part of the same baseline.
     */
    String pendingAnswer;
    /**
     * Host activity, cast in onAttach and cleared in onDetach.
     */
    private SubjectiveCallback subjectiveCallback;
    /**
     * Running upload request; non-null means an upload is in progress, which is what
     * confirmCancelUpload checks. CancelUploadConfirmListener and onDestroy cancel it and set it
     * to null.
     */
    Call uploadCall;

    /**
     * The host activity must implement this, which onAttach enforces; the camera button calls
     * onCameraRequested.
     */
    public interface SubjectiveCallback {
        void onCameraRequested();
    }

    /**
     * The null check covers read-only mode, where initRecordView is never called and the toolbar
     * is never inflated.
     */
    private void hideToolLayout() {
        if (toolLayout != null) {
            toolLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }
    }

    private void notifyCameraRequested() {
        if (subjectiveCallback != null) {
            subjectiveCallback.onCameraRequested();
        }
    }

    @Override
    protected long getQuestionId() {
        return smallQuesBean.getAsSubQuestionId();
    }

    /**
     * This question type has no blanks, so there is no fill-in list and syncFillBlank does
     * nothing.
     */
    @Override
    protected List<BlankItemBean> getFillInBlankList() {
        return null;
    }

    @Override
    void syncFillBlank() {
    }

    /**
     * Only an editable answer that is not marked as loaded from the server can be submitted, and
     * it needs typed text or at least one image that is still a local path.
     */
    @Override
    protected boolean isSubmittable() {
        if (!isEditable() || localQuestion == null || localQuestion.isFromWeb()) {
            return false;
        }
        return hasTextAnswer() || hasLocalImages();
    }

    /**
     * Local photos must be compressed and uploaded first, and CompressedImagesListener receives
     * the results. Without local photos the base class submits at once.
     */
    @Override
    protected void submitAnswer() {
        if (hasLocalImages()) {
            compressAndUpload(new CompressedImagesListener(this));
        } else {
            super.submitAnswer();
        }
    }

    /**
     * "2" is the same attachment type that refreshImages writes to localQuestion whenever images
     * are attached.
     */
    @Override
    protected String getAttachType() {
        return "2";
    }

    @Override
    protected void onBindExtra() {
        if (isEditable()) {
            initRecordView();
        }
    }

    /**
     * Takes the current answer as the change-detection baseline. With no attachment URLs, the
     * previous pendingImages is kept rather than cleared.
     */
    @Override
    protected void onSaveExtra() {
        pendingAnswer = localQuestion.getAnswerContent();
        String urls = localQuestion.getAttachUrl();
        if (TextUtils.isEmpty(urls)) return;
        pendingImages = toImageItems(Arrays.asList(urls.split(",")));
    }

    /**
     * Reuses the shared bottom toolbar with only the camera button shown: record, voice and submit
     * are hidden, and the camera's left margin is set to zero.
     */
    @Override
    public void initRecordView() {
        toolLayout = (LinearLayout) bottomStub.inflate();
        bottomLine.setVisibility(View.VISIBLE);
        View cameraView = toolLayout.findViewById(R.id.iv_camera);
        toolLayout.findViewById(R.id.bt_record).setVisibility(View.GONE);
        toolLayout.findViewById(R.id.iv_voice).setVisibility(View.GONE);
        cameraView.setVisibility(View.VISIBLE);
        toolLayout.findViewById(R.id.ll_submit).setVisibility(View.GONE);
        cameraView.setOnClickListener(this);
        ((LinearLayout.LayoutParams) cameraView.getLayoutParams()).leftMargin = 0;
        // Writing the params back makes the view apply the changed margin; editing the params
        // object alone does not trigger a new layout.
        cameraView.setLayoutParams(cameraView.getLayoutParams());
    }

    /**
     * Throws a RuntimeException if the host does not implement SubjectiveCallback, so
     * notifyCameraRequested can rely on the callback until onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof SubjectiveCallback)) {
            throw new RuntimeException(context.toString() + " must implement Callback");
        }
        subjectiveCallback = (SubjectiveCallback) context;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_camera) {
            notifyCameraRequested();
        }
    }

    /**
     * Passing true only cancels a running upload. It never shows the dialog or finishes the
     * activity while the fragment is being destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        confirmCancelUpload(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        subjectiveCallback = null;
    }

    /**
     * The preview's edit flag is isEditable(), so read-only answers open a view-only preview.
     */
    @Override
    public void onItemClick(View view, int position) {
        boolean isCompleted = isEditable();
        openImagePreview(position, imageAdapter.getSelectedItems(), "_1", isCompleted);
    }

    /**
     * True for a server-loaded answer once dirtyFlag has been set.
     */
    @Override
    protected boolean isReadOnly() {
        return localQuestion != null && localQuestion.isFromWeb() && dirtyFlag;
    }

    /**
     * Arguments go through setArguments, so the system keeps them when it re-creates the fragment.
     */
    public static SubjectiveFragment newInstance(Bundle extras) {
        SubjectiveFragment fragment = new SubjectiveFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Restores localQuestion from the bean serialized under "saved_state_local_ans". For a
     * server-loaded answer, onSaveExtra retakes the baseline first, so dirtyFlag is measured
     * against the restored content.
     */
    private void restoreLocalState(Bundle stateBundle) {
        localQuestion = (LocalQuestionBean) stateBundle.getSerializable("saved_state_local_ans");
        if (localQuestion == null) return;
        if (localQuestion.isFromWeb()) {
            onSaveExtra();
        }
        fillFromLocal();
    }

    /**
     * Compares paths in order with pendingImages, treating null as empty. E.g. [a, b] vs [a, c] is
     * changed at index 1, null vs [] is unchanged, and [a, b] vs [b, a] is changed because order
     * matters.
     */
    private boolean imagesChanged(List<ImageItem> newImages) {
        int oldSize = pendingImages == null ? 0 : pendingImages.size();
        int newSize = newImages == null ? 0 : newImages.size();
        if (oldSize != newSize) return true;
        if (newSize == 0) return false;
        for (int i = 0; i < oldSize; i++) {
            if (!newImages.get(i).path.equals(pendingImages.get(i).path)) return true;
        }
        return false;
    }

    /**
     * With true, it silently cancels and drops any running upload. With false and an upload
     * running, it asks in a dialog stored in the session, so that both button listeners can clear
     * it; with no upload, it finishes the activity.
     */
    @Override
    public void confirmCancelUpload(boolean isUploading) {
        if (isUploading) {
            if (uploadCall != null) {
                uploadCall.cancel();
                uploadCall = null;
            }
        } else {
            if (uploadCall != null) {
                SessionManager.getSession(C2HW_Application.getAppContext()).dialog =
                        new CommonDialog.DialogBuilder(getActivity())
                                .setMessage("是否取消上传任务")
                                .setNegativeButton("否", new KeepUploadDialogListener(this))
                                .setPositiveButton("是", new CancelUploadConfirmListener(this))
                                .create();
                SessionManager.getSession(C2HW_Application.getAppContext()).dialog.show();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Rebuilds the answer area on each call, so earlier views are removed first.
     */
    @Override
    public void restoreState(Bundle extras) {
        super.restoreState(extras);
        contentLayout.removeAllViews();
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout contentView;
        if (isEditable()) {
            // The vertical editor layout is used on screens that are not large and on notched
            // screens; only large screens without a notch get the other layout.
            if (!ScreenUtils.isLargeScreen(getContext()) || ScreenUtils.isNotchScreen()) {
                contentView = (RelativeLayout) getLayoutInflater().inflate(
                        R.layout.layout_datika_subjective_edittext_ver, contentLayout, false);
            } else {
                contentView = (RelativeLayout) getLayoutInflater().inflate(
                        R.layout.layout_datika_subjective_edittext, contentLayout, false);
            }
            answerEdit = contentView.findViewById(R.id.et_answer);
            imageRecycler = contentView.findViewById(R.id.rv_img);
            imageRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // TrimTextWatcher is added first, so TextView calls it before SubjectiveAnswerWatcher
            // on every edit.
            answerEdit.addTextChangedListener(new TrimTextWatcher(answerEdit));
            answerEdit.addTextChangedListener(new SubjectiveAnswerWatcher(this));
        } else {
            // In the read-only view, rv_img shows the submitted images from attach2Url, and
            // rv_img2 with its two labels shows the attachUrl images that differ from them.
            contentView = (RelativeLayout) getLayoutInflater().inflate(
                    R.layout.layout_datika_subjective_textview, contentLayout, false);
            answerText = contentView.findViewById(R.id.tv_answer);
            imageRecycler = contentView.findViewById(R.id.rv_img);
            imageRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
            TextView imageLabel = contentView.findViewById(R.id.tex_yuantu);
            TextView markLabel = contentView.findViewById(R.id.tex_pigai);
            imageRecyclerSub = contentView.findViewById(R.id.rv_img2);
            imageRecyclerSub.setLayoutManager(new GridLayoutManager(getContext(), 3));
            TextView retryButton = contentView.findViewById(R.id.tv_reedit);
            if (!CommonUtils.isListEmpty(getStudentAnswers())) {
                DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean studentAnswer =
                        getCurrentStudentAnswer();
                if (studentAnswer != null) {
                    String text = studentAnswer.getContent();
                    answerText.setText(text);
                    // The re-edit button shows only for status 5 combined with an answer of type
                    // 2.
                    if (quesStatus == 5 && studentAnswer.getType() == 2) {
                        retryButton.setVisibility(View.VISIBLE);
                    } else {
                        retryButton.setVisibility(View.GONE);
                    }
                    // Wraps the server answer in a local answer flagged as from the server, so
                    // fillFromLocal renders it the same way as restored state.
                    localQuestion = new LocalQuestionBean();
                    localQuestion.setFromWeb(true);
                    localQuestion.setQuestionId(getQuestionId());
                    localQuestion.setAnswerContent(text);
                    localQuestion.setMistakeReason(studentAnswer.getMistakeReason());
                    String submitUrls = studentAnswer.getAttach2Url();
                    if (!TextUtils.isEmpty(submitUrls)) {
                        localQuestion.setAttachUrl(submitUrls);
                        imageRecycler.setVisibility(View.VISIBLE);
                    }
                    String originalUrls = studentAnswer.getAttachUrl();
                    if (!TextUtils.isEmpty(originalUrls)) {
                        imageRecyclerSub.setVisibility(View.VISIBLE);
                        imageLabel.setVisibility(View.VISIBLE);
                        markLabel.setVisibility(View.VISIBLE);
                        List<String> originalList = Arrays.asList(originalUrls.split(","));
                        // Index i is read from both lists; an original with no submitted
                        // counterpart at that index counts as changed.
                        List<String> submittedList = TextUtils.isEmpty(submitUrls)
                                ? new ArrayList<String>() : Arrays.asList(submitUrls.split(","));
                        List<String> changedImages = new ArrayList<>();
                        // E.g. originals [a, b, c] with submitted [a, x] give changed images [b,
                        // c]. Identical lists hide the second grid and both labels.
                        for (int i = 0; i < originalList.size(); i++) {
                            if (i >= submittedList.size() || !originalList.get(i).equals(submittedList.get(i))) {
                                changedImages.add(originalList.get(i));
                            }
                        }
                        if (changedImages.size() > 0) {
                            setupSubImages(toImageItems(changedImages));
                        } else {
                            imageRecyclerSub.setVisibility(View.GONE);
                            imageLabel.setVisibility(View.GONE);
                            markLabel.setVisibility(View.GONE);
                        }
                    } else {
                        imageRecyclerSub.setVisibility(View.GONE);
                        imageLabel.setVisibility(View.GONE);
                        markLabel.setVisibility(View.GONE);
                    }
                    fillFromLocal();
                }
            } else {
                imageLabel.setVisibility(View.GONE);
                markLabel.setVisibility(View.GONE);
            }
        }
        // Runs last because fillFromLocal writes into answerEdit or answerText and imageRecycler,
        // which are assigned above.
        contentLayout.addView(contentView);
        initLocalState(extras);
    }

    /**
     * Fills the second, read-only grid with adding disabled, three columns and 16 dp spacing; taps
     * go to SubjectiveImageClickListener with the same image list.
     */
    public void setupSubImages(List<ImageItem> images) {
        ImagePickerAdapter3By3 adapter = new ImagePickerAdapter3By3(getContext(), images, 3);
        adapter.setAddDisabled(true);
        adapter.setPickerListener(new SubjectiveImageClickListener(this, images));
        imageRecyclerSub.setAdapter(adapter);
        int spacing = DensityUtil2.dpToPx(getContext(), 16.0F);
        imageRecyclerSub.addItemDecoration(new SpaceItemDecoration(spacing, 3));
    }

    /**
     * The editor gets ten lines when no images are shown and one line when the image grid is
     * visible.
     */
    private void setEditMinLines(boolean needExpand) {
        if (needExpand) {
            answerEdit.setMinLines(10);
        } else {
            answerEdit.setMinLines(1);
        }
    }

    /**
     * Any non-null bundle is treated as saved state. Otherwise only editable questions with server
     * answers are prefilled: status 0 takes the second student answer, and any other status takes
     * the current one.
     */
    protected void initLocalState(Bundle stateBundle) {
        if (stateBundle != null) {
            restoreLocalState(stateBundle);
        } else if (isEditable() && !CommonUtils.isListEmpty(getStudentAnswers())) {
            DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean answer = null;
            if (quesStatus == 0) {
                answer = getSecondStudentAnswer();
            } else {
                answer = getCurrentStudentAnswer();
            }
            if (answer == null) return;
            String text = answer.getContent();
            localQuestion = new LocalQuestionBean();
            localQuestion.setFromWeb(true);
            localQuestion.setQuestionId(getQuestionId());
            localQuestion.setAnswerContent(text);
            localQuestion.setMistakeReason(answer.getMistakeReason());
            String urls = answer.getAttach2Url();
            if (!TextUtils.isEmpty(urls)) {
                localQuestion.setAttachUrl(urls);
            }
            fillFromLocal();
            // Reset after filling, so loading the server answer into the editor does not count as
            // a change.
            dirtyFlag = false;
        }
    }

    /**
     * Appends the delimiter after every path, then drops the last character, so it fits a
     * one-character delimiter; e.g. [a, b] with "," gives "a,b". refreshImages calls it only with
     * a non-empty list.
     */
    String joinPaths(List<String> paths, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (String path : paths) {
            sb.append(path);
            sb.append(delimiter);
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Caps the picker at the slots left out of nine; e.g. 4 images allow 5 more. The activity
     * starts the picker with request code 1002, so the result arrives in the activity's
     * onActivityResult.
     */
    @Override
    public void onAddClick() {
        ImagePicker.getInstance().setSelectLimit(9 - imageAdapter.getImageCount());
        Intent intent = new Intent(getContext(), ImageGridActivity.class);
        getActivity().startActivityForResult(intent, 1002);
    }

    /**
     * Entry point for newly picked images, and it always recomputes dirtyFlag.
     */
    public void setImages(List<ImageItem> images, boolean replace) {
        refreshImages(images, replace, true);
    }

    /**
     * Central image update: normalizes server URLs, creates or updates the adapter, and mirrors
     * the adapter's items into localQuestion. It also toggles the toolbar and editor height,
     * scrolls to the bottom after one second, and optionally recomputes dirtyFlag.
     */
    public void refreshImages(List<ImageItem> images, boolean replace, boolean checkChanged) {
        if (!CommonUtils.isListEmpty(images)) {
            for (ImageItem item : images) {
                String path = item.path;
                // When isHttpUrl accepts the part before the last dot and that part ends in "_1",
                // the suffix is removed; e.g. a remote "p_1.jpg" becomes "p.jpg". Other paths are
                // left alone.
                String prefix = path.substring(0, path.lastIndexOf("."));
                if (isHttpUrl(prefix) && prefix.endsWith("_1")) {
                    item.path = item.path.replace("_1.", ".");
                }
            }
        }
        // The first call creates the adapter with these images; later calls replace or append
        // them.
        if (imageAdapter == null) {
            imageAdapter = new ImagePickerAdapter3By3(getContext(), images, 3);
            if (!isEditable()) {
                imageAdapter.setAddDisabled(true);
            }
            imageAdapter.setPickerListener(this);
            imageRecycler.setAdapter(imageAdapter);
            int spacing = DensityUtil2.dpToPx(getContext(), 16.0F);
            imageRecycler.addItemDecoration(new SpaceItemDecoration(spacing, 3));
        } else {
            if (replace) {
                imageAdapter.setItems(images);
            } else {
                imageAdapter.addItems(images);
            }
            imageAdapter.notifyDataSetChanged();
        }
        // Images can arrive before any answer exists, so a bare local answer is created to hold
        // them.
        if (localQuestion == null) {
            localQuestion = new LocalQuestionBean();
            localQuestion.setQuestionId(getQuestionId());
        }
        // The attachment fields follow the adapter rather than the images argument, so an append
        // still records every image. An empty adapter clears them to "" for server answers and to
        // null for local ones.
        List<ImageItem> selected = imageAdapter.getSelectedItems();
        if (selected == null || selected.size() == 0) {
            if (localQuestion.isFromWeb()) {
                localQuestion.setAttachUrl("");
                localQuestion.setAttachType("");
            } else {
                localQuestion.setAttachUrl(null);
                localQuestion.setAttachType(null);
            }
        } else {
            List<String> paths = toPathList(selected);
            String joined = joinPaths(paths, ",");
            localQuestion.setAttachUrl(joined);
            localQuestion.setAttachType("2");
        }
        new ArrayList<>();
        // With no images, the camera toolbar returns, the grid hides and the editor grows to ten
        // lines.
        if (imageAdapter.getImageCount() == 0) {
            showToolLayout();
            imageRecycler.setVisibility(View.GONE);
            setEditMinLines(true);
        } else {
            imageRecycler.setVisibility(View.VISIBLE);
            if (isEditable()) {
                hideToolLayout();
                setEditMinLines(false);
            }
        }
        // ScrollToBottomTask runs one second later on a Handler bound to the calling thread's
        // Looper.
        new Handler().postDelayed(new ScrollToBottomTask(this), 1000);
        // Pass false when the images passed in are the baseline itself, as fillFromLocal does for
        // server answers.
        if (checkChanged) {
            dirtyFlag = imagesChanged(images);
        }
    }

    /**
     * Every URL must be an existing file or contain "http"; otherwise a toast ends the method
     * before the loading indicator shows. Only existing local files are compressed, and remote
     * URLs are skipped here.
     */
    private void compressAndUpload(UploadCallback uploadCallback) {
        if (localQuestion == null) return;
        String urls = localQuestion.getAttachUrl();
        // An empty attachment URL fails this check before the split below.
        Preconditions.checkState(!TextUtils.isEmpty(localQuestion.getAttachUrl()), "文件不存在");
        final ArrayList<String> results = new ArrayList<>();
        ArrayList<String> localPaths = new ArrayList<>();
        List<String> urlList = Arrays.asList(urls.split(","));
        if (urlList != null && urlList.size() > 0) {
            for (int i = 0; i < urlList.size(); i++) {
                if (!RequestApi.fileExists(urlList.get(i)) && !urlList.get(i).contains("http")) {
                    ToastUtils2.showShortToast(getActivity(), "图片未找到");
                    return;
                }
            }
        }
        showLoading();
        for (String item : urlList) {
            if (fileExists(item)) {
                localPaths.add(item);
            }
        }
        // A one-element array starting at the number of local files, shared by every
        // ImageCompressCallback together with the results list.
        final int[] successCount = {localPaths.size()};
        for (String path : localPaths) {
            Luban.with(getContext())
                    .load(new File(path))
                    .setCompressListener(new ImageCompressCallback(this, results, successCount, uploadCallback))
                    .launch();
        }
    }

    /**
     * With no paths, only the JSON answer is posted. Otherwise every path must exist, or onError
     * reports it and nothing is sent; then upload info for the answer-sheet file is fetched, and
     * SubjectiveAttachCallback continues with the paths.
     */
    void submitAnswerSheet(ArrayList<String> paths) {
        if (CommonUtils.isListEmpty(paths)) {
            submitJsonAnswer();
            return;
        }
        if (paths != null && paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                if (!RequestApi.fileExists(paths.get(i))) {
                    Logger.verbose("答题卡图片未找到");
                    onError(CallbackWrapper.wrapMessage("图片未找到"));
                    return;
                }
            }
        }
        AuthApi.getUploadAttachInfo("answerSheetImageFile", new ApiCallback(new SubjectiveAttachCallback(this, paths)));
    }

    /**
     * Posts the body from buildSubmitJson, and this fragment receives the result through
     * ApiCallback.
     */
    final void submitJsonAnswer() {
        AuthApi.postJsonToEndpoint(buildSubmitJson(), new ApiCallback(this));
    }

    /**
     * Wraps each URL in an ImageItem that has only its path set.
     */
    private ArrayList<ImageItem> toImageItems(List<String> urls) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String url : urls) {
            ImageItem item = new ImageItem();
            item.path = url;
            items.add(item);
        }
        return items;
    }

    /**
     * Receives the list of paths produced by the upload step.
     */
    interface UploadCallback {
        void onUploaded(ArrayList<String> paths);
    }

    /**
     * Requires initRecordView to have inflated toolLayout.
     */
    private void showToolLayout() {
        toolLayout.setVisibility(View.VISIBLE);
    }

    private ArrayList<String> toPathList(List<ImageItem> items) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : items) {
            paths.add(item.path);
        }
        return paths;
    }

    /**
     * True only when the grid is visible and has items, and at least one attachment is still a
     * local path.
     */
    private boolean hasLocalImages() {
        return imageRecycler != null && imageRecycler.getVisibility() == View.VISIBLE
                && imageRecycler.getAdapter() != null && imageRecycler.getAdapter().getItemCount() > 0
                && hasLocalAttachments();
    }

    /**
     * Any entry not starting with "http" counts as local; e.g. one remote URL plus
     * "/storage/b.jpg" gives true, while only remote URLs give false.
     */
    private boolean hasLocalAttachments() {
        if (localQuestion == null) return false;
        String urls = localQuestion.getAttachUrl();
        List<String> urlList = Arrays.asList(urls.split(","));
        for (String url : urlList) {
            if (!url.startsWith("http")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads answerEdit, which exists only in editable mode; isSubmittable checks isEditable before
     * calling this.
     */
    private boolean hasTextAnswer() {
        String text = answerEdit.getText().toString();
        return !TextUtils.isEmpty(text);
    }

    /**
     * Copies the answer text into the editor or the read-only text, then loads the comma-split
     * URLs into the grid. A server-loaded answer also becomes the pendingAnswer and pendingImages
     * baseline and skips the dirty check, since its images equal that baseline; a local answer
     * recomputes dirtyFlag.
     */
    private void fillFromLocal() {
        if (localQuestion == null) return;
        String urls = localQuestion.getAttachUrl();
        String text = localQuestion.getAnswerContent();
        if (!TextUtils.isEmpty(text)) {
            if (isEditable()) {
                answerEdit.setText(text);
            } else {
                answerText.setText(text);
            }
        }
        // With no attachment URLs the method ends here, before applyMistakeReason.
        if (TextUtils.isEmpty(urls)) return;
        ArrayList<ImageItem> items = toImageItems(Arrays.asList(urls.split(",")));
        boolean skipDirtyCheck = true;
        if (localQuestion.isFromWeb()) {
            pendingAnswer = text;
            pendingImages = items;
            skipDirtyCheck = false;
        }
        refreshImages(items, true, skipDirtyCheck);
        applyMistakeReason();
    }
}
