/*
 * Builds an answer editor where the user writes text and may attach either one voice recording or
 * up to nine images, then submits the answer or keeps it as a per-question draft. The visibility
 * of the voice row and the image grid is the shared state that decides the answer kind:
 * isSubmittable, submitAnswers and the input buttons all read it. Submitting starts with
 * submitTask, and submitAnswers passes local files to uploadAttachments. Text-only answers skip
 * the upload and go to submitUpdatedReply or saveTextAnswer. saveAnswer and loadAnswer store and
 * restore drafts in a list keyed by question id, and the hosting context must implement Callback
 * or attaching fails.
 */
package com.fenvolio.im.v3.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.PaperTaskBean;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.activity.DiscussTaskActivity;
import com.fenvolio.im.v3.activity.GroupTaskActivity;
import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.AnswerData;
import com.fenvolio.im.v3.utils.AudioRecorder;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.NoDataViewFactory;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.SpaceItemDecoration;
import com.example.ui.widget.dialog.LoadingDialog;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own button clicks and the image grid's add, item-click and cancel-upload actions
 * through the picker adapter's listener.
 */
public class EditAnswerFragment extends BaseFragment implements View.OnClickListener, ImagePickerAdapter3By3.PickerActionListener {

	// 底部栏区域
	private LinearLayout bottomBar;
	// 语音按钮
	private ImageView voiceButton;
	// 拍照按钮
	private ImageView cameraButton;
	// 录音按钮
	Button recordButton;
	// 发送按钮
	TextView submitButton;
	/**
	 * Holds the submit controls; setVoiceMode shows it or the hold-to-record button, never both.
	 */
	private LinearLayout submitLayout;
	// 录音动画
	ImageView recordIcon;
	private TextView backButton;

	private LinearLayout voiceAnswerLayout;
	ImageView voiceAnswerIcon;
	private TextView voiceAnswerText;
	private RecyclerView imageRecycler;
	private ImageView deleteVoiceButton;
	private LinearLayout voiceLayout;
	private EditText answerEdit;
	private EditText titleEdit;
	private View titleLine;
	private FrameLayout container;
	/**
	 * Must be set before onCreateView, because bindViews reads it once to hide the submit button.
	 */
	private boolean hideSubmit;
	NestedScrollView scrollView;

	AnimationDrawable voiceAnimation;
	/**
	 * Taken from the arguments or from setReplyInfo; when it equals replyId, a text-only answer
	 * goes through submitUpdatedReply instead of saveTextAnswer.
	 */
	String taskId;
	String replyId;
	/**
	 * Value 2 shows the title field and makes a non-blank title required for submitting.
	 */
	private int taskType;
	/**
	 * Falls back to 1 when the arguments carry no "type"; it is sent as the answer type by
	 * saveTextAnswer.
	 */
	private int answerType;

	/**
	 * Draft answers, kept at most one per question id by saveAnswer; null until the first save.
	 */
	private List<AnswerData> answers;
	private List<ImageItem> imageItems;
	/**
	 * Voice restored from a draft; when set, playback and drafts use its file rather than the
	 * recorder's output.
	 */
	com.fenvolio.im.frame.media.VoiceRecorder.VoiceRecordInfo voiceData;

	/**
	 * Fetched lazily from VoicePlayer.getInstance and set back to null by releasePlayer and
	 * onDetach.
	 */
	private com.fenvolio.im.v3.utils.VoicePlayer audioPlayer;
	private String playingPath;
	/**
	 * Created lazily by startRecording; its output path and duration feed playback, upload and the
	 * resource JSON.
	 */
	com.fenvolio.im.v3.utils.AudioRecorder voicePlayer;
	long recordStartTime;
	/**
	 * 10 * 60 * 1000 = 600000, which is ten minutes when counted in milliseconds.
	 */
	private static final long DURATION_LIMIT = 10 * 60 * 1000;
	int selectedIndex = -1;

	// 用户选择的媒体附件类型
	// 0 无
	// 1 语音
	// 2 图片
	int attachmentType = 0;
	/**
	 * Static, so one handler on the main looper is shared by every instance.
	 */
	static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private NormalTaskVideoPlayerFragment videoFragment;
	private ImagePickerAdapter3By3 imageAdapter;
	/**
	 * The host activity, assigned in onAttach once it is checked to implement Callback.
	 */
	Callback callback;

