/*
 * Shows one task to a student. onCreate reads the task from the intent, sets up the toolbar and
 * scroll listener, and then either starts a worker thread to check the campus box or loads the
 * task directly. loadTask sends the request through TaskLoadCallback into onLoadSuccess. There,
 * showTask fills the left material panel by taskInfoType and, depending on taskState, puts either
 * the answer editor or the student's own answers on the right. The classmates' answers go at the
 * bottom and are paged through submitReply. pageNo, isLastPage and isLoading are the paging state
 * shared with the scroll listener and reply callback.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.livecast.TaskKind;
import com.fenvolio.im.livecast.TaskSubType;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.fragment.AnswerFragment;
import com.fenvolio.im.v3.fragment.EditAnswerFragment;
import com.fenvolio.im.v3.fragment.NormalTaskFileFragment;
import com.fenvolio.im.v3.fragment.NormalTaskImageFragment;
import com.fenvolio.im.v3.fragment.NormalTaskVideoPlayerFragment;
import com.fenvolio.im.v3.fragment.NormalTaskVoiceFragment;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.TextValidator;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A voice, picture, text, learning-resource or micro-lesson task (the "taskData" extra): the task
 * with its material on the left above the classmates' answers, the student's own answer (or the
 * editor for it) on the right. The task is loaded with whether the campus box that serves the
 * task's files answers (its icon address is checked first).
 */
public class TaskActivity extends V3BaseActivity implements AnswerFragment.AnswerFragmentCallback, EditAnswerFragment.Callback {

    /**
     * The image picker's result returns under this code, and onActivityResult accepts it only with
     * result code 1004.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 1002;

    TaskListBean taskData;
    /**
     * An empty stored value means no campus box is configured, and then the reachability check is
     * skipped.
     */
    String iconUrl;
    /**
     * refresh reloads with box state 1 only when this equals 1, and with 0 otherwise.
     */
    int connectCode;
    /**
     * TaskMessageHandler receives this activity, so the worker thread's result can come back to
     * the main thread through it.
     */
    Handler mHandler = new TaskMessageHandler(this);

    Fragment bottomFragment;
    private Fragment rightFragment;
    /**
     * Reset to 1 by every showTask; submitReply always asks for the page after it.
     */
    int pageNo = 1;
    boolean isLoading;
    /**
     * 1 means there are no more classmates' answers, and the load-more row stays hidden.
     */
    int isLastPage = 1;
    LinearLayout loadMoreLayout;

