/*
 * Base for an editing screen where the user answers with text, an optional title, and either
 * picked images or one recorded voice clip. initViews binds the shared views, wires listeners and
 * finally sets viewInitialized, which several UI methods check before touching views. Images and
 * voice exclude each other: a shown voice answer hides the image list and disables the voice and
 * camera icons, and a non-empty image list disables them too. buildAnswer reads which container is
 * visible to choose the answer type. Subclasses override usesTitle, isVoiceOnly, isCameraAllowed
 * and isSubmitHidden, and the host Activity must implement EditCallback.
 */
package com.fenvolio.im.v3.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.media.VoiceRecorder;
import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.utils.AudioRecorder;
import com.fenvolio.im.v3.utils.CollectionFilter;
import com.fenvolio.im.v3.utils.Preconditions;
import com.fenvolio.im.v3.utils.SpaceItemDecoration;
import com.fenvolio.im.v3.utils.VoicePlayer;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含录音,拍照功能的基类
 */

public abstract class EditBaseFragment extends BaseFragment implements View.OnClickListener, ImagePickerAdapter3By3.PickerActionListener {

    /**
     * Values for AnswerData2.type set by buildAnswer; an answer with neither images nor voice
     * shown keeps the int default 0.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    /**
     * 60 * 10 * 1000 ms is 600000 ms, ten minutes, the same delay VoiceRecordTouchListener passes
     * as a literal when a press begins.
     */
    private static final long RECORD_TIMEOUT = 60 * 10 * 1000;
    /**
     * Static and bound to the main looper, so tasks posted from any instance or thread run on the
     * UI thread.
     */
    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    protected LinearLayout voiceLayout;// 语音答案容器
    private View divider;// 标题与答案的间隔线
    protected LinearLayout bottomBar;// 工具条
    NestedScrollView scrollView;
    private ImageView voiceIcon, cameraIcon;// 语音,拍照按钮
    TextView submitText;// 提交按钮
    private TextView backText;// 返回按钮
    private LinearLayout submitLayout;
    Button recordButton;// 录音按钮
    ImageView recordIndicator;// 录音音量
    private LinearLayout answerVoiceLayout;// 答案语音容器
    protected EditText answerEdit;// 答案编辑框
    protected EditText titleEdit;// 标题框
    ImageView answerVoiceIcon;// 答案语音按钮
    private ImageView deleteVoiceButton;// 删除录音
    protected TextView answerVoiceText;// 答案语音文本
    private String playingPath;// 正在播放的音频
    /**
     * Taken from answerVoiceIcon when playback starts; stopped by toggleVoicePlayback or by
     * PlaybackProgressListener near the end of the track.
     */
    AnimationDrawable voiceAnimation;// 播放音频动画