	/**
	 * Switches the editor to a recorded voice answer: shows its duration, hides the image grid,
	 * disables camera and voice so only one attachment kind exists, and collapses the text box.
	 * Needs voicePlayer to be non-null.
	 */
	final void showVoiceState() {
		voiceLayout.setVisibility(View.VISIBLE);
		imageRecycler.setVisibility(View.GONE);
		voiceAnswerText.setText(voicePlayer.getDurationText());
		setVoiceMode(false);
		disableInputButtons();
		setInputExpanded(false);
		updateSubmitState(isSubmittable());
	}

	/**
	 * Content is a visible voice row, a visible image grid or non-blank text. For title tasks the
	 * title must also be non-blank, so taskType 2 with text "abc" and an empty title gives false.
	 */
	final boolean isSubmittable() {
		boolean canSubmit = voiceLayout.getVisibility() == View.VISIBLE ||
				imageRecycler.getVisibility() == View.VISIBLE ||
				!TextUtils.isEmpty(answerEdit.getText().toString().trim());
		boolean hasTitle = !TextUtils.isEmpty(titleEdit.getText().toString().trim());
		if (showsTitle()) {
			canSubmit = canSubmit && hasTitle;
		}
		return canSubmit;
	}

	/**
	 * Undoes showVoiceState: stops playback only if it is running, drops the draft voice,
	 * re-enables both input buttons and expands the text box.
	 */
	final void clearVoiceAnswer() {
		if (audioPlayer != null && audioPlayer.isPlaying()) {
			audioPlayer.stop();
		}
		voiceData = null;
		voiceLayout.setVisibility(View.GONE);
		voiceAnswerText.setText(null);
		setVoiceMode(false);
		enableInputButtons();
		setInputExpanded(true);
		updateSubmitState(isSubmittable());
	}

	private void disableInputButtons() {
		cameraButton.setEnabled(false);
		voiceButton.setEnabled(false);
	}

	private void enableInputButtons() {
		cameraButton.setEnabled(true);
		voiceButton.setEnabled(true);
	}

	/**
	 * Shows the loading dialog and sends a request of type 2 for this task; TaskStatusCallback
	 * handles the reply.
	 */
	final void submitTask() {
		LoadingDialog.show(getContext());
		RequestUtils.requestTaskType(getContext(), taskId, 2, new CallbackWrapper(
				new TaskStatusCallback(this)));
	}

	/**
	 * Unlike isSubmittable this does not trim, so only a truly empty text becomes "如下", which
	 * keeps the content non-empty for attachment-only answers.
	 */
	private String getAnswerContent() {
		String content = answerEdit.getText().toString();
		if (TextUtils.isEmpty(content)) {
			content = "如下";
		}
		return content;
	}

	/**
	 * Arguments must be set, as every newInstance does. Example: the six-argument overload stores
	 * no "type", so answerType ends up 1.
	 */
	private void readArguments() {
		taskId = getArguments().getString("taskId");
		replyId = getArguments().getString("replyId");
		taskType = getArguments().getInt("taskType");
		answerType = getArguments().getInt("type", 1);
	}

	/**
	 * Voice is checked before images, so a visible voice row wins. Each image is compressed first
	 * and the compressed file's path is uploaded, not the original.
	 */
	final void submitAnswers() {
		List<String> localPaths = new ArrayList<>();
		// 若提交的是语音作业
		if (voiceLayout.getVisibility() == View.VISIBLE) {
			attachmentType = 1;
			localPaths.add(voicePlayer.getOutputPath());
			uploadAttachments(localPaths);
			// 若提交的是图片作业
		} else if (imageRecycler.getVisibility() == View.VISIBLE) {
			attachmentType = 2;
			for (ImageItem item : imageAdapter.getSelectedItems()) {
				localPaths.add(ImageCompressor.compressForUpload(getContext(), item.path).path);
			}
			uploadAttachments(localPaths);
			// 若提交的是文字作业
		} else {
			attachmentType = 0;
			uploadAttachments(null);
		}
	}

