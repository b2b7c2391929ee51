/*
 * Lists task reminder messages read from the local talk-record store and opens the task behind a
 * tapped message. initViews clears unread state and the notification for 301, then loadMessages
 * reads up to 30 messages at a time, using the adapter's count as the offset. A tap builds
 * TaskItemData and TaskListBean from the message's taskInfo and picks a request by task type.
 * Callback objects built around this fragment receive the replies; RemindTaskCallback, for
 * example, opens the task through openTaskDetail. From onCreate to onDestroy the fragment listens
 * for event 1006, and on it fetches pendingTaskId if that id is not blank.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvolio.im.R;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.livecast.TaskLauncher;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.util.NotificationHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v2.task.ReplyInfoActivity;
import com.fenvolio.im.v3.adapter.ImMessageAdapter;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.TextValidator;
import com.example.ui.widget.dialog.LoadingDialog;

import java.util.List;

public class TaskRemindListFragment extends BaseFragment implements EventListener {
    /**
     * Read from the uType preference in initViews, defaulting to 0.
     */
    int userType;
    XListView listView;
    /**
     * Empty by default. onEvent uses it only when it is non-blank, and parses it as a long, so it
     * must hold a number.
     */
    String pendingTaskId = "";
    ImMessageAdapter adapter;
    private int pageIndex;
    private ViewGroup pageContainer;

    private void registerMessageListener() {
        EventBus2.getInstance().register(1006, this);
    }

    /**
     * The sub-type keeps the raw taskType, while the type goes through mapTaskType. Types 2, 3, 4,
     * 11 and 12 fetch details only when jspUrl is non-empty, otherwise the tap does nothing. Type
     * 14 looks the task up by id, and 18 is marked not done and opened with answer type 2. Type 21
     * goes straight to TaskLauncher2, and any other type is opened with answer type 2.
     */
    final void onTaskItemClick(int position) {
        final TaskItemData taskItem = new TaskItemData();
        taskItem.setTaskId(adapter.getMessages().get(position).bodyBean.taskInfo.taskId);
        taskItem.setTaskSubType(adapter.getMessages().get(position).bodyBean.taskInfo.taskType);
        taskItem.setTaskType(mapTaskType(adapter.getMessages().get(position).bodyBean.taskInfo.taskType));
        taskItem.setJspUrl(adapter.getMessages().get(position).bodyBean.taskInfo.jspUrl);
        taskItem.setClassId(adapter.getMessages().get(position).bodyBean.taskInfo.classId);
        taskItem.setTopicId(adapter.getMessages().get(position).bodyBean.taskInfo.topicId);
        taskItem.setTopicName(adapter.getMessages().get(position).bodyBean.taskInfo.topicName);
        taskItem.setGalneRexTaskId(adapter.getMessages().get(position).bodyBean.taskInfo.galneRexTaskId);
        String subjectIdStr = adapter.getMessages().get(position).bodyBean.taskInfo.subjectId;
        try {
            taskItem.setSubjectId(Integer.valueOf(subjectIdStr));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            taskItem.setSubjectId(-1);
        }
        // Set before conversion, so listBean's isDone becomes "1"; case 18 clears both.
        taskItem.setIsDone(true);
        TaskListBean listBean = toTaskListBean(taskItem);
        switch (adapter.getMessages().get(position).bodyBean.taskInfo.taskType) {
            case 2:
            case 3:
            case 4:
            case 11:
            case 12:
                if (adapter.getMessages().get(position).bodyBean.taskInfo.jspUrl != null && adapter.getMessages().get(position).bodyBean.taskInfo.jspUrl.length() != 0) {
                    fetchTaskDetail(taskItem, listBean);
                }
                break;
            case 14:
                fetchTaskById(getContext(), listBean.getTaskId());
                break;
            case 18:
                listBean.setIsDone("0");
                taskItem.setIsDone(false);
                openTaskWithType(getContext(), listBean, taskItem, 2);
                break;
            case 21:
                TaskLauncher2.openTask(getActivity(), taskItem);
                break;
            default:
                openTaskWithType(getContext(), listBean, taskItem, 2);
                break;
        }
    }

    /**
     * Passes the message's reply id and task id to the reply screen.
     */
    final void openReplyInfo(int position) {
        final Intent intent = new Intent(getContext(), ReplyInfoActivity.class);
        intent.putExtra("tag_reply_id", adapter.getMessages().get(position).replyId);
        intent.putExtra("tag_task_id", adapter.getMessages().get(position).bodyBean.taskInfo.taskId);
        startActivity(intent);
    }

    /**
     * Registering in onCreate and unregistering in onDestroy keeps the listener active for the
     * fragment's whole life, with or without a view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        registerMessageListener();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3_activity_tast_remind_list, container, false);
    }

    @Override
    public void onDestroy() {
        EventBus2.getInstance().unregister(1006, this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    protected ViewGroup getPageContainer() {
        return pageContainer;
    }

    /**
     * Launches only while attached, because a network reply may arrive after the fragment is
     * removed.
     */
    void openTaskDetail(TaskListBean taskListBean) {
        if (isAdded()) {
            TaskLauncher.launchTask(getActivity(), taskListBean);
        }
    }

    /**
     * Only event 1006 with a pending id triggers a lookup; other events are ignored.
     */
    @Override
    public void onEvent(Event event) {
        if (event.getType() == 1006) {
            if (!TextValidator.isBlank(pendingTaskId)) {
                fetchTaskById(getContext(), Long.parseLong(pendingTaskId));
            }
        }
    }

    /**
     * An empty first read shows the no-message view and leaves adapter null, so the next call
     * starts again from offset 0. A full read of 30 enables pull-to-load, and fewer disables it.
     * Example: 30 messages and then 12 means the second call uses offset 30 and switches loading
     * off.
     */
    public void loadMessages() {
        TalkRecordDao dao = TalkRecordDao.getInstance(getActivity());
        List<ImMessage> messages = dao.listTaskMessages(UserInfoUtil.getJid(getContext()), adapter == null ? 0 : adapter.getCount(), 30);
        if (CommonUtils.isListEmpty(messages) && adapter == null) {
            showStatusView(R.drawable.v3_common_ddl02, R.string.no_message);
            listView.setVisibility(View.GONE);
            return;
        } else {
            removeStatusView();
        }
        if (adapter == null) {
            adapter = new ImMessageAdapter(getContext(), messages);
            listView.setAdapter(adapter);
        } else {
            adapter.append(messages);
        }
        if (messages.size() < 30) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
        listView.stopLoadMore();
    }

    /**
     * Pull-to-refresh stays off. Pull-to-load starts off, and loadMessages enables it after a full
     * page.
     */
    protected void initViews(View view) {
        userType = PreferenceUtils.getInt2(getContext(), "uType", 0);
        listView = view.findViewById(R.id.remind_list);
        pageContainer = view.findViewById(R.id.page_container);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new TaskRemindLoadListener(this));
        listView.setOnItemClickListener(new TaskRemindItemClickListener(this));
        listView.setOnItemLongClickListener(new TaskRemindLongClickListener(this));
        MeetRecordDb.clearUnread(getContext(), 301);
        NotificationHelper.cancelNotification(getContext(), 301);
        loadMessages();
    }

    /**
     * RemindTaskCallback dismisses the loading dialog shown here on every outcome.
     */
    private void fetchTaskById(Context context, long taskId) {
        LoadingDialog.show(context);
        RequestUtils.requestTaskIds(context, String.valueOf(taskId), new CallbackWrapper(new RemindTaskCallback(this, context, taskId)));
    }

    /**
     * type is sent as the answer-task type; both callers here pass 2.
     */
    private void openTaskWithType(Context context, TaskListBean listBean, TaskItemData taskItem, int type) {
        LoadingDialog.show(context);
        RequestUtils.requestAnswerTask(context, String.valueOf(listBean.getTaskId()), type, new CallbackWrapper(new TaskStateCallback(this, context, listBean, taskItem)));
    }

    /**
     * Uses the fragment's showLoading rather than LoadingDialog, and requests with type 0.
     */
    private void fetchTaskDetail(TaskItemData data, TaskListBean bean) {
        showLoading();
        RequestUtils.requestByIdAndType(getContext(), "" + data.getTaskId(), 0, new CallbackWrapper(new TaskDoneCallback(this, data, bean)));
    }

    /**
     * taskId is converted to a long and the done flag to "1" or "0"; the other fields are copied
     * as they are.
     */
    private TaskListBean toTaskListBean(TaskItemData data) {
        final TaskListBean taskListBean = new TaskListBean();
        taskListBean.setTaskId(Long.valueOf(data.getTaskId()));
        taskListBean.setTaskIcon(data.getTaskIconUri());
        taskListBean.setScaleHint(data.getScaleHint());
        taskListBean.setIsDone(String.valueOf(data.isDone() ? 1 : 0));
        taskListBean.setJspUrl(data.getJspUrl());
        taskListBean.setTaskType(data.getTaskType());
        taskListBean.setTaskSubType(data.getTaskSubType());
        taskListBean.setTaskName(data.getTaskName());
        taskListBean.setTaskDescribe(data.getTaskDescribe());
        taskListBean.setDateHint(data.getDateHint());
        taskListBean.setTopicId(data.getTopicId());
        taskListBean.setTopicName(data.getTopicName());
        taskListBean.setSubjectId(data.getSubjectId());
        taskListBean.setGalneRexTaskId(data.getGalneRexTaskId());
        return taskListBean;
    }

    /**
     * Requests the task by id through ApiRequests and hands taskType to TaskRemindCallback.
     */
    void loadTaskResult(String taskId, int taskType) {
        LoadingDialog.show(getActivity());
        ApiRequests.getTokenTask(String.valueOf(taskId), new CallbackWrapper(new TaskRemindCallback(this, taskType)));
    }

    // 将消息中的任务类型映射为任务列表使用的类型
    private int mapTaskType(int jTask) {
        // Unlisted types keep -1. Examples: 12 gives 1, 11 and 13 give 3, 10 gives 7, 7 to 9 give
        // 8, and 18 and 21 give -1.
        int taskType = -1;
        switch (jTask) {
            case 1:
            case 12:
                taskType = 1;
                break;
            case 2:
            case 4:
            case 5:
            case 6:
                taskType = jTask;
                break;
            case 3:
            case 11:
                taskType = 3;
                break;
            case 10:
                taskType = 7;
                break;
            case 7:
            case 8:
            case 9:
                taskType = 8;
                break;
            case 13:
                taskType = 3;
                break;
            case 14:
                taskType = 14;
                break;
        }
        return taskType;
    }
}
