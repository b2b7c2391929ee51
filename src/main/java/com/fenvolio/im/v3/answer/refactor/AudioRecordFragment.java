/*
 * Answers one question with a recorded voice clip instead of typed text. For editable questions,
 * initRecordView builds the bottom record bar and sends button touches to RecordTouchListener,
 * whose recorder callback ends in showVoiceAnswer. That method stores the path and duration in the
 * shared localQuestion and replaces the content area with a playable clip; clearVoiceAnswer undoes
 * this. submitAnswer uploads the clip only while isSubmittable finds the file on disk. A previous
 * answer is rebuilt by loadInitialAnswer, either from the saved bundle or from the server's
 * student answers.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.dialog.CommonDialog;
import okhttp3.Call;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.Preconditions;
import com.ilike.voicerecorder.widget.VoicePlayer;
import com.ilike.voicerecorder.widget.VoiceRecorderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioRecordFragment extends DatikaBaseFragment implements AudioRecordContract {

    private LinearLayout recordLayout;
    private Button recordButton;

    /**
     * Looked up in initRecordView; RecordTouchListener passes record-button touches to it.
     */
    VoiceRecorderView voiceRecorder;
    /**
     * Created on first tap by VoicePlayClickListener; getInputReason stops it and onDetach drops
     * it.
     */
    VoicePlayer voicePlayer;
    /**
     * confirmCancelUpload treats null as no upload running.
     */
    Call uploadTask;

    /**
     * The given bundle becomes the fragment's arguments.
     */
    public static AudioRecordFragment newInstance(Bundle savedInstanceState) {
        AudioRecordFragment fragment = new AudioRecordFragment();
        fragment.setArguments(savedInstanceState);
        return fragment;
    }

    /**
     * Only editable questions get the record bar; others just show any stored clip.
     */
    @Override
    protected void onBindExtra() {
        if (isEditable()) {
            initRecordView();
        }
    }

    /**
     * Stops playback if a player exists; runs on clear, on detach and when the page is hidden, so
     * no clip keeps playing off-screen.
     */
    public void getInputReason() {
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
    }

    @Override
    public void initRecordView() {
        // A ViewStub inflates only once, so initRecordView must not run twice for the same view.
        recordLayout = (LinearLayout) bottomStub.inflate();
        bottomLine.setVisibility(View.VISIBLE);
        recordButton = (Button) recordLayout.findViewById(R.id.bt_record);
        View questionBack = recordLayout.findViewById(R.id.iv_voice);
        // The shared bottom bar is trimmed down to the record button: the voice icon loses its
        // left margin and click handler, and the camera, submit and back controls are hidden.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) questionBack.getLayoutParams();
        params.leftMargin = 0;
        questionBack.setLayoutParams(params);
        recordLayout.findViewById(R.id.iv_camera).setVisibility(View.GONE);
        questionBack.setOnClickListener(null);
        recordButton.setVisibility(View.VISIBLE);
        recordLayout.findViewById(R.id.ll_submit).setVisibility(View.GONE);
        recordLayout.findViewById(R.id.tv_back).setVisibility(View.GONE);
        recordLayout.findViewById(R.id.tv_submit).setVisibility(View.GONE);

        voiceRecorder = (VoiceRecorderView) getView().findViewById(R.id.voice_recorder);
        // Without a recorder view in the layout, the record button stays visible but gets no touch
        // or click handler.
        if (voiceRecorder == null) return;
        voiceRecorder.setShowMoveUpToCancelHint("向上滑动，取消发送");
        voiceRecorder.setShowReleaseToCancelHint("松开手指，取消发送");
        recordButton.setOnTouchListener(new RecordTouchListener(this));

        recordButton.setOnClickListener(this);
    }

    /**
     * True for a server-loaded answer whose URL has been emptied, which is the state
     * clearVoiceAnswer leaves behind.
     */
    @Override
    protected boolean isReadOnly() {
        return localQuestion != null
                && localQuestion.isFromWeb()
                && localQuestion.getAttachUrl().equals("");
    }

    @Override
    protected boolean isSubmittable() {
        // A stored path whose file no longer exists counts as unanswered.
        if (isEditable()) {
            // 未作答
            if (localQuestion == null
                    || TextUtils.isEmpty(localQuestion.getAttachUrl())
                    || !fileExists(localQuestion.getAttachUrl()))
                return false;
            else
                return true;
        }
        return false;
    }

    @Override
    protected void submitAnswer() {
        // With a local clip, submitting means uploading it; otherwise the base class handles
        // submission.
        if (isSubmittable()) {
            uploadVoiceFile();
        } else {
            super.submitAnswer();
        }
    }

    /**
     * checkState aborts before any request if the file is gone; the upload-info request is made
     * under the key "answerSheetVoiceFile", and UploadCallback continues with the one-path list.
     */
    private void uploadVoiceFile() {
        if (localQuestion == null) return;
        showLoading();

        String voicePath = localQuestion.getAttachUrl();
        Preconditions.checkState(new File(voicePath).exists(), "录音文件不存在");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(voicePath);

        AuthApi.getUploadAttachInfo("answerSheetVoiceFile", new ApiCallback(new UploadCallback(this, paths)));
    }

    @Override
    protected long getQuestionId() {
        return smallQuesBean.getAsSubQuestionId();
    }

    @Override
    protected String getAttachType() {
        // "1" marks voice answers: showVoiceAnswer sets it, and loadInitialAnswer accepts only
        // server answers of this type.
        return "1";
    }

    @Override
    protected List<BlankItemBean> getFillInBlankList() {
        return null;
    }

    @Override
    void syncFillBlank() {
    }

    /**
     * Creates localQuestion if needed, so a fresh recording starts a local, non-web answer.
     */
    void showVoiceAnswer(String voicePath, int voiceTime) {
        if (localQuestion == null) {
            localQuestion = new LocalQuestionBean();
            localQuestion.setQuestionId(getQuestionId());
        }
        localQuestion.setAttachUrl(voicePath);
        localQuestion.setAttachType("1");
        localQuestion.setVoiceDuration(voiceTime);

        contentLayout.removeAllViews();
        if (recordLayout != null) {
            recordLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }
        View view = getLayoutInflater().inflate(R.layout.v3_datika_add_voice, contentLayout, false);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(view);
        LinearLayout layoutVoice = (LinearLayout) view.findViewById(R.id.ll_answer_voice);
        ImageView ivVoice = (ImageView) view.findViewById(R.id.iv_answer_voice);
        TextView tvVoice = (TextView) view.findViewById(R.id.tv_answer_voice);

        tvVoice.setText(CommonUtils.formatDuration((long) voiceTime));
        ViewGroup.LayoutParams layoutParams = layoutVoice.getLayoutParams();
        // The chained assignment sets 200dp and keeps it in calcWidth. For example, if 1dp is 3px
        // on a 1080px-wide small screen, 600 > 1080*2/5 - 300 = 132, so the width becomes 132px.
        int calcWidth = layoutParams.width = DensityUtil2.dpToPx(getContext(), 200.0F);
        if (!ScreenUtils.isLargeScreen(getContext()) || ScreenUtils.isNotchScreen()) {
            int availableWidth = (ScreenUtils.getScreenWidth(getContext()) * 2 / 5) - DensityUtil2.dpToPx(getContext(), 100.0F);
            if (calcWidth > availableWidth)
                layoutParams.width = availableWidth;
        }
        layoutVoice.setLayoutParams(layoutParams);
        layoutVoice.setOnClickListener(new VoicePlayClickListener(this, ivVoice, voicePath));

        // Only editable answers can be deleted; elsewhere the delete icon is hidden.
        if (isEditable())
            ((ImageView) view.findViewById(R.id.iv_del_voice)).setOnClickListener(new AudioDeleteClickListener(this));
        else
            view.findViewById(R.id.iv_del_voice).setVisibility(View.GONE);
    }

    /**
     * recordLayout exists here because the delete icon is wired only when the question is
     * editable, which is when onBindExtra inflates the bar.
     */
    final void clearVoiceAnswer() {
        contentLayout.removeAllViews();
        recordLayout.setVisibility(View.VISIBLE);
        // A server answer keeps its bean with the fields emptied, so the removal is still known; a
        // local-only answer simply drops the bean.
        if (localQuestion != null && localQuestion.isFromWeb()) {
            localQuestion.setAttachUrl("");
            localQuestion.setAttachType("");
            localQuestion.setVoiceDuration(null);
        } else {
            localQuestion = null;
        }
        getInputReason();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true cancels any upload without showing the confirmation dialog.
        confirmCancelUpload(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (voicePlayer != null) {
            getInputReason();
            voicePlayer = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops playback when the page is swiped away.
        if (!isVisibleToUser) {
            getInputReason();
        }
    }

    @Override
    public void confirmCancelUpload(boolean cancel) {
        // Three cases: true cancels silently; false with an upload in flight asks the user ("No"
        // goes to RecordCancelListener, "Yes" to CancelUploadClickListener); false with no upload
        // closes the activity.
        if (cancel) {
            if (uploadTask != null) {
                uploadTask.cancel();
                uploadTask = null;
            }
        } else if (uploadTask != null) {
            SessionManager.getSession(C2HW_Application.getAppContext()).dialog =
                    new CommonDialog.DialogBuilder(getActivity())
                            .setMessage("是否取消上传任务")
                            .setNegativeButton("否", new RecordCancelListener(this))
                            .setPositiveButton("是", new CancelUploadClickListener(this))
                            .create();
            SessionManager.getSession(C2HW_Application.getAppContext()).dialog.show();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Rebuilds the voice view from the bundle, or from the server answers if the bundle is
        // null.
        loadInitialAnswer(savedInstanceState);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        // The key "saved_state_local_ans" holds the whole serialized LocalQuestionBean.
        localQuestion = (LocalQuestionBean) savedInstanceState.getSerializable("saved_state_local_ans");
        if (localQuestion == null) return;
        showSavedVoice();
    }

    private void showSavedVoice() {
        String voicePath = localQuestion.getAttachUrl();
        // A cleared answer has an empty path, so its null duration is never unboxed below.
        if (TextUtils.isEmpty(voicePath)) return;
        showVoiceAnswer(voicePath, localQuestion.getVoiceDuration().intValue());

        // Runs after the clip view exists, so the mistake reason is shown along with the restored
        // clip.
        applyMistakeReason();
    }

    protected void loadInitialAnswer(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreSavedState(savedInstanceState);
        } else {
            // Nothing to show when there are no student answers.
            if (CommonUtils.isListEmpty(getStudentAnswers())) return;
            DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean answer =
                    quesStatus == 0 ? getSecondStudentAnswer() : getCurrentStudentAnswer();
            if (answer == null) return;
            // The server answer keeps its remote attach2Url as the path and is marked fromWeb, so
            // isSubmittable's file check and clearVoiceAnswer treat it as a server answer.
            if (answer.getAttachType().equals("1")) {
                localQuestion = new LocalQuestionBean();
                localQuestion.setFromWeb(true);
                localQuestion.setQuestionId(getQuestionId());
                localQuestion.setAttachUrl(answer.getAttach2Url());
                localQuestion.setAttachType("1");
                localQuestion.setVoiceDuration((int) answer.getVoiceDuration());
                localQuestion.setMistakeReason(answer.getMistakeReason());

                showSavedVoice();
            }
        }
    }

    /**
     * Callback pair for the start and cancel of a recording.
     */
    public interface RecordActionListener {
        void onRecordStart();

        void onRecordCancel();
    }
}
