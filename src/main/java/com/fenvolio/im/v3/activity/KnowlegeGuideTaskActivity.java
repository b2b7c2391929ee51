/*
 * Shows one task and its replies. onCreate reads a TaskListBean from the "taskData" extra and
 * places an ObjectiveTaskFragment. It then requests the task's replies, and the reply JSON handed
 * to onLoadSuccess is parsed into a MoreReplyBean. renderReplies compares each reply's user id
 * with the current user's jid to split the replies into your own and other people's. Your own
 * replies go to the right container, as an editor or an answer list, and the others go to the
 * bottom container. Fragments are found again by the tags "right" and "bottom" on every render, so
 * repeated refreshes reuse them. Images picked or previewed come back through onActivityResult and
 * are passed to the editor.
 */
package com.fenvolio.im.v3.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.livecast.TaskSubType;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.MoreReplyBean;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.fragment.AnswerFragment;
import com.fenvolio.im.v3.fragment.EditAnswerFragment;
import com.fenvolio.im.v3.fragment.ObjectiveTaskFragment;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class KnowlegeGuideTaskActivity extends V3BaseActivity implements AnswerFragment.AnswerFragmentCallback,
        EditAnswerFragment.Callback, View.OnClickListener, ObjectiveTaskFragment.ObjectiveTaskListener {

    private Toolbar toolbar;
    private TextView toolbarTitleText;
    private TextView toolbarRightText;
    private LinearLayout taskLayout;
    private FrameLayout topContainer;
    private FrameLayout bottomContainer;
    private FrameLayout rightContainer;

    /**
     * Set once in onCreate. initView, the request and every render read the task id, type, subtype
     * and topic from it, so the extra must be present.
     */
    private TaskListBean taskData;
    private TextView titleText;
    private TextView contentText;
    private LinearLayout tiganLayout;
    private RelativeLayout noDataLayout;
    private TextView whyText;
    private LinearLayout innerScrollLayout;

    private Fragment currentFragment;  // 右侧元素，自己的作答
    private Fragment bottomFragment;  // 底部元素，同学的作答

    /**
     * Set only by onReplySelected. onBackClicked removes it, and sendImagesToEditor falls back to
     * it when the right fragment is not an editor.
     */
    private EditAnswerFragment editFragment;
    private ObjectiveTaskFragment objectiveFragment;
    /**
     * Written by loadTaskDetail before each request and read in onLoadSuccess, so a response is
     * matched with the tag of the latest request, not necessarily the one that produced it.
     */
    private String lastRefreshTag;

    /**
     * Returns true only when the code maps to ZHU_GUAN_TI or ZHI_SHI_DAO_XUE. For these, the
     * objective fragment moves to the left pane, the top area and question stem are hidden, and
     * the others' answers section is skipped.
     */
    private boolean isSingleTaskType(int taskSubType) {
        TaskSubType type = TaskSubType.fromCode(taskSubType);
        return type == TaskSubType.ZHU_GUAN_TI || type == TaskSubType.ZHI_SHI_DAO_XUE;
    }

    /**
     * onActivityResult accepts a result only when its result code matches the request code it
     * pairs with.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 1001;
    public static final int REQUEST_CODE_PICK_IMAGES = 1002;
    public static final int REQUEST_CODE_PREVIEW_IMAGES = 1003;

    /**
     * A result above zero counts as success. Any other result, or null data, leaves the screen
     * unchanged, so on first load the task layout stays invisible.
     */
    private void handleReplyBean(@NonNull MoreReplyBean bean, String tag) {
        if (bean.getResult() > 0) {
            MoreReplyBean.MoreReplyData data = bean.getData();
            if (data != null) {
                renderReplies(data, tag);
            }
        }
    }

    /**
     * An editor in the right slot wins. If there is none, the editor opened by onReplySelected is
     * used, and if neither exists the images are dropped. isInsert is false for picker results and
     * true for images returned from the preview.
     */
    private void sendImagesToEditor(List<ImageItem> images, boolean isInsert) {
        if (currentFragment != null && currentFragment instanceof EditAnswerFragment) {
            ((EditAnswerFragment) currentFragment).setImages(images, isInsert);
        } else if (editFragment != null) {
            editFragment.setImages(images, isInsert);
        }
    }

    /**
     * 刷新answerFragment
     */
    private void refreshAnswerFragments() {
        if (currentFragment != null && currentFragment instanceof AnswerFragment) {
            ((AnswerFragment) currentFragment).onPageEnd();
        }
        if (bottomFragment != null && bottomFragment instanceof AnswerFragment) {
            ((AnswerFragment) bottomFragment).onPageEnd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task);

        // Must be read before initView, which already branches on the task subtype.
        taskData = (TaskListBean) getIntent().getSerializableExtra("taskData");

        initView();
        // A null tag marks this as a plain load, so renderReplies keeps any editor in place
        // instead of swapping in an answer list.
        loadTaskDetail(null);
    }

    private void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.banji_fanhui);

        toolbarTitleText = (TextView) findViewById(R.id.tv_toolbar_title);

        toolbarRightText = (TextView) findViewById(R.id.tv_toolbar_right);
        taskLayout = findViewById(R.id.ll_task);
        // Kept hidden until renderReplies first receives a successful reply list.
        taskLayout.setVisibility(View.INVISIBLE);

        // The toolbar title is cleared so that only the custom centred TextView shows a title.
        toolbar.setTitle(null);
        toolbarTitleText.setText(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(null);
        }

        topContainer = (FrameLayout) findViewById(R.id.fragment_top);
        bottomContainer = (FrameLayout) findViewById(R.id.fragment_bottom);
        rightContainer = (FrameLayout) findViewById(R.id.fragment_right);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);

        tiganLayout = findViewById(R.id.ll_tigan);
        noDataLayout = findViewById(R.id.layout_no_data);
        whyText = findViewById(R.id.tv_why);
        innerScrollLayout = findViewById(R.id.ll_inner_scroll);
        toolbarRightText.setText(R.string.all_tasks_about_the_subject);
        toolbarRightText.setOnClickListener(this);

        // The objective fragment receives the same extras this activity was started with.
        objectiveFragment = ObjectiveTaskFragment.newInstance(getIntent().getExtras());
        objectiveFragment.setListener(KnowlegeGuideTaskActivity.this);
        // For single-type tasks, the objective fragment goes to the left pane under the tag "left"
        // and the top area is hidden. Otherwise it fills the top container.
        if (isSingleTaskType(taskData.getTaskSubType())) {
            topContainer.setVisibility(View.GONE);
            tiganLayout.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_left, objectiveFragment, "left")
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_top, objectiveFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the list of all tasks for this task's topic, passing the topic id and course name.
        if (v.getId() == R.id.tv_toolbar_right) {
            Intent intent = new Intent(KnowlegeGuideTaskActivity.this, TopicTaskActivity.class);
            intent.putExtra("topicId", taskData.getTopicId());
            intent.putExtra("courseName", taskData.getCourseName());
            startActivity(intent);
        }
    }

    /**
     * 解析出自己的作答和他人作答
     *
     * @param replyData
     * @param tag
     */
    private void renderReplies(MoreReplyBean.MoreReplyData replyData, String tag) {
        // Example: with the current jid "u1" and replies from u1 and u2, the own list is [u1] and
        // the others list is [u2]. The u1 reply fills the right slot, and the u2 reply fills the
        // bottom slot unless the task is a single type.
        taskLayout.setVisibility(View.VISIBLE);
        List<ReplyData> ownReplies = filterOwnReplies(replyData.getUserReplyList());
        List<ReplyData> othersReplies = filterOthersReplies(replyData.getUserReplyList());
        // The fragment is looked up by tag so that a fragment committed by an earlier render, or
        // restored after recreation, is reused rather than duplicated.
        currentFragment = getSupportFragmentManager().findFragmentByTag("right");

        if (CommonUtils.isListEmpty(ownReplies)) {
            // With no own replies, an editor is created only when the right slot is empty. Any
            // fragment already there is kept as it is.
            if (currentFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putString("taskId", String.valueOf(taskData.getTaskId()));
                // replyId is filled with the task id here, the same value as taskId.
                bundle.putString("replyId", String.valueOf(taskData.getTaskId()));
                bundle.putInt("taskType", taskData.getTaskType());
                bundle.putString("taskState", taskData.getIsDone());
                currentFragment = EditAnswerFragment.newInstance(bundle);
            }


        } else {
            // A new answer list is built only when none exists, or when an editor is showing and
            // the refresh was tagged "right", meaning an answer was just submitted. Otherwise an
            // existing AnswerFragment is updated in place, and an editor is kept as it is.
            if (currentFragment == null || (currentFragment instanceof EditAnswerFragment
                    && tag != null
                    && tag.equals("right"))) {
                currentFragment = AnswerFragment.newInstance(ownReplies, String.valueOf(taskData.getTaskId()));
            } else if (currentFragment instanceof AnswerFragment) {
                ((AnswerFragment) currentFragment).setReplies(ownReplies);
                ((AnswerFragment) currentFragment).setKeyword(String.valueOf(taskData.getTaskId()));
                ((AnswerFragment) currentFragment).reloadData();
            }
        }
        // The right slot is committed on every render, whichever branch set currentFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_right, currentFragment, "right")
                .commitAllowingStateLoss();

        // Other people's answers are shown only for tasks that are not single types.
        if (!isSingleTaskType(taskData.getTaskSubType())) {
            bottomFragment = getSupportFragmentManager().findFragmentByTag("bottom");
            if (!CommonUtils.isListEmpty(othersReplies)) {
                if (bottomFragment == null) {
                    bottomFragment = AnswerFragment.newInstance(othersReplies, String.valueOf(taskData.getTaskId()));
                } else {
                    ((AnswerFragment) bottomFragment).setReplies(othersReplies);
                    ((AnswerFragment) bottomFragment).setKeyword(String.valueOf(taskData.getTaskId()));
                    ((AnswerFragment) bottomFragment).reloadData();
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_bottom, bottomFragment, "bottom").commitAllowingStateLoss();
            } else {
                // ownReplies is null only when the whole reply list was empty, so the first
                // message asks the user to answer first. When replies exist but all are the user's
                // own, the list is empty rather than null and the second message shows.
                if (ownReplies == null) {
                    showEmptyMessage("作答完成后可以查看其他小伙伴的答案哦");
                } else {
                    showEmptyMessage("暂时还没有其他小伙伴作答哦");
                }
            }
        }
    }

    //筛选出列表中自己的作答
    private List<ReplyData> filterOwnReplies(List<ReplyData> replies) {
        // Returns null, not an empty list, for a null or empty input, and renderReplies relies on
        // that difference. Matching replies keep their order.
        List<ReplyData> targetReplies = null;
        if (CommonUtils.isListEmpty(replies)) {
            return null;
        }
        targetReplies = new ArrayList<>();
        for (ReplyData replyData : replies) {
            if (replyData.getUserInfo().getUserId().equals(UserInfoUtil.getJid(C2HW_Application.getAppContext()))) {
                targetReplies.add(replyData);
            }
        }
        return targetReplies;
    }

    //筛选出列表中他人的作答
    private List<ReplyData> filterOthersReplies(List<ReplyData> replies) {
        List<ReplyData> targetReplies = null;
        if (CommonUtils.isListEmpty(replies)) {
            return null;
        }
        targetReplies = new ArrayList<>();
        for (ReplyData replyData : replies) {
            if (!replyData.getUserInfo().getUserId().equals(UserInfoUtil.getJid(C2HW_Application.getAppContext()))) {
                targetReplies.add(replyData);
            }
        }
        return targetReplies;
    }

    /**
     * 将选中的图片交给编辑页
     *
     * @param images
     */
    private void applyImageResult(List<ImageItem> images) {
        // Picked images go to the editor without insert mode.
        sendImagesToEditor(images, false);
    }

    private void showEmptyMessage(String message) {
        noDataLayout.setVisibility(View.VISIBLE);
        whyText.setText(message);
    }

    @Override
    public void onBackClicked() {
        // Undoes onReplySelected: the added editor is removed and the hidden right fragment is
        // shown again. The soft keyboard is then closed using the decor view's window token.
        getSupportFragmentManager().beginTransaction().remove(editFragment).show(currentFragment).commitAllowingStateLoss();
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void resetTiming() {
        // Reloads with no tag. loadTaskDetail calls the base class's resetTiming rather than this
        // override, so the two do not call each other in a loop.
        loadTaskDetail(null);
    }

    @Override
    public void onCameraRequested() {
        // Opens the image-source dialog. Its listener receives this activity.
        CommonDialogs.showSelectImage(getSupportFragmentManager(), new KnowlegeGuideImagePickListener(this));
    }

    @Override
    public void onVoiceRecordRequested() {

    }

    @Override
    public void onAnswerPageEnd() {

    }

    public void onAnswerResumed() {

    }

    @Override
    public void onAnswerSubmitted(String replyId, String s) {

    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void setSubmitEnabled(boolean b) {

    }

    @Override
    public void onReplySelected(String answerId) {
        // 隐藏原有的fragment
        editFragment = EditAnswerFragment.newInstance(String.valueOf(taskData.getTaskId()), answerId, taskData.getTaskType(), true);
        // Hiding, rather than replacing, keeps the original fragment's state so onBackClicked can
        // show it again. Until then the hidden fragment and the editor both carry the tag "right".
        getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment_right, editFragment, "right")
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1004 is accepted only with the pick request, and 1005 only with the preview
        // request. Any other pairing is ignored.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_PICK_IMAGES) {
                // The picker returns its images under "extra_result_items", and these replace the
                // editor's images because isInsert is false.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    applyImageResult(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW_IMAGES) {
                // The preview returns its list under "extra_image_items", and these are passed
                // with isInsert true.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    sendImagesToEditor(images, true);
                }
            }
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStatusCode(int code) {

    }

    @Override
    public void onBackPressed() {
        // If either answer list is loading more, the back press calls onPageStart on it and is
        // consumed. Both lists are checked, so one press can reset both, and the activity closes
        // only when neither is loading.
        boolean isLoadPageStart = false;
        {
            Fragment rightFragment = getSupportFragmentManager().findFragmentByTag("right");
            if (rightFragment != null && rightFragment instanceof AnswerFragment && ((AnswerFragment) rightFragment).isLoadingMore()) {
                ((AnswerFragment) rightFragment).onPageStart();
                isLoadPageStart = true;
            }
        }

        {
            AnswerFragment bottomFrgment = (AnswerFragment) getSupportFragmentManager().findFragmentByTag("bottom");
            if (bottomFrgment != null && bottomFrgment.isLoadingMore()) {
                bottomFrgment.onPageStart();
                isLoadPageStart = true;
            }
        }

        if (!isLoadPageStart) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // 返回
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refresh(String uuid) {
        // Loading is turned off on the objective fragment and its page is reloaded before the
        // replies are requested again. A uuid equal to "right" is the only value that lets
        // renderReplies replace an editor with an answer list.
        if (objectiveFragment != null) {
            objectiveFragment.setLoadingEnabled(false);
            objectiveFragment.reloadPage();
        }
        loadTaskDetail(uuid);
    }

    @Override
    public void onPageChanged(int page) {
    }

    @Override
    protected void onLoadSuccess(String result) {
        Logger.warn("result: " + result);
        Gson gson = new Gson();
        // A null result from Gson is skipped. Otherwise the tag stored by the latest
        // loadTaskDetail call decides how the right slot is refreshed.
        MoreReplyBean bean = gson.fromJson(result, MoreReplyBean.class);
        if (bean != null) {
            handleReplyBean(bean, lastRefreshTag);
        }
    }

    /**
     * Synchronized so that concurrent callers set the tag and start the request one at a time. The
     * tag is stored before the request starts so the response handling can read it.
     */
    protected synchronized void loadTaskDetail(final String tag) {
        super.resetTiming();
        lastRefreshTag = tag;

        RequestUtils.requestClassTasks(this, null, taskData.getTaskId() + "", "0", 1, new CallbackWrapper(this));
    }

    @Override
    public void onShowImages(List<TaskResultBean.ImgStr> imgStrs, int position) {
        // Each image path gets the thumbnail suffix added by TaskLauncher2.addThumbSuffix, in the
        // same order as the input.
        ArrayList<ImageItem> images = new ArrayList<>();
        for (TaskResultBean.ImgStr imgStr : imgStrs) {
            ImageItem item = new ImageItem();
            item.path = (TaskLauncher2.addThumbSuffix(imgStr.getImgStr()));
            images.add(item);
        }
        Intent intent = new Intent(KnowlegeGuideTaskActivity.this, PreviewOnlyActivity.class);
        // The no-animation flag and overridePendingTransition(0, 0) together suppress the
        // transition animation. The preview's result returns under REQUEST_CODE_PREVIEW_IMAGES.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_image_items", images);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW_IMAGES);

        overridePendingTransition(0, 0);
    }

    /**
     * 配置WebView的各项设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings webSettings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // 设置是否允许JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSavePassword(false);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        try {
            webSettings.setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setDomStorageEnabled(true);   //DOM

        webSettings.setDatabaseEnabled(true);   // dB

        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
    }


    public interface UnsavedChangeHandler {
        boolean hasUnsavedChanges();

        void onEditFinished();
    }

}
