/*
 * Shows a discussion task in two panes: the left pane holds ObjectiveTaskFragment and the right
 * pane holds an EditAnswerFragment editor. The left fragment reports through onStatusCode, which
 * decides whether the left pane fills the width or shares it, and which editor to open. Images go
 * out to PreviewOnlyActivity or a picker and come back through onActivityResult into
 * dispatchImagesToEditor. After a submit the editor is reopened, and refresh reloads the left pane
 * and returns it to full width. The two panes share layout state through leftContainer and the
 * params saved in leftLayoutParams.
 */
package com.fenvolio.im.v3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.livecast.TaskKind;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.fragment.AnswerFragment;
import com.fenvolio.im.v3.fragment.EditAnswerFragment;
import com.fenvolio.im.v3.fragment.ObjectiveTaskFragment;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for both panes, so callbacks from the left fragment and from the editor all
 * arrive here. Several of these callbacks have empty bodies.
 */
public class DiscussTaskActivity extends V3BaseActivity implements AnswerFragment.AnswerFragmentCallback, EditAnswerFragment.Callback, View.OnClickListener, ObjectiveTaskFragment.ObjectiveTaskListener {
	private FrameLayout fragmentTop;
	private FrameLayout fragmentBottom;
	private FrameLayout fragmentRight;