    /**
     * Opens the preview at the tapped position, giving the adapter's selection both to the
     * ImagePicker singleton and as extras; the casts need getSelectedItems to return an ArrayList.
     * The host Activity receives the result under request code 1003, and the no-animation flag
     * plus overridePendingTransition(0, 0) suppress the transition.
     */
    @Override
    public void onItemClick(View view, int position) {
        ImagePicker.getInstance().setSelectedImages((ArrayList<ImageItem>) imageAdapter.getSelectedItems());
        Intent intent = new Intent(getContext(), ImagePreviewDelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getSelectedItems());
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        getActivity().startActivityForResult(intent, 1003);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Answer value built by buildAnswer: paths holds the image paths or the single voice path, and
     * duration is filled only for voice.
     */
    public static class AnswerData2 {
        @ATTACH_TYPE
        public int type;
        List<String> paths;

        /**
         * Returns the paths that LocalFilePredicate accepts, as collected by CollectionFilter;
         * removeUploaded depends on this selection.
         */
        public List<String> getLocalPaths() {
            return CollectionFilter.filter(paths, new LocalFilePredicate(this));
        }

        /**
         * Stops at the first path that is neither empty nor starting with "http": for ["http…",
         * "", "/a.jpg"] the third entry returns true, while a null or empty list returns false.
         */
        public boolean hasLocalPaths() {
            if (paths != null && paths.size() > 0) {
                for (String s : paths) {
                    // 跳过空路径与网络地址
                    if (TextUtils.isEmpty(s) || s.startsWith("http")) {
                        continue;
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * Keeps only the paths getLocalPaths does not return; removeAll drops every copy of each,
         * and paths must be non-null because removeAll is called on it.
         */
        public void removeUploaded() {
            paths.removeAll(getLocalPaths());
        }

        public int duration;// 语音长度

        /**
         * Creates the list on first use, then appends in order, keeping duplicates; a null
         * argument makes addAll throw.
         */
        public void addPaths(List<String> paths) {
            if (this.paths == null) {
                this.paths = new ArrayList<>();
            }
            this.paths.addAll(paths);
        }

        /**
         * Writes the first path, then the separator before each later one, so ["a", "b", "c"] with
         * "," gives "a,b,c"; a null or empty list gives an empty string.
         */
        public String joinPaths(String spliter) {
            StringBuilder builder = new StringBuilder();
            if (paths != null && paths.size() > 0) {
                builder.append(paths.get(0));
                for (int i = 1; i < paths.size(); i++) {
                    builder.append(spliter).append(paths.get(i));
                }
            }
            return builder.toString();
        }

    }

    /**
     * Marker with no members and no retention given, so it has default class retention and is not
     * visible through reflection.
     */
    public @interface ATTACH_TYPE {

    }

    /**
     * Created by the first permitted startRecording and reused after; VoiceRecordTouchListener
     * stops or releases it and reads its output.
     */
    AudioRecorder recorder;
    /**
     * Null when there is no recording; set by setVoiceAnswer or a completed press on the record
     * button, cleared by the delete dialog and by reset.
     */
    VoiceRecorder.VoiceRecordInfo voiceAnswer;// 语音答案
    private FrameLayout container;
    protected boolean viewInitialized;
    /**
     * Read only by initViews and by the setImages call that creates the adapter, so markReadOnly
     * must come before them to take effect.
     */
    private boolean readOnly;// 是否为只读模式
    private VoicePlayer audioPlayer;
    protected RecyclerView imageList;// 图片列表
    protected ImagePickerAdapter3By3 imageAdapter;
    EditCallback callback;

    /**
     * Fails fast with a RuntimeException when the host does not implement EditCallback, so
     * callback is set once attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EditCallback) {
            callback = (EditCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Callback");
        }
    }

    /**
     * Needs voiceAnswer set and the views initialized. Voice-only screens hide the whole bottom
     * bar; others return to the submit layout and disable both icons so no second attachment can
     * start. The visible voice layout then counts as an answer in canSubmit.
     */
    final void showVoiceAnswer() {
        voiceLayout.setVisibility(View.VISIBLE);
        imageList.setVisibility(View.GONE);
        answerVoiceText.setText(voiceAnswer.getDurationText());
        if (isVoiceOnly()) {
            hideBottomBar();
        } else {
            setRecordMode(false);
            disableRecordButtons();
        }
        setExpanded(false);
        setSubmitEnabled(canSubmit());
    }

    /**
     * 清除答案语音
     */
    final void clearVoiceAnswer() {
        // Playback stops first so audio does not go on after its layout is hidden. voiceAnswer is
        // left as is: DeleteConfirmListener nulls it before this call and reset nulls it after.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
        voiceLayout.setVisibility(View.GONE);
        answerVoiceText.setText(null);
        if (isVoiceOnly()) {
            showBottomBar();
        } else {
            setRecordMode(false);
            enableRecordButtons();
        }
        setExpanded(true);
        setSubmitEnabled(canSubmit());
    }

    /**
     * 启用录制语音,摄像头按钮
     */
    private void enableRecordButtons() {
        // The voice icon is always re-enabled. Outside voice-only mode the camera icon is also
        // re-enabled, but only if isCameraAllowed returns true.
        voiceIcon.setEnabled(true);
        if (!isVoiceOnly() && isCameraAllowed()) {
            cameraIcon.setEnabled(true);
        }
    }

    /**
     * 播放或者停止当前答案语音
     */
    private void toggleVoicePlayback() {
        // Uses the shared VoicePlayer instance: a tap stops it if it is playing this answer's
        // file, otherwise points it at the file and plays with the icon animation.
        if (audioPlayer == null) {
            audioPlayer = VoicePlayer.getInstance();// 新建对象
        }
        playingPath = audioPlayer.getUrl();
        if (playingPath != null && playingPath.equals(voiceAnswer.getFilePath()) && audioPlayer.isPlaying()) {
            audioPlayer.stop();
            if (voiceAnimation != null && voiceAnimation.isRunning()) {
                voiceAnimation.stop();
                answerVoiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
            }
        } else {
            // 当前播放的不是此路径
            if (voiceAnswer != null)
                audioPlayer.setUrl(voiceAnswer.getFilePath());
            else
                audioPlayer.setUrl(voiceAnswer.getFilePath());

            if (voiceAnswer != null)
                audioPlayer.setSource(getContext(), voiceAnswer.getFilePath()).play();
            else
                audioPlayer.setSource(getContext(), voiceAnswer.getFilePath()).play();
            // The icon's drawable must be an AnimationDrawable or this cast throws.
            voiceAnimation = (AnimationDrawable) answerVoiceIcon.getDrawable();
            voiceAnimation.start();
            audioPlayer.setProgressListener(new PlaybackProgressListener(this));
            if (audioPlayer != null) {
                audioPlayer.bindAnimation(answerVoiceIcon, voiceAnimation);
            }
        }
    }

    private void startCamera() {
        // Hands picture taking to the host, then leaves record mode so the submit layout shows.
        if (callback != null) {
            callback.onCameraStart();
        }
        setRecordMode(false);
    }

    /**
     * 开始录音
     */
    final void startRecording() {
        // On Android 6.0 and later without RECORD_AUDIO, asks for it under request code 102 and
        // returns without recording.
        if (PermissionUtils2.isAtLeastMarshmallow() && PermissionUtils2.isPermissionDenied(getContext(), Manifest.permission.RECORD_AUDIO)) {
            PermissionUtils2.requestMissingPermissions(getActivity(), 102, new String[]{Manifest.permission.RECORD_AUDIO});
            return;
        }
        if (recorder == null) {
            recorder = new AudioRecorder();
        }
        // The indicator's drawable must be an AnimationDrawable; it is started before the
        // recorder.
        AnimationDrawable animationDrawable = (AnimationDrawable) recordIndicator.getDrawable();
        animationDrawable.start();
        recorder.startRecording(getActivity());
    }

    /**
     * 判断答案是否完整
     */
    protected boolean canSubmit() {
        // Answered means the voice layout or image list is visible or the trimmed text is
        // non-empty; with usesTitle the trimmed title must be non-empty as well. For example, text
        // "a" with title "  " gives true without a title requirement and false with one.
        Preconditions.checkState(viewInitialized, "视图尚未初始化");
        // 答案不能为空
        boolean answered = voiceLayout.getVisibility() == View.VISIBLE || imageList.getVisibility() == View.VISIBLE
                || !TextUtils.isEmpty(answerEdit.getText().toString().trim());
        // 标题不能为空
        boolean needTitleAndDesc = !TextUtils.isEmpty(titleEdit.getText().toString().trim());
        if (usesTitle()) {// 需要标题才开启此逻辑
            if (needTitleAndDesc && answered) {
                answered = true;
            } else {
                answered = false;
            }
        }
        return answered;
    }

    /**
     * 重置页面所有内容与附加项
     */
    protected void reset() {
        // Clears both texts, replaces the images with an empty list (hiding the list and
        // re-enabling the icons), hides the voice answer, and only then drops voiceAnswer.
        answerEdit.setText("");
        titleEdit.setText("");
        setImages(new ArrayList<ImageItem>(), false);
        clearVoiceAnswer();
        voiceAnswer = null;
    }

    /**
     * 禁用录制语音,摄像头按钮
     */
    protected void disableRecordButtons() {
        Preconditions.checkState(viewInitialized, "视图尚未初始化");
        cameraIcon.setEnabled(false);
        voiceIcon.setEnabled(false);
    }

    /**
     * 取得当前答案对象
     */
    protected AnswerData2 buildAnswer() {
        // The image list is checked first, so a visible list wins over voice; voice also needs
        // voiceAnswer non-null. When neither holds, the answer keeps type 0 and null paths.
        Preconditions.checkState(viewInitialized, "视图尚未初始化");
        AnswerData2 answer = new AnswerData2();
        if (imageList.getVisibility() == View.VISIBLE) {
            answer.paths = new ArrayList<>();
            List<ImageItem> imageModelList = imageAdapter.getSelectedItems();
            for (int i = 0; i < imageModelList.size(); i++) {
                answer.paths.add(imageModelList.get(i).path);
            }
            answer.type = TYPE_IMAGE;
        } else if (voiceLayout.getVisibility() == View.VISIBLE && voiceAnswer != null) {
            answer.paths = new ArrayList<>();
            String imagePath = voiceAnswer.getFilePath();
            answer.paths.add(imagePath);
            answer.type = TYPE_VOICE;
            answer.duration = voiceAnswer.getDuration();
        }
        return answer;
    }

    /**
     * 隐藏底部选择语音与拍照栏
     */
    protected void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Deprecated alias that only delegates to usesTitle; subclasses override usesTitle.
     */
    @Deprecated
    protected boolean needsTitle() {
        return usesTitle();
    }

    /**
     * 是否使用题目与标题
     */
    protected boolean usesTitle() {
        // Default false. When true, initViews shows the title field and divider, and canSubmit
        // also requires a title.
        return false;
    }

    protected boolean isSubmitHidden() {
        return false;
    }

    /**
     * 应用只读视图 ,不允许编辑就是只读
     */
    protected void applyReadOnlyView() {
        // Locks the answer field, hides the camera, and shows the record button and voice icon
        // with the icon's click listener removed, so tapping it no longer enters record mode.
        Preconditions.checkState(viewInitialized, "视图尚未初始化");
        answerEdit.setEnabled(false);
        answerEdit.setHint("");
        cameraIcon.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        voiceIcon.setVisibility(View.VISIBLE);
        voiceIcon.setOnClickListener(null);
        showBottomBar();
    }

    /**
     * 应用编辑视图,允许编辑
     */
    protected void applyEditableView() {
        Preconditions.checkState(viewInitialized, "视图尚未初始化");
        cameraIcon.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.GONE);
        voiceIcon.setVisibility(View.GONE);
        showBottomBar();
    }

    /**
     * 是否仅允许语音答案
     */
    protected boolean isVoiceOnly() {
        // Default false. When true, a shown voice answer hides the whole bottom bar, clearing it
        // shows the bar again, and enableRecordButtons leaves the camera icon alone.
        return false;
    }

    /**
     * 是否允许拍照
     */
    protected boolean isCameraAllowed() {
        // With this default, enableRecordButtons never turns the camera icon back on.
        return false;
    }

    protected void markReadOnly() {
        readOnly = true;
    }

    /**
     * 显示语音,拍照按钮
     */
    protected void showBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    protected void onViewReady() {

    }

    protected void onPageHidden() {

    }

    /**
     * Called for a tap on the back text; does nothing unless overridden.
     */
    protected void onBack() {

    }

    /**
     * 初始化公用组件
     */
    protected void initViews(View v) {
        Preconditions.requireNonNull(v);
        bottomBar = (LinearLayout) v.findViewById(R.id.ll_bottom_bar);
        scrollView = (NestedScrollView) v.findViewById(R.id.scroll_view);
        voiceIcon = (ImageView) v.findViewById(R.id.iv_voice);
        cameraIcon = (ImageView) v.findViewById(R.id.iv_camera);
        recordButton = (Button) v.findViewById(R.id.bt_record);
        submitLayout = (LinearLayout) v.findViewById(R.id.ll_submit);
        submitText = (TextView) v.findViewById(R.id.tv_submit);
        backText = (TextView) v.findViewById(R.id.tv_back);
        recordIndicator = (ImageView) v.findViewById(R.id.iv_record);
        answerVoiceLayout = (LinearLayout) v.findViewById(R.id.ll_answer_voice);
        answerVoiceIcon = (ImageView) v.findViewById(R.id.iv_answer_voice);
        answerVoiceText = (TextView) v.findViewById(R.id.tv_answer_voice);
        imageList = (RecyclerView) v.findViewById(R.id.rv_img);
        deleteVoiceButton = (ImageView) v.findViewById(R.id.iv_del_voice);
        voiceLayout = (LinearLayout) v.findViewById(R.id.ll_voice);
        answerEdit = (EditText) v.findViewById(R.id.et_answer);
        titleEdit = (EditText) v.findViewById(R.id.et_title);
        divider = v.findViewById(R.id.line);
        container = (FrameLayout) v.findViewById(R.id.fl_container);
        deleteVoiceButton.setOnClickListener(this);
        answerVoiceLayout.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        backText.setOnClickListener(this);
        submitText.setOnClickListener(new EditBaseClickHandler(this));
        answerEdit.addTextChangedListener(new AnswerTextWatcher(this));
        titleEdit.addTextChangedListener(new TitleTextWatcher(this));
        if (usesTitle()) {
            titleEdit.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        // getArguments() must be non-null here; a missing "showBack" key reads as false.
        if (getArguments().getBoolean("showBack")) {
            backText.setVisibility(View.VISIBLE);
        }
        if (isSubmitHidden()) {
            submitText.setVisibility(View.GONE);
        }
        // Press-and-hold recording on the record button is handled by VoiceRecordTouchListener.
        recordButton.setOnTouchListener(new VoiceRecordTouchListener(this));

        imageList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        if (readOnly) {
            titleEdit.setEnabled(false);
            answerEdit.setEnabled(false);
            deleteVoiceButton.setVisibility(View.GONE);
            disableRecordButtons();
        }
        if (isSubmitHidden()) {
            submitText.setVisibility(View.GONE);
        }

        // Set only at the end; the methods guarded by checkState on this flag fail until initViews
        // has finished.
        viewInitialized = true;
    }

    protected void setVoiceAnswer(String path, int duration) {
        // Updates the existing record in place when there is one, otherwise creates it, then shows
        // the voice answer.
        if (voiceAnswer == null) {
            voiceAnswer = new VoiceRecorder.VoiceRecordInfo(path, duration);
        } else {
            voiceAnswer.setFilePath(path);
            voiceAnswer.setDuration(duration);
        }
        showVoiceAnswer();
    }

    /**
     * append=false replaces the items and append=true appends them. The first
     * call always creates the adapter with the given items.
     */
    public void setImages(List<ImageItem> items, boolean append) {
        Preconditions.checkState(viewInitialized, "视图尚未初始化");
        if (imageAdapter == null) {
            imageAdapter = new ImagePickerAdapter3By3(getContext(), items, 3);
            if (readOnly) {
                imageAdapter.setAddDisabled(true);
            }
            imageAdapter.setPickerListener(this);
            imageList.setAdapter(imageAdapter);
            // Added only when the adapter is created, since decorations added on later calls would
            // stack their spacing.
            imageList.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dpToPx(getContext(), 16.0F), 3));
        } else {
            if (!append) {
                imageAdapter.setItems(items);
            } else {
                imageAdapter.addItems(items);
            }
            imageAdapter.notifyDataSetChanged();
        }

        // The image count picks the mode: zero re-enables the icons, hides the list and expands
        // the answer field; any images disable the icons, show the list and collapse the field to
        // one line.
        if (imageAdapter.getImageCount() == 0) {
            enableRecordButtons();
            imageList.setVisibility(View.GONE);
            setExpanded(true);
        } else {
            disableRecordButtons();
            imageList.setVisibility(View.VISIBLE);
            setExpanded(false);
        }


        // 自动滚动到底部
        new Handler().postDelayed(new ScrollToBottomTask(this), 1000);

        setSubmitEnabled(canSubmit());

    }

    /**
     * 切换录音模式与常规模式
     * true录音,false为常规
     *
     * @param recordMode
     */
    private void setRecordMode(boolean recordMode) {
        if (recordMode) {
            recordButton.setVisibility(View.VISIBLE);
            submitLayout.setVisibility(View.GONE);
        } else {
            recordButton.setVisibility(View.GONE);
            submitLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Playing the answer voice first notifies the host; the voice icon only swaps in the
        // hold-to-record button; deleting asks for confirmation and DeleteConfirmListener does the
        // clearing.
        switch (v.getId()) {
            case R.id.tv_back:
                onBack();
                break;
            case R.id.ll_answer_voice:
                if (callback != null) {
                    callback.onVoiceStart();
                }
                toggleVoicePlayback();
                break;
            case R.id.iv_camera:
                // 拍照
                startCamera();
                break;
            case R.id.iv_voice:
                // 录音
                setRecordMode(true);
                break;
            case R.id.iv_del_voice:// 删除语音
                CommonDialogs.showConfirm(getChildFragmentManager(), "删除刚录好的声音？", new DeleteConfirmListener(this), true, null);
                break;
            default:
                break;
        }
    }

    protected void setExpanded(boolean expanded) {
        Preconditions.checkState(viewInitialized, "视图尚未初始化");
        if (expanded) {
            answerEdit.setMinLines(5);
        } else {
            answerEdit.setMinLines(1);
        }
    }

    protected void setSubmitEnabled(boolean enabled) {
        Preconditions.checkState(viewInitialized, "视图尚未初始化");
        submitText.setEnabled(enabled);
    }

    @Override
    public void onAddClick() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // The picker may add only the room left up to nine, so 4 images shown allows 5 more; the
        // host Activity receives the result under request code 1002.
        imagePicker.setSelectLimit(9 - imageAdapter.getImageCount());
        Intent intent = new Intent(getContext(), ImageGridActivity.class);
        getActivity().startActivityForResult(intent, 1002);
    }

    /**
     * Implemented by the host Activity: onVoiceStart runs before playback and when the record
     * button is pressed, onCameraStart when the camera icon is tapped.
     */
    public static interface EditCallback {

        void onVoiceStart();

        void onCameraStart();
    }

}