    private TextView titleView;
    private TextView contentView;
    private ImageView fromImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_task_normal);
        taskData = (TaskListBean) getIntent().getSerializableExtra("taskData");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(null);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(null);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(TaskKind.getName(taskData.getTaskType()));
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        fromImageView = findViewById(R.id.iv_from_img);
        loadMoreLayout = findViewById(R.id.load_more);
        ((NestedScrollView) findViewById(R.id.nestedScrollView)).setOnScrollChangeListener(new TaskScrollListener(this));

        iconUrl = PreferenceUtils.getString2(this, "icon_url", "");
        // With a campus box configured, its reachability decides how the task is loaded.
        if (!TextValidator.isBlank(iconUrl)) {
            // The reachability check runs on a worker thread because Android forbids network I/O
            // on the main thread.
            new Thread(new TaskCheckRunnable(this)).start();
        } else {
            loadTask(0);
        }
    }

    /**
     * Loads the task; boxState 1 when the campus box answers, else 0.
     */
    void loadTask(int boxState) {
        // Timing starts before every load, including each reload from refresh.
        startTiming();
        // The task id is sent as text along with the box state, so the server can answer for that
        // box.
        RequestUtils.checkBox(this, String.valueOf(taskData.getTaskId()), boxState,
                new CallbackWrapper(new TaskLoadCallback(this)));
    }

    @Override
    protected void onLoadSuccess(String result) {
        // The base class handles its own part of a successful load before the task is parsed.
        super.onLoadSuccess(result);
        NormalTaskBean bean = new Gson().fromJson(result, NormalTaskBean.class);
        // Gson returns null for an empty answer, and the page is then left unchanged.
        if (bean == null) {
            return;
        }
        if (bean.getResult() > 0 && bean.getData() != null) {
            showTask(bean.getData());
        } else {
            ToastUtils2.showShortToast(this, bean.getMsg());
        }
    }

    private void showTask(NormalTaskBean.TaskData task) {
        titleView.setText(task.getTaskTitle());
        contentView.setText(task.getTaskContent());
        if (!TextValidator.isBlank(task.getFromImg())) {
            fromImageView.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayCached(task.getFromImg(), fromImageView);
            fromImageView.setOnClickListener(new TaskLinkClickListener(this, task));
        } else {
            fromImageView.setVisibility(View.GONE);
        }

        Fragment top = null;
        // Type 2 gives voice, 3 image, 4 video and 5 file material; any other type, such as plain
        // text, adds no material fragment.
        switch (task.getTaskInfoType()) {
            case 2:
                top = NormalTaskVoiceFragment.newInstanceForTask(task);
                break;
            case 3:
                top = NormalTaskImageFragment.newInstance(task);
                break;
            case 4:
                top = NormalTaskVideoPlayerFragment.newInstance(task);
                break;
            case 5:
                top = NormalTaskFileFragment.newInstance(task);
                break;
            default:
                break;
        }
        if (top != null) {
            // commitAllowingStateLoss lets an answer that arrives after the activity saved its
            // state still replace the fragment instead of throwing.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_top, top, "top").commitAllowingStateLoss();
        }

        String taskId = String.valueOf(taskData.getTaskId());
        pageNo = 1;
        isLastPage = task.getIsLastPage();
        // Task state 1 shows the editor; any other state is treated as already answered.
        if (task.getTaskState() == 1) {
            // Not answered yet: the editor, and no classmates' answers.
            rightFragment = EditAnswerFragment.newInstance(taskId, taskId, taskData.getTaskType());
            loadMoreLayout.setVisibility(View.GONE);
        } else {
            List<ReplyData> own = new ArrayList<>();
            List<ReplyData> others = new ArrayList<>();
            // Replies are split by comparing each author's id with the logged-in user's jid.
            String userId = UserInfoUtil.getJid(C2HW_Application.getAppContext());
            if (task.getUserReplyList() != null) {
                for (ReplyData reply : task.getUserReplyList()) {
                    (userId.equals(reply.getUserInfo().getUserId()) ? own : others).add(reply);
                }
            }
            rightFragment = AnswerFragment.newInstance(own, taskId);
            bottomFragment = AnswerFragment.newInstance(others, taskId);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_bottom, bottomFragment, "bottom").commitAllowingStateLoss();
            // The load-more row shows only while the server says more pages remain.
            loadMoreLayout.setVisibility(isLastPage == 1 ? View.GONE : View.VISIBLE);
        }
        // The right panel is replaced on both paths, so a reload can switch it between the editor
        // and the answers.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_right, rightFragment, "right").commitAllowingStateLoss();
    }

    /**
     * Loads the next page of the classmates' answers.
     */
    void submitReply(String lastTime) {
        // After the first load pageNo is 1, so this asks for page 2, starting from the given
        // lastTime.
        ApiRequests2.requestReplyPage(this, null, String.valueOf(taskData.getTaskId()), lastTime,
                String.valueOf(pageNo + 1), new TaskReplyCallback(this));
    }

    /**
     * What follows a submitted answer: 1 for micro-lesson and learning-resource tasks, whose
     * answers the server processes before they count (their state is polled), 0 for the others.
     */
    public int nextSubmitStep() {
        // The sub-type code is turned into an enum, and only the two listed sub-types return 1.
        TaskSubType type = TaskSubType.fromCode(taskData.getTaskSubType());
        return type == TaskSubType.WEI_KE || type == TaskSubType.XUE_ZI_YUAN ? 1 : 0;
    }

    @Override
    public void onAnswerPageEnd() {
    }

    @Override
    public void onReplySelected(String replyId) {
    }

    @Override
    public void refresh(String tag) {
        // A reload repeats the campus-box state found earlier instead of checking reachability
        // again.
        loadTask(connectCode == 1 ? 1 : 0);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onVoiceRecordRequested() {
    }

    @Override
    public void setSubmitEnabled(boolean state) {
    }

    @Override
    public void onCameraRequested() {
        // ImagePickerChoiceListener receives the choice from the image-source dialog.
        CommonDialogs.showSelectImage(getSupportFragmentManager(), new ImagePickerChoiceListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images are used only when the editor is the right panel; an answered task ignores
        // them.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == 1004 && data != null
                && rightFragment instanceof EditAnswerFragment) {
            // The picker returns its list as a raw Serializable, hence the unchecked cast.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                ((EditAnswerFragment) rightFragment).setImages(images, false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, closes the task.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