	/**
	 * Only group task hosts get submit-state changes mirrored through Callback.setSubmitEnabled.
	 */
	private boolean isGroupTask() {
		return getHost() instanceof GroupTaskActivity;
	}

	private boolean showsTitle() {
		return taskType == 2;
	}

	/**
	 * 处理返回请求
	 */
	private void onBackPressed() {
		if (callback != null) {
			callback.onBackClicked();
		}
	}

	/**
	 * Acts as a play/stop toggle on the shared player. If it is already playing the same file, it
	 * stops and resets the icon. Otherwise it plays the draft file, or the recorder output when
	 * there is no draft, and binds the icon animation for progress.
	 */
	private void toggleVoicePlayback() {
		if (audioPlayer == null) {
			audioPlayer = com.fenvolio.im.v3.utils.VoicePlayer.getInstance();
		}
		// The player's current URL is compared with this answer's file, so a sound started
		// elsewhere is replaced rather than stopped.
		playingPath = audioPlayer.getUrl();
		String currentPath = voiceData != null ? voiceData.getFilePath() : voicePlayer.getOutputPath();
		if (playingPath != null && playingPath.equals(currentPath)
				&& audioPlayer.isPlaying()) {
			audioPlayer.stop();
			if (voiceAnimation != null && voiceAnimation.isRunning()) {
				voiceAnimation.stop();
				voiceAnswerIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
			}
			return;
		}

		if (voiceData != null) {
			audioPlayer.setUrl(voiceData.getFilePath());
		} else {
			audioPlayer.setUrl(voicePlayer.getOutputPath());
		}

		if (voiceData != null) {
			audioPlayer.setSource(getContext(), voiceData.getFilePath()).play();
		} else {
			audioPlayer.setSource(getContext(), voicePlayer.getOutputPath()).play();
		}

		// The icon's drawable must be an AnimationDrawable, or this cast throws.
		voiceAnimation = (AnimationDrawable) voiceAnswerIcon.getDrawable();
		voiceAnimation.start();
		audioPlayer.setProgressListener(new VoiceProgressListener(this));
		if (audioPlayer != null) {
			audioPlayer.bindAnimation(voiceAnswerIcon, voiceAnimation);
		}
	}

	/**
	 * Passes this fragment's tag so the host can tell which fragment asks for a refresh.
	 */
	final void notifyRefresh() {
		if (callback != null) {
			callback.refresh(getTag());
		}
	}

