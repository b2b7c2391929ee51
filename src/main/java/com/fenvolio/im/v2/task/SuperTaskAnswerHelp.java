/*
 * An abstract activity that runs an answer panel: a text field, an optional title field, an image
 * grid and one recorded voice clip, and sends them as a task answer or as a reply. initViews looks
 * up the widgets and attaches the package's listener classes. sendAnswer then takes one of three
 * paths: it uploads the voice clip, starts an image upload thread, or submits the text directly
 * through submitReply. imageList is state shared by onActivityResult, addImages and the adapter,
 * and it may end in a placeholder item. Subclasses supply the layout, content refresh, voice reset
 * and image display.
 */
package com.fenvolio.im.v2.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.RequestApi;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.media.VoiceRecorder;
import com.fenvolio.im.frame.media.VoiceRecorder.VoiceRecordInfo;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.adapter.TaskAnswerAdapter;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.example.ui.widget.dialog.LoadingDialog;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class SuperTaskAnswerHelp extends BaseActivity{
	
	/**
	 * In submitReply these two flags pick the reply type: replyTypeTwo gives 2 and wins over
	 * replyTypeOne, which gives 1. With neither set the type is 0, so setting both true still
	 * sends 2.
	 */
	public boolean replyTypeOne = false;
	public boolean replyTypeTwo = false;
	
	public static final String IMG_FROM_CAMERA_PATH_KEY = "img_from_camera_path";
	public static final String EXT_JPG = ".jpg";
	
	View answerView;
	ImageView voicePlayImg;
	View answerBodyView,answerBtnView,voiceBtn,cameraBtn,editVoiceView,answerVoiceView,answerVoiceBt;
	EditText answerEdit;
	EditText answerTitleEdit;
	GridView answerGridView;
	TextView voiceTimeText;
	
	ImageView actionBarView;
	
	Button sendButton;
	
	
	TaskAnswerAdapter imageAdapter;

    /**
     * May end with a placeholder whose ready flag is true, appended whenever the list holds 1 to 8
     * real images. With 3 real images the list therefore has 4 entries. addImages strips the
     * placeholder before appending and re-adds it afterwards.
     */
    public List<ImageInfo2> imageList;
    
	/**
	 * Despite its name, this holds the camera-or-album choice dialog. showConfirmDialog creates it
	 * on first use.
	 */
	ImgChoiceDialog progressHelper;


	
	/**
	 * The recorded clip. sendAnswer uploads it only while answerVoiceView is visible and this is
	 * non-null.
	 */
	VoiceRecordInfo voiceItem;
	
	long lastTime;
	VoiceRecorder voiceRecorder;
	
	/**
	 * 刷新数据的显示控件
	 */
	public final int refreshMessage = 501;
	
	boolean pending = false;
	
	/**
	 * Uses answerEdit's window token, so initViews must have run before this is called.
	 */
	protected void hideSoftInput(){
		InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(answerEdit.getWindowToken(), 0);
	}
	
	/**
	 * Receives refreshMessage after every change made by addImages and by the multi-image picker
	 * result.
	 */
	public Handler handler = new AnswerListHandler(this);
	
	/**
	 * Hooks for subclasses: supplying the layout, redrawing content, clearing the voice UI and
	 * showing images from a given position.
	 */
	public abstract void loadLayout();
	public abstract void refreshContent();
	public abstract void resetVoiceState();
	public abstract void displayImages(List<ImageInfo2> images, int position);
	

	/**
	 * The activity that hosts the answer panel, for requests, dialogs and toasts.
	 */
	public Activity getHostActivity(){
		return this;
	}

	public Context getHostContext(){
		return this;
	}

	/**
	 * Reads answerView, which initViews assigns, so it must not be called before initViews.
	 */
	public boolean isAnswerViewVisible(){
		return answerView.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * Stops any voice playback before collapsing the body, then flips the action bar arrow to its
	 * up drawable and hides the keyboard.
	 */
	public void hideAnswerBody(){
		VoicePlayer.getInstance().stop();
		answerBodyView.setVisibility(View.GONE);
		actionBarView.setBackgroundResource(R.drawable.v2_tast_img_actionbar_btn_up);
		hideSoftInput();
	}
	
	public void showAnswerBody(){
		answerBodyView.setVisibility(View.VISIBLE);
		actionBarView.setBackgroundResource(R.drawable.v2_tast_img_actionbar_btn_down);
	}
	
	public void showAnswerView(){
		answerView.setVisibility(View.VISIBLE);
	}
	
	public void hideAnswerView(){
		answerView.setVisibility(View.GONE);
	}
	
	/**
	 * Every field comes from findViewById, so this must run after a layout containing these ids is
	 * set. The title field is optional and is null-checked both here and in submitReply.
	 */
	public void initViews(){
		sendButton = (Button) findViewById(R.id.send_bt);
		answerView = findViewById(R.id.answer_view);
		voicePlayImg = (ImageView) findViewById(R.id.voice_play_img);
		actionBarView = (ImageView) findViewById(R.id.actionbar_view);
		voiceTimeText = (TextView) findViewById(R.id.txt_voice_time);
		answerBodyView = findViewById(R.id.answer_body_view);
		answerBtnView = findViewById(R.id.answer_btn_view);
		voiceBtn = findViewById(R.id.voice_btn);
		cameraBtn = findViewById(R.id.camera_btn);
		editVoiceView = findViewById(R.id.edit_voice_view);
		answerEdit = (EditText) findViewById(R.id.answer_edit);
		answerGridView = (GridView) findViewById(R.id.answer_gridview);
		answerVoiceView = findViewById(R.id.answer_voice_view);
		answerVoiceBt = findViewById(R.id.answer_voice_bt);
		AnswerHelpToggleClickListener editClickListener = new AnswerHelpToggleClickListener(this);
		answerEdit.setOnClickListener(editClickListener);
		if(findViewById(R.id.answer_title_edit) != null){
			findViewById(R.id.answer_title_edit).setOnClickListener(editClickListener);
		}
		actionBarView.setOnClickListener(new AnswerPanelToggleListener(this));
		cameraBtn.setOnClickListener(new AnswerImagePickerClickListener(this));
		answerGridView.setOnItemClickListener(new AnswerItemClickListener(this));
		voiceBtn.setOnClickListener(new AnswerPanelShowListener(this));
		// The recorder is created only once, so calling initViews again keeps the existing
		// recorder and just re-sets its listener.
		if(voiceRecorder == null){
			voiceRecorder = new VoiceRecorder(getActivity(), 600);
		}
		voiceRecorder.setRecordListener(new AnswerAudioPlayCallback(this));
		findViewById(R.id.rel_voice).setOnClickListener(new VoiceItemClickListener(this));
		findViewById(R.id.img_del).setOnClickListener(new DeleteAnswerClickListener(this));
		answerVoiceBt.setOnLongClickListener(new AnswerLongClickListener(this));
		findViewById(R.id.voice_press_bt).setOnTouchListener(new AnswerTouchListener(this));
	}
	
	/**
	 * The second argument marks this file as a voice upload. The result goes to
	 * AnswerStatusCallback together with the path.
	 */
	private void uploadVoiceFile(String voicePath) {
		RequestUtils.requestTaskType(C2HW_Application.getAppContext(),voicePath,2,new CallbackWrapper(new AnswerStatusCallback(this,voicePath)));
	}
	
	/**
	 * Index of the answer item being sent; -1 means none. sendAnswerAt sets it before sending, and
	 * submitAnswerAndReset sets it back to -1 after sendAnswer returns.
	 */
	int selectedIndex = -1;

	public void submitAnswerAndReset(String jsonObject){
		sendAnswer(jsonObject,null);
		selectedIndex = -1;
	}
	
	public void sendAnswerAt(String jsonObject,int index){
		selectedIndex = index;
		sendAnswer(jsonObject,null);
	}
	
	public void submitText(String jsonObject){
		bindSendButton(jsonObject, null);
	}
	

	
	/**
	 * A loading activity already running means a send is in progress, so the method returns at
	 * once; otherwise it shows loading and disables the send button. Voice takes priority over
	 * images, and images over plain text. For example, a visible voice view with a clip plus 3
	 * grid images takes only the voice path.
	 */
	public void sendAnswer(String jsonObject,ReplyData replyData) {
		hideSoftInput();
		
		if(LoadingProgressHelper.isLoadingActivity(getActivity())){
			return;
		}
		
		LoadingProgressHelper.startLoadingActivity(getActivity());
		sendButton.setEnabled(false);
		if(answerVoiceView.getVisibility() == View.VISIBLE
				&& voiceItem != null){
			// The single voice file is wrapped in a one-item list so it can share the image upload
			// routine, together with its recorded duration.
			List<String> files = new ArrayList<String>();
			files.add(voiceItem.getFilePath());
			 uploadImagesAndSend(files,jsonObject, false,voiceItem.getDuration(),replyData);
		}else{
			if(answerGridView.getVisibility() == View.VISIBLE
					&& imageList != null
					&& imageList.size() != 0){
				// Image uploads run on SuperTaskUploadThread, which is handed the same JSON and
				// reply data.
				new SuperTaskUploadThread(this,jsonObject,replyData).start();
			}else{
				 // No attachment here, so filePath is null.
				 submitReply(jsonObject, null,replyData);
			}
		}
	}
	
	@Override
	public void registerLoginReceiver() {
		
		Dialog dialog = LoadingDialog.getCurrentDialog();
		if(dialog != null){
			dialog.setOnKeyListener(new BackKeyListener(this));
		}
		
	}

	/**
	 * 上传文件
	 * @param attachs
	 * @param voiceSelected
	 */
	private void uploadImagesAndSend(List<String> attachs, String jsonObject,boolean voiceSelected, ReplyData replyData) {
		// Image uploads carry no duration, so 0 is passed to the full overload.
		uploadImagesAndSend(attachs, jsonObject, voiceSelected,0, replyData);
	}
	

	
	private void uploadImagesAndSend(List<String> attachs, String jsonObject,boolean voiceSelected,int duration,ReplyData replyData) {
		registerLoginReceiver();
		// The callback keeps the voice flag, duration, JSON and reply data so it can continue once
		// the upload finishes.
		HttpRequests.uploadImages(getActivity(), attachs, new AnswerAttachUploadCallback(this, voiceSelected,duration,jsonObject,replyData));
	}

    /**
     * Empty hook that receives the file path from the take-photo and single-pick results;
     * subclasses may override it.
     */
    public void onPhotoTaken(String pathOfCameraFile) {
    }
	
	
	public static final int REQUEST_IMAGE_PICKER = 1003;
	public static final int REQUEST_CAMERA_IMAGE = 601;
	public static final int REQUEST_GALLERY_IMAGE = 602;
	public static final int REQUEST_TAKE_PHOTO = 603;
	public static final int REQUEST_PICK_SINGLE_IMAGE = 604;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	hideSoftInput();
    	// Each case returns early unless its own success code arrives. Cases 1002 and
    	// REQUEST_IMAGE_PICKER expect 1004 and 1005 rather than RESULT_OK.
    	switch (requestCode) {
        // Picked images are appended: each ImageItem becomes an ImageInfo2 with only its path set,
        // then goes through addImages.
        case 1002:
            // images picked to be appended to the answer
            if (resultCode != 1004) {
                return;
            }
            ArrayList<ImageItem> resultItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (resultItems != null) {
                List<ImageInfo2> imagePaths = new ArrayList<>();
                for (ImageItem item : resultItems) {
                    ImageInfo2 temp = new ImageInfo2();
                    temp.path = item.path;
                    imagePaths.add(temp);
                }
                addImages(imagePaths);
            }
            break;
        // The picker result replaces the list. For example, 4 picked give 4 images plus a
        // placeholder, 9 picked give no placeholder, and 0 leaves an empty list.
        case REQUEST_IMAGE_PICKER:
            // the remaining images replace the current list
            if (resultCode != 1005) {
                return;
            }
            ArrayList<ImageItem> pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (imageList == null) {
                imageList = new ArrayList<>();
            }
            imageList.clear();
            if (pickedItems != null && pickedItems.size() > 0) {
                for (int i = 0; i < pickedItems.size(); i++) {
                    ImageInfo2 image = new ImageInfo2();
                    image.path = pickedItems.get(i).path;
                    imageList.add(image);
                }
            }
            if (imageList.size() < 9 && imageList.size() > 0) {
                ImageInfo2 image = new ImageInfo2();
                image.ready = true;
                imageList.add(image);
            }
            // The adapter is given the list directly here, unlike addImages, which only posts the
            // refresh message.
            imageAdapter.setAnswers(imageList);
            handler.sendEmptyMessage(refreshMessage);
            break;
        case REQUEST_TAKE_PHOTO:
            if (resultCode != RESULT_OK) {
                return;
            }
            // The camera file path is the one stored in preferences under
            // IMG_FROM_CAMERA_PATH_KEY. An empty default makes the exists check fail, which shows
            // the error toast.
            String pathOfCameraFile = PreferenceUtils.getString2(getSelf(), IMG_FROM_CAMERA_PATH_KEY, "");
            if (new File(pathOfCameraFile).exists()) {
                onPhotoTaken(pathOfCameraFile);
            } else {
                ToastUtils2.showShortToastResource(getSelf(),
                        R.string.error_get_img);
            }
            break;
        case REQUEST_PICK_SINGLE_IMAGE:
            if (resultCode != RESULT_OK) {
                return;
            }
            if (data != null) {
                Bundle extras = data.getExtras();

                List<String> paths = null;
                if (extras != null) {
                    ArrayList<String> files = extras.getStringArrayList("files");
                    if (files != null) {
                        paths = files;
                    }
                }
                if (paths == null || paths.size() < 1) {
                    ToastUtils2.showShortToastResource(getSelf(),
                            R.string.fail_to_get_img);
                } else {
                    // Only the first path of the "files" extra is used in this case.
                    String imgPath = paths.get(0);
                    if (new File(imgPath).exists()) {
                        onPhotoTaken(imgPath);
                    } else {
                        ToastUtils2.showShortToastResource(getSelf(),
                                R.string.error_get_img);
                    }
                }
            }
            break;
        // Reads the same stored camera path as REQUEST_TAKE_PHOTO, but appends the photo to the
        // image list instead of calling onPhotoTaken.
        case REQUEST_CAMERA_IMAGE:
            if (resultCode != RESULT_OK) {
                return;
            }
            if (answerEdit == null) {
                return;
            }
            String mPhotoPath = PreferenceUtils.getString2(getSelf(), IMG_FROM_CAMERA_PATH_KEY, "");
            if (new File(mPhotoPath).exists()) {
                List<ImageInfo2> mImageInfo2s = new ArrayList<>();
                ImageInfo2 imageInfo2 = new ImageInfo2();
                imageInfo2.path = mPhotoPath;
                mImageInfo2s.add(imageInfo2);
                addImages(mImageInfo2s);
            } else {
                ToastUtils2.showShortToastResource(getSelf(), R.string.error_get_img);
            }
            break;
        case REQUEST_GALLERY_IMAGE:
            if (resultCode != RESULT_OK) {
                return;
            }
            if (answerEdit == null) {
                return;
            }
            if (data != null) {
                Bundle extras = data.getExtras();

                List<String> paths = null;
                if (extras != null) {
                    ArrayList<String> files = extras.getStringArrayList("files");
                    if (files != null) {
                        paths = files;
                    }
                }
                if (paths == null || paths.size() < 1) {
                    ToastUtils2.showShortToastResource(getSelf(),
                            R.string.fail_to_get_img);
                } else {
                    List<ImageInfo2> mImageInfo2s = new ArrayList<>();
                    // Unlike the single-pick case, every returned path is appended.
                    for (String p : paths) {
                        ImageInfo2 imageInfo2 = new ImageInfo2();
                        imageInfo2.path = p;
                        mImageInfo2s.add(imageInfo2);
                    }
                    addImages(mImageInfo2s);
                }
            }
            break;
        default:
            break;
    }
    }
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty permissions array ends handling after the superclass call.
		if (permissions.length == 0) {
			return;
		}
		switch (requestCode) {
		// Code 102 starts the recorder's animation once permission is granted, and 103 opens the
		// camera. Only the first permission in the array is checked.
		case 102:
			if (PermissionUtils2.isPermissionDenied(this, permissions[0])) {
				Toast.makeText(this, R.string.record_audio_denied, Toast.LENGTH_SHORT).show();
			} else {
				voiceRecorder.postStartAnimation();
			}
			break;
            case 103:
			if (PermissionUtils2.isPermissionDenied(this, permissions[0])) {
				Toast.makeText(this, R.string.open_camera_denied, Toast.LENGTH_SHORT).show();
			}else{
                CameraActivityLauncher.launchCameraDefault(getActivity());
			}
			break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void restartXmppService(boolean reconnect) {
		if(reconnect){
			HttpRequests.cancelCurrentCall();
		} else {
			if(HttpRequests.getCurrentCall() != null){
				SessionManager.getSession(C2HW_Application.getAppContext()).dialog = new CommonDialog.DialogBuilder(getActivity())
				.setMessage("是否取消上传任务")
				.setNegativeButton("否", new AnswerHelpResetClickListener(this))
				.setPositiveButton("是", new ClearAnswerDialogListener(this))
				.create();
		SessionManager.getSession(C2HW_Application.getAppContext()).dialog.show();
			}
		}
	}
	
	public void fetchTaskState(String taskId){
		HttpRequests.remindHomeworkWithoutClass(getActivity(),taskId, new EmptyTaskCallback(this));
	}
	
	/**
	 * These static bridges let other classes in this package call the private upload and submit
	 * methods.
	 */
	static void callUploadVoiceFile(SuperTaskAnswerHelp help, String voicePath){
		help.uploadVoiceFile(voicePath);
	}
	
	static void callUploadImagesAndSend(SuperTaskAnswerHelp help, List<String> attachs, String jsonObject, boolean voiceSelected, ReplyData replyData){
		help.uploadImagesAndSend(attachs, jsonObject, voiceSelected, replyData);
	}
	
	static void callSubmitReply(SuperTaskAnswerHelp help, String text, String filePath, ReplyData replyData){
		help.submitReply(text, filePath, replyData);
	}
	
	public void addAnswerTextWatcher(TextWatcher watcher){
		answerEdit.addTextChangedListener(watcher);
	}
	

	/**
	 * Each call shows the send button and binds a new click listener carrying this text and reply
	 * data. It also adds a new text watcher without removing the watchers added by earlier calls.
	 */
	public void bindSendButton(String editText,ReplyData replyData){
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setOnClickListener(new  SuperTaskReplyClickListener(this,editText,replyData));
		answerEdit.addTextChangedListener(new    SuperTaskTextWatcher(this));
	}

	/**
	 * Sends to one of two endpoints. With null replyData the answer goes through submitTaskReply;
	 * otherwise it goes through submitAnswerReply with the reply id and the type chosen by the
	 * flags.
	 */
	private void submitReply(String text,String filePath,ReplyData replyData) {
		String textTitle;
		if(findViewById(R.id.answer_title_edit) != null){
			textTitle = ((EditText) findViewById(R.id.answer_title_edit)).getText().toString();
		}else{
			textTitle = null;
		}
		// An empty title is sent as null rather than as an empty string.
		if(textTitle != null && textTitle.length() == 0){
			textTitle = null;
		}
		String textContent = answerEdit.getText().toString();
		// Empty body text is replaced by a fixed string resource, so the request never carries an
		// empty content field.
		if(textContent.length() ==  0){
			textContent = getActivity().getResources().getString(R.string.tag_like_down);
		}
		Logger.warn("replyData 3 "+replyData);
		Logger.debug("resJson "+filePath);
		if(replyData== null){

			HttpRequests.submitTaskReply(getActivity(),text, textTitle, textContent, filePath, new AnswerSubmitCallback(this,text));
		}else{
			RequestApi.submitAnswerReply(getActivity(), text, replyData.getReplyId(), replyTypeTwo? 2:replyTypeOne? 1:0,textContent, filePath,new CallbackWrapper(new ReplyPushCallback(this)));
		}



	}
	
	/**
	 * Example: 3 images plus the placeholder (4 entries) and 2 new images. The placeholder is
	 * removed (3), the new ones are appended (5), and since 5 is below 9 the placeholder is
	 * re-added (6). There is no upper cap: at 9 or more images only the placeholder is left out.
	 */
	public void addImages(List<ImageInfo2> images){
        if (images != null && images.size() != 0) {
            if (this.imageList != null && this.imageList.size() != 0) {
                if (this.imageList.get(this.imageList.size() - 1).ready) {
                    this.imageList.remove(this.imageList.size() - 1);
                }
                this.imageList.addAll(images);
                if (this.imageList.size() < 9) {
                    ImageInfo2 image = new ImageInfo2();
                    image.ready = true;
                    this.imageList.add(image);
                }
            } else {
                // With no current images, the given list object itself becomes imageList, so the
                // placeholder is added to the caller's list.
                this.imageList = images;
                if (this.imageList.size() < 9) {
                    ImageInfo2 image = new ImageInfo2();
                    image.ready = true;
                    this.imageList.add(image);
                }
            }
            handler.sendEmptyMessage(refreshMessage);
            return;
        }
        // Null or empty input changes nothing, but the refresh message is still posted.
        handler.sendEmptyMessage(refreshMessage);

    }
	
	/**
	 * Asks where the answer images come from: camera (positive) or album (negative). The dialog is
	 * built once and reused; SuperTaskImagePickDialogListener handles both buttons.
	 */
	public void showConfirmDialog() {
		if (progressHelper == null) {
			progressHelper = new ImgChoiceDialog.ChooseDialogBuilder(this)
					.setPositiveButton(R.string.choice_img_from_camera, dialogClickListener)
					.setNegativeButton(R.string.choice_img_from_sdcard, dialogClickListener)
					.create();
		}
		// The isShowing check keeps a second tap from showing the already visible dialog again.
		if (!progressHelper.isShowing()) {
			progressHelper.show();
		}
	}
	
	/**
	 * Set when the instance is constructed, so it is already non-null when showConfirmDialog first
	 * builds the dialog with it.
	 */
	DialogInterface.OnClickListener dialogClickListener
				= new SuperTaskImagePickDialogListener( this);
}