	private Toolbar toolbar;
	private TextView titleText;
	private TextView rightText;
	private TextView titleView, contentView, whyView;
	private WebView webView;
	private LinearLayout tiganLayout,innerScrollLayout;
	private RelativeLayout noDataLayout;
	/**
	 * Holds the left container's params as inflated, so that setLeftPanelFullWidth(false) can
	 * bring back the split layout.
	 */
	private LinearLayout.LayoutParams leftLayoutParams;
	private FrameLayout leftContainer;
	private TaskListBean taskData;
	private ObjectiveTaskFragment leftFragment;
	/**
	 * Replaced every time an editor is opened. dispatchImagesToEditor falls back to this fragment
	 * for picked or previewed images.
	 */
	private EditAnswerFragment rightFragment;
	private Fragment bottomFragment,currentFragment;
	public final static int REQUEST_CODE_CAPTURE = 1001;
	/**
	 * Checked in onActivityResult together with the result code: pick results are expected with
	 * result code 1004, preview results with 1005.
	 */
	public final static int REQUEST_CODE_PICK_IMAGE = 1002;
    public final static int REQUEST_CODE_PREVIEW_IMAGE = 1003;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);
		// The "taskData" extra must be present, because initView dereferences taskData right away
		// and a missing extra fails on start.
		taskData = (TaskListBean)getIntent().getSerializableExtra("taskData");
		initView();
	}

	private void configureWebSettings(WebSettings settings) {
		// setMixedContentMode exists only from API 21, hence the version check.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		try {
			// This call is wrapped in a try so a failure is only printed and the other settings
			// are still applied.
			settings.setDisplayZoomControls(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		settings.setSupportZoom(true);// 支持缩放
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setLoadWithOverviewMode(false);
		settings.setBuiltInZoomControls(false);
		settings.setUseWideViewPort(false);

	}

	private void initView() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.banji_fanhui);
		titleText = (TextView) findViewById(R.id.tv_toolbar_title);
		rightText = (TextView) findViewById(R.id.tv_toolbar_right);
		toolbar.setTitle(null);
		titleText.setText(TaskKind.getName(taskData.getTaskType()));
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setTitle(null);
		}
		fragmentTop = (FrameLayout) findViewById(R.id.fragment_top);
		fragmentBottom = (FrameLayout) findViewById(R.id.fragment_bottom);
		fragmentRight = (FrameLayout) findViewById(R.id.fragment_right);
		titleView = (TextView) findViewById(R.id.tv_title);
		contentView = (TextView) findViewById(R.id.tv_content);
		tiganLayout = (LinearLayout) findViewById(R.id.ll_tigan);
		noDataLayout = (RelativeLayout) findViewById(R.id.layout_no_data);
		whyView = (TextView) findViewById(R.id.tv_why);
		innerScrollLayout = (LinearLayout) findViewById(R.id.ll_inner_scroll);
		leftContainer = (FrameLayout) findViewById(R.id.fl_left);
		rightText.setText(R.string.all_tasks_about_the_subject);
		rightText.setOnClickListener(this);
		fragmentTop.setVisibility(View.GONE);
		tiganLayout.setVisibility(View.GONE);
		// Captured before the first resize. After setLeftPanelFullWidth(true) the container holds
		// new MATCH_PARENT params and the inflated ones would be lost.
		leftLayoutParams = (LinearLayout.LayoutParams) leftContainer.getLayoutParams();
		Bundle args = getIntent().getExtras();
		// The intent extras go to the left fragment with allowLink forced to false. When there are
		// no extras, the fragment gets null arguments and no flag at all.
		if (args != null) {
			args.putBoolean("allowLink", false);
		}
		leftFragment = ObjectiveTaskFragment.newInstance(args);
		leftFragment.setListener(this);
		// commitAllowingStateLoss does not throw if the state was already saved, unlike the plain
		// commit used for the right pane.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_left, leftFragment, "left").commitAllowingStateLoss();
		// Starts with the left pane at full width. The editor pane is only made visible once
		// onStatusCode or a submit narrows it.
		setLeftPanelFullWidth(true);
	}


	/**
	 * Keeps the replies whose user id equals the current user's jid. When CommonUtils.isListEmpty
	 * reports the input empty, it returns null instead of an empty list.
	 */
	private List<ReplyData> filterOwnReplies(List<ReplyData> arr) {
		if (CommonUtils.isListEmpty(arr)) {
			return null;
		}
		List<ReplyData> now = new ArrayList<>();
		for (ReplyData item : arr) {
			if (item.getUserInfo().getUserId().equals(UserInfoUtil.getJid(C2HW_Application.getAppContext()))) {
				now.add(item);
			}
		}
		return now;
	}

	/**
	 * New picks are sent with isPreviewed false. Previewed sets reach dispatchImagesToEditor with
	 * true.
	 */
	private void insertImages(List<ImageItem> images) {
        dispatchImagesToEditor(images, false);
	}

	@Override
	public void onBackClicked() {
		// Going back always restores the full-width left pane before the keyboard is hidden.
		setLeftPanelFullWidth(true);
		// Hide any keyboard
		final InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's window token, so the keyboard is hidden whichever view had focus.
		mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	public void showEditAnswerFragment(String replyId, boolean hasForumId) {
		// Each call builds a new editor for this task and the given reply id, replacing whatever
		// fragment_right holds.
		rightFragment = EditAnswerFragment.newInstance(String.valueOf(taskData.getTaskId()), replyId, taskData.getTaskType(), hasForumId);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_right, rightFragment, "right").commit();

	}

	@Override
	public void onVoiceRecordRequested() {
	}

	@Override
	public void onCameraRequested() {
		CommonDialogs.showSelectImage(getSupportFragmentManager(), new ImagePickerDialogCallback(this));
	}

	@Override
	public void onReplySelected(String replyId) {
		// Opening an editor from a selected reply always passes hasForumId as true.
		showEditAnswerFragment(replyId, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code and the request code must both match. For example, resultCode 1004 with
		// REQUEST_CODE_PICK_IMAGE (1002) inserts new images, while 1004 with any other request
		// code is ignored. A null data intent is also ignored.
		if (resultCode == 1004) {
			if (data != null) {
				if (requestCode == REQUEST_CODE_PICK_IMAGE) {
					ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
					if (images != null) {
						insertImages(images);
					}
				}
			}
		} else if (resultCode == 1005) {
			if (data != null) {
				if (requestCode == REQUEST_CODE_PREVIEW_IMAGE) {
					// Reads the same "extra_image_items" key that onShowImages puts into the
					// preview intent.
					ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
					if (images != null) {
						dispatchImagesToEditor(images, true);
					}
				}
			}
		}
	}

    @Override
    public void onAnswerPageEnd() {

    }




	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// The toolbar's right text opens the topic's task list, passing the topicId and
			// courseName of this task.
			case R.id.tv_toolbar_right:
				Intent intent = new Intent(this, TopicTaskActivity.class);
				intent.putExtra("topicId",taskData.getTopicId());
				intent.putExtra("courseName",taskData.getCourseName());
				startActivity(intent);
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}



	private void setLeftPanelFullWidth(boolean isFull) {
		// Full width replaces the params with MATCH_PARENT in both directions. The split layout
		// reuses the saved params, or does nothing if none were captured.
		if (isFull) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			leftContainer.setLayoutParams(layoutParams);
		} else {
			if (leftLayoutParams != null) {
				leftContainer.setLayoutParams(leftLayoutParams);
			}
		}
	}

	private void dispatchImagesToEditor(List<ImageItem> images, boolean isPreviewed) {
		// Prefers currentFragment when it is an editor and otherwise uses rightFragment. If
		// neither is set, the images are dropped.
		if (currentFragment != null && currentFragment instanceof EditAnswerFragment) {
			((EditAnswerFragment)currentFragment).setImages(images, isPreviewed);
		} else if (rightFragment != null) {
			rightFragment.setImages(images, isPreviewed);
		}
	}

	@Override
	public void onAnswerSubmitted(String taskId, String replyId) {
		// Ignores its taskId and replyId arguments. It narrows the left pane and reopens the
		// editor with the current task's id as the reply id.
		setLeftPanelFullWidth(false);
		onReplySelected(taskData.getTaskId()+"");
	}

	@Override
	public void setSubmitEnabled(boolean isEnabled) {

	}

	public void onAnswerResumed() {

	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {
	}

    @Override
    public void onPageChanged(int page){

    }

    @Override
	public void onShowImages(List<TaskResultBean.ImgStr> picUrls, int index) {
		// Each URL becomes an ImageItem with only its path set, and the order of picUrls is kept
		// so that index still selects the tapped image.
		ArrayList<ImageItem> images = new ArrayList<>();
		for (TaskResultBean.ImgStr picUrl : picUrls) {
			ImageItem item = new ImageItem();
			item.path = picUrl.getImgStr();
			images.add(item);
		}
		final Intent intent = new Intent(this, PreviewOnlyActivity.class);
		// The activity flag and overridePendingTransition(0,0) together remove the open animation
		// in both directions.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("extra_image_items", images);
		intent.putExtra("selected_image_position", index);
		intent.putExtra("extra_from_items", true);
		startActivityForResult(intent, REQUEST_CODE_PREVIEW_IMAGE);
		overridePendingTransition(0,0);

	}
	@Override
	public void onStatusCode(int code) {
		// Traced: code 301 only widens the left pane. Code 4000 narrows it and opens the reply
		// editor through openReplyEditor. Any other code, such as 200, narrows it and opens the
		// editor with hasForumId false. In both editor cases the task id is used as the reply id.
		if (code == 301) {
			setLeftPanelFullWidth(true);
		} else if (code == 4000) {
			setLeftPanelFullWidth(false);
			openReplyEditor(String.valueOf(taskData.getTaskId()));
		} else {
			setLeftPanelFullWidth(false);
			showEditAnswerFragment(String.valueOf(taskData.getTaskId()), false);

		}
	}

	@Override
	public void refresh(String answer) {
		// Loading is turned off before the reload. onBackClicked then returns the left pane to
		// full width and hides the keyboard.
		leftFragment.setLoadingEnabled(false);
		leftFragment.reloadPage();
		onBackClicked();
	}

	public void openReplyEditor(String id) {
		// Builds the editor's arguments by hand, fixing taskState at "2", instead of using the
		// factory that showEditAnswerFragment uses.
		Bundle args = new Bundle();
		args.putString("taskId", String.valueOf(taskData.getTaskId()));
		args.putString("replyId", id);
		args.putInt("taskType", taskData.getTaskType());
		args.putString("taskState", "2");
		rightFragment = EditAnswerFragment.newInstance(args);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_right, rightFragment, "right").commit();
	}
}