	/**
	 * 显示返回按钮
	 */
	private void showBackButton() {
		backButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 处理拍摄照片
	 */
	private void onCameraClicked() {
		if (callback != null) {
			callback.onCameraRequested();
		}
		setVoiceMode(false);
	}

	/**
	 * On Android 6 and later without RECORD_AUDIO, it warns if the user has permanently denied it,
	 * requests it with code 102 and returns without recording, so the user must press again once
	 * it is granted.
	 */
	final void startRecording() {
		if (PermissionUtils2.isAtLeastMarshmallow() &&
				PermissionUtils2.isPermissionDenied(getContext(), "android.permission.RECORD_AUDIO")) {
			if (PermissionUtils2.isPermissionPermanentlyDenied(getActivity(), "android.permission.RECORD_AUDIO")) {
				ToastUtils2.showShortToastResource(getContext(), R.string.record_audio_denied);
			}
			PermissionUtils2.requestMissingPermissions(getActivity(), 102,
					new String[]{"android.permission.RECORD_AUDIO"});
			return;
		}
		if (voicePlayer == null) {
			voicePlayer = new AudioRecorder();
		}
		((AnimationDrawable) recordIcon.getDrawable()).start();
		voicePlayer.startRecording(getActivity());
	}

	/**
	 * 清空语音、图片和文本输入
	 */
	public void clearInput() {
		voiceData = null;
		voiceLayout.setVisibility(View.GONE);
		imageItems = new ArrayList<>();
		setImages(imageItems, true);
		answerEdit.setText(null);
	}

	public List<AnswerData> getAnswers() {
		return answers;
	}

	/**
	 * Unbinding the animation before dropping the player stops the shared player from touching
	 * this fragment's views.
	 */
	public void releasePlayer() {
		if (audioPlayer != null) {
			audioPlayer.stop();
			audioPlayer.bindAnimation((ImageView) null, null);
			audioPlayer = null;
		}
	}

	/**
	 * A host that does not implement Callback makes attaching throw a RuntimeException.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (!(context instanceof Callback)) {
			throw new RuntimeException(context.toString() + " must implement Callback");
		}
		callback = (Callback) context;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				onBackPressed();
				break;
			case R.id.iv_del_voice:
				// The recording is removed only after the user confirms;
				// DeleteVoiceConfirmListener acts on the answer.
				CommonDialogs.showConfirm(getChildFragmentManager(), "删除刚录好的声音？",
						new DeleteVoiceConfirmListener(this), true, null);
				break;

			case R.id.iv_camera:
				onCameraClicked();
				break;
			case R.id.iv_voice:
				// Replaces the submit row with the hold-to-record button.
				setVoiceMode(true);
				break;
			case R.id.ll_answer_voice:
				if (callback != null) {
					// The host is told before playback toggles.
					callback.onVoiceRecordRequested();
				}
				toggleVoicePlayback();
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// readArguments runs before bindViews because bindViews needs taskType and the other
		// arguments.
		View view = inflater.inflate(R.layout.fragment_edit_answer, container, false);

		// 解析参数
		readArguments();

		// 绑定视图
		bindViews(view);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels an in-flight upload so it does not finish after the fragment is gone.
		HttpRequests.cancelCurrentCall();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (audioPlayer == null) {
			return;
		}
		callback = null;
		if (audioPlayer != null) {
			audioPlayer.stop();
			audioPlayer = null;
		}
	}

	@Override
	public void onItemClick(View v, int position) {// 查看大图
		ImagePicker.getInstance().setSelectedImages((ArrayList<ImageItem>) imageAdapter.getSelectedItems());
		Intent intent = new Intent(getContext(), ImagePreviewDelActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getSelectedItems());
		intent.putExtra("selected_image_position", position);
		intent.putExtra("extra_from_items", true);
		getActivity().startActivityForResult(intent, 1003);
		getActivity().overridePendingTransition(0, 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (audioPlayer != null) {
			audioPlayer.stop();
			if (voiceAnimation != null && voiceAnimation.isRunning()) {
				voiceAnimation.stop();
				voiceAnswerIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
			}
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 设置编辑框展开/折叠的状态
	 *
	 * @param state 折叠为false, 展开为true
	 */
	private void setInputExpanded(boolean state) {
		if (state) {
			answerEdit.setMinLines(10);
		} else {
			answerEdit.setMinLines(1);
		}
	}

	/**
	 * 修改完成按钮的状态
	 */
	final void updateSubmitState(boolean enabled) {
		submitButton.setEnabled(enabled);
		if (isGroupTask() && callback != null) {
			callback.setSubmitEnabled(enabled);
		}
	}

	/**
	 * photoUrl is null for text-only answers; AnswerSubmitCallback handles the result.
	 */
	final void saveTextAnswer(String photoUrl) {
		LoadingDialog.show(getContext());
		RequestUtils.submitAnswer(getContext(), taskId, replyId, answerType, getAnswerContent(),
				photoUrl, new CallbackWrapper(new AnswerSubmitCallback(this)));
	}

	/**
	 * 重新提交回答
	 */
	final void submitUpdatedReply(String resourceJson) {
		LoadingDialog.show(getContext());
		String title = taskType == 2 ? titleEdit.getText().toString() : null;
		RequestUtils.requestSimpleParams(getContext(), taskId, title, getAnswerContent(), resourceJson,
				new CallbackWrapper(new EditAnswerSubmitCallback(this)));
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	/**
	 * The caller's Bundle must carry taskId, replyId and taskType for readArguments.
	 */
	public static EditAnswerFragment newInstance(Bundle args) {
		EditAnswerFragment fragment = new EditAnswerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public void setHideSubmit(boolean hideSubmit) {
		this.hideSubmit = hideSubmit;
	}

	private void setVoiceMode(boolean enabled) {
		if (enabled) {
			recordButton.setVisibility(View.VISIBLE);
			submitLayout.setVisibility(View.GONE);
		} else {
			recordButton.setVisibility(View.GONE);
			submitLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * For text there is no upload. For voice or images, the loading dialog gets a key listener,
	 * the files go through HttpRequests.uploadImages, and AttachUploadCallback continues. replyId
	 * must be non-null on the text path, since equals is called on it.
	 */
	private void uploadAttachments(List<String> paths) {
		if (attachmentType == 0) {
			if(replyId.equals(taskId)) {
				submitUpdatedReply(null);
			} else {
				saveTextAnswer(null);
			}
			return;
		}
		LoadingDialog.show(getContext());
		// The dialog may be null, in which case no key listener is attached.
		Dialog dialog = LoadingDialog.getDialog();
		if(dialog != null) {
			dialog.setOnKeyListener(new EditAnswerBackKeyListener(this));
		}
		HttpRequests.uploadImages(getActivity(), paths, false, new AttachUploadCallback(this));
	}

	public static EditAnswerFragment newInstance(String taskId, String replyId, int taskType) {
		return newInstance(taskId, replyId, taskType, false, false);
	}

	public static EditAnswerFragment newInstance(String taskId, String replyId, int taskType,
	                                             boolean showBack) {
		return newInstance(taskId, replyId, taskType, showBack, false);
	}

	public static EditAnswerFragment newInstance(String taskId, String replyId, int taskType,
	                                             boolean showBack, boolean hideSubmit) {
		// Resolves to the six-argument overload with taskState 1, which stores no "type".
		return newInstance(taskId, replyId, taskType, 1, showBack, hideSubmit);
	}

	public static EditAnswerFragment newInstance(String taskId, String replyId, int taskType,
	                                             boolean showBack, boolean hideSubmit, int type) {
		// Same as above but keeps the given type, going to the seven-argument overload.
		return newInstance(taskId, replyId, taskType, 1, showBack, hideSubmit, type);
	}

	public static EditAnswerFragment newInstance(String taskId, String replyId, int taskType,
	                                             int taskState, boolean showBack, boolean hideSubmit, int type) {
		EditAnswerFragment fragment = new EditAnswerFragment();
		Bundle args = new Bundle();
		args.putString("taskId", taskId);
		args.putString("replyId", replyId);
		args.putInt("taskType", taskType);
		// taskState is stored as an int; bindViews shows the timed-out view when it is 2.
		args.putInt("taskState", taskState);
		args.putBoolean("showBack", showBack);
		args.putInt("type", type);
		fragment.setArguments(args);
		fragment.setHideSubmit(hideSubmit);
		return fragment;
	}

	/**
	 * Builds one JSON object per URL with resourceType and resourceUrl, adding voiceTime from the
	 * recorder for voice, so voicePlayer must exist when the type is 1. Example: two image URLs
	 * with type 2 give two objects of resourceType 2. Empty input gives "[]", and an item whose
	 * put fails is left out.
	 */
	final String buildResourceJson(List<String> paths, int attachmentType) {
		JSONArray array = new JSONArray();
		for (String url : paths) {
			JSONObject item = new JSONObject();
			try {
				if (attachmentType == 1) {
					item.put("voiceTime", voicePlayer.getDurationSeconds());
				}
				item.put("resourceType", attachmentType);
				item.put("resourceUrl", url);
				array.put(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return array.toString();
	}

	/**
	 * Unlike the seven-argument overload it does not store "type", so readArguments uses its
	 * default of 1.
	 */
	public static EditAnswerFragment newInstance(String taskId, String replyId, int taskType,
	                                             int taskState, boolean showBack, boolean hideSubmit) {
		EditAnswerFragment fragment = new EditAnswerFragment();
		Bundle args = new Bundle();
		args.putString("taskId", taskId);
		args.putString("replyId", replyId);
		args.putInt("taskType", taskType);
		args.putInt("taskState", taskState);
		args.putBoolean("showBack", showBack);
		fragment.setArguments(args);
		fragment.setHideSubmit(hideSubmit);
		return fragment;
	}

	@Override
	public void onAddClick() {
		// Caps the picker at nine images in total; with 4 already shown the picker allows 5 more.
		// The result goes to the activity with request code 1002.
		ImagePicker.getInstance().setSelectLimit(9 - imageAdapter.getImageCount());
		Intent intent = new Intent(getContext(), ImageGridActivity.class);
		getActivity().startActivityForResult(intent, 1002);
	}

	/**
	 * Contract the host activity must implement; setSubmitEnabled is only called for group tasks.
	 */
	public interface Callback {
		void onBackClicked();

		void onVoiceRecordRequested();

		void setSubmitEnabled(boolean state);

		void onCameraRequested();

		void refresh(String fragmentTag);
	}

	/**
	 * 保存编辑好的回答
	 */
	public void saveAnswer(PaperTaskBean.TaskData.Question question) {
		if (question.getQuestionType() == 0) {
			return;
		}
		AnswerData answer;
		String content = answerEdit.getText().toString().trim();
		if (imageAdapter != null) {
			imageItems = imageAdapter.getSelectedItems();
		}
		if (voiceData != null) {
			// The current time in milliseconds makes each saved copy's name unique per save.
			String savePath = FileUtils.getDirPath(getContext(), "cache")
					+ System.currentTimeMillis() + "t.m4a";
			FileUtils.copyFile(voiceData.getFilePath(), savePath);
			voiceData.setFilePath(savePath);
			answer = new AnswerData(question.getQuestionId(), content, voiceData);
		} else if (imageItems != null && imageItems.size() > 0) {
			List<String> paths = new ArrayList<>();
			for (ImageItem imageItem : imageItems) {
				if (imageItem.path != null) {
					paths.add(imageItem.path);
				}
			}
			answer = new AnswerData(question.getQuestionId(), content, paths);
		} else {
			answer = new AnswerData(question.getQuestionId(), content);
		}
		if (answers == null) {
			answers = new ArrayList<>();
		}
		// Removing inside the for-each is safe only because the loop breaks right after the first
		// match.
		for (AnswerData answerData : answers) {
			if (answerData.getQuestionId().equals(answer.getQuestionId())) {
				answers.remove(answerData);
				break;
			}
		}
		answers.add(answer);
		clearInput();
	}

	/**
	 * 初始化视图控件
	 */
	protected void bindViews(View view) {
		// Answer text is capped at 2000 characters inside DiscussTaskActivity and 1000 elsewhere.
		bottomBar = (LinearLayout) view.findViewById(R.id.ll_bottom_bar);
		scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
		voiceButton = (ImageView) view.findViewById(R.id.iv_voice);
		cameraButton = (ImageView) view.findViewById(R.id.iv_camera);
		recordButton = (Button) view.findViewById(R.id.bt_record);
		submitLayout = (LinearLayout) view.findViewById(R.id.ll_submit);
		submitButton = (TextView) view.findViewById(R.id.tv_submit);
		backButton = (TextView) view.findViewById(R.id.tv_back);
		recordIcon = (ImageView) view.findViewById(R.id.iv_record);
		voiceAnswerLayout = (LinearLayout) view.findViewById(R.id.ll_answer_voice);
		voiceAnswerIcon = (ImageView) view.findViewById(R.id.iv_answer_voice);
		voiceAnswerText = (TextView) view.findViewById(R.id.tv_answer_voice);
		imageRecycler = (RecyclerView) view.findViewById(R.id.rv_img);
		deleteVoiceButton = (ImageView) view.findViewById(R.id.iv_del_voice);
		voiceLayout = (LinearLayout) view.findViewById(R.id.ll_voice);
		answerEdit = (EditText) view.findViewById(R.id.et_answer);
		if(getActivity() instanceof DiscussTaskActivity) {
			answerEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2000)});
		}else {
			answerEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1000)});
		}
		titleEdit = (EditText) view.findViewById(R.id.et_title);
		titleLine = view.findViewById(R.id.line);

		container = (FrameLayout) view.findViewById(R.id.fl_container);

		deleteVoiceButton.setOnClickListener(this);
		voiceAnswerLayout.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		answerEdit.addTextChangedListener(new AnswerTextWatcher(this));
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));

		if (showsTitle()) {
			titleEdit.setVisibility(View.VISIBLE);
			titleLine.setVisibility(View.VISIBLE);
		}

		if (getArguments().getBoolean("showBack")) {
			showBackButton();
		}

		if (hideSubmit) {
			submitButton.setVisibility(View.GONE);
		}

		recordButton.setOnTouchListener(new EditAnswerRecordTouchListener(this));

		imageRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

		// String.valueOf lets an int 2 match "2"; a missing key gives "null" and no match. On a
		// match the container shows the placeholder and both input buttons stop responding.
		if ("2".equals(String.valueOf(getArguments().get("taskState")))) {
			container.removeAllViews();
			container.addView(NoDataViewFactory.createDefaultNoDataView(getContext(), R.drawable.v3_common_ddl02, R.string.task_unfinished_and_time_out));
			voiceButton.setClickable(false);
			cameraButton.setClickable(false);
		}
	}

	@Override
	public void confirmCancelUpload(boolean cancel) {
		if (cancel) {
			HttpRequests.cancelCurrentCall();
		} else {
			if (HttpRequests.getCurrentCall() != null) {
				CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(getActivity());
				SessionManager.getSession(C2HW_Application.getAppContext()).dialog = dialogBuilder.setMessage("是否取消上传任务")
						.setNegativeButton("否", new EditAnswerCancelClickListener(this))
						.setPositiveButton("是", new SubmitAnswerClickListener(this)).create();
				SessionManager.getSession(C2HW_Application.getAppContext()).dialog.show();
			}
		}
	}

	/**
	 * The first call creates the three-column adapter from imgList and ignores override; later
	 * calls replace or append. The image count then decides grid visibility, button state and
	 * editor height.
	 */
	public void setImages(List<ImageItem> imgList, boolean override) {
		if (imageAdapter == null) {
			imageAdapter = new ImagePickerAdapter3By3(getContext(), imgList, 3);
			imageAdapter.setPickerListener(this);
			imageRecycler.setAdapter(imageAdapter);
			imageRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dpToPx(getContext(), 16f), 3));
		} else {
			if (override) {
				imageAdapter.setItems(imgList);
			} else {
				imageAdapter.addItems(imgList);
			}
			imageAdapter.notifyDataSetChanged();
		}
		if (imageAdapter.getImageCount() == 0) {
			enableInputButtons();
			imageRecycler.setVisibility(View.GONE);
			setInputExpanded(true);
		} else {
			disableInputButtons();
			imageRecycler.setVisibility(View.VISIBLE);
			setInputExpanded(false);
		}
		// Scrolls after one second using a Handler on the calling thread's looper.
		new Handler().postDelayed(new ScrollToBottomRunnable(this), 1000);
		updateSubmitState(isSubmittable());
	}

	/**
	 * Restores a stored draft into the editor. If several drafts match, the last one wins because
	 * the loop does not stop. Type 2 rebuilds image items from paths, type 1 restores the voice
	 * row with its formatted duration, and the text is always restored.
	 */
	public void loadAnswer(PaperTaskBean.TaskData.Question question) {
		if (question.getQuestionType() == 0
				|| CommonUtils.isListEmpty(answers)) {
			return;
		}
		AnswerData answerToLoad = null;
		for (AnswerData answer : answers) {
			if (answer.getQuestionId().equals(question.getQuestionId())) {
				answerToLoad = answer;
			}
		}
		if (answerToLoad == null) {
			return;
		}
		answerEdit.setText(answerToLoad.getContent());
		if (answerToLoad.getType() == 2) {
			imageItems = new ArrayList<>();
			for (String path : answerToLoad.getPathList()) {
				ImageItem imageItem = new ImageItem();
				imageItem.path = path;
				imageItems.add(imageItem);
			}
			setImages(imageItems, true);
		} else if (answerToLoad.getType() == 1) {
			voiceData = answerToLoad.getVoiceData();
			voiceLayout.setVisibility(View.VISIBLE);
			// The stored duration is cast to long before formatting.
			voiceAnswerText.setText(CommonUtils.formatDuration((long) voiceData.getDuration()));
			setInputExpanded(false);
			disableInputButtons();
		}
		updateSubmitState(isSubmittable());
	}

	/**
	 * Views must already be bound; later submissions then target this task and reply.
	 */
	public void setReplyInfo(String taskId, ReplyData replyData) {
		submitButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		this.taskId = taskId;
		replyId = replyData.getReplyId();
	}

}
