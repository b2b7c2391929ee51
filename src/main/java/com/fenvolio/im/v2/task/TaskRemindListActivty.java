/*
 * Activity listing task remind messages from the local message store, 30 at a time. On creation it
 * registers for event type 1006 and wires the XListView's refresh, click and long-click listeners
 * to helper classes. It also clears unread state and notifications for 301 and 801, then loads the
 * first page. openTask builds a TaskItemData from a message. Depending on the task type, it then
 * fetches task details, checks the task's state on the server, shows a pad-only toast or opens the
 * task through TaskLauncher2.
 */
package com.fenvolio.im.v2.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.NotificationHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.livecast.TaskLauncher;
import com.fenvolio.im.v2.adapter.MessageAdapter;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.example.ui.widget.dialog.LoadingDialog;

import java.util.List;

public class TaskRemindListActivty extends BaseActivity implements EventListener {
    XListView remindList;
    /**
     * Created on the first getData call. Its count then serves as the offset for the next page.
     */
    MessageAdapter adapter;
    String userId;
    /**
     * Read from the uType preference in onCreate, defaulting to 0.
     */
    int userType;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Paired with unregister(1006, this) in onDestroy, so events stop reaching the activity
        // once it is destroyed.
        registerEventListener();

        setContentView(R.layout.v2_activity_tast_remind_list);
        setTitle(getResources().getString(R.string.hint_task_message));
        setBackClickListener(new TaskRemindBackListener(this));
        userType = PreferenceUtils.getInt2(this.getApplicationContext(),"uType",0);

        remindList = (XListView)findViewById(R.id.remind_list);

        // Both pull gestures start disabled. getData turns pull-to-load back on only when a full
        // page of 30 came back.
        remindList.setPullLoadEnable(false);
        remindList.setPullRefreshEnable(false);
        remindList.setXListViewListener(new TaskRemindRefreshListener(this));
        remindList.setOnItemClickListener(new TaskRemindItemClickListener(this));
        remindList.setOnItemLongClickListener(new RemindLongClickListener(this));

        MeetRecordDb.clearUnread(this, 301);
        NotificationHelper.cancelNotification(getApplicationContext(),301);

        MeetRecordDb.clearUnread(this, 801);
        NotificationHelper.cancelNotification(getApplicationContext(),801);
        getData();
	}

    private void registerEventListener(){
        EventBus2.getInstance().register(1006,this);
    }


    @Override
    protected void onDestroy() {
        EventBus2.getInstance().unregister(1006, this);
        super.onDestroy();
    }


    public void getData(){
        TalkRecordDao record = TalkRecordDao.getInstance(getActivity());
        String id = UserInfoUtil.getJid(getApplicationContext());
        // Paging offset: 0 on the first load, otherwise the number of rows already shown, e.g. 30
        // after one full page, so the query skips those.
        int size = adapter == null ? 0 : adapter.getCount();
        List<ImMessage> msgs = record.listTaskMessages(id, size,30);
        if(adapter == null){
            adapter = new MessageAdapter(getApplicationContext(), msgs);
            remindList.setAdapter(adapter);
        }else{
            adapter.addMessages(msgs);
        }
        // A short page, e.g. 12 rows, means the store has no more rows, so load-more is turned
        // off. Exactly 30 keeps it on, even if the next page turns out to be empty.
        if (msgs.size() < 30) {
            remindList.setPullLoadEnable(false);
        }else{
            remindList.setPullLoadEnable(true);
        }
        // Ends any load-more animation, whether or not new rows arrived.
        remindList.stopLoadMore();
    }

    @Override
    public void onEvent(Event event) {
        switch(event.getType()){
            case 1006:
                fetchTaskDetail(this,userId);
                break;
        }
    }

    //点击某一个任务
    final void openTask(int position){
                // Copies the task id, type, class id and rex id from the message's taskInfo.
                // isDone starts true, and only type 18 sets it back to false.
                TaskItemData taskItemData = new TaskItemData();
                taskItemData.setTaskId(adapter.getMessages().get(position).bodyBean.taskInfo.taskId);
                taskItemData.setTaskSubType(adapter.getMessages().get(position).bodyBean.taskInfo.taskType);
                String jspUrl = adapter.getMessages().get(position).bodyBean.taskInfo.jspUrl;
                if(jspUrl!=null&&!"".equals(jspUrl)){
                    // The known im3.0 viewTopic and toQuestionJsp paths are rewritten to their
                    // im2.0 and im2.0.0 forms, e.g. im3.0?m=viewTopic&id=5 becomes
                    // im2.0?m=viewTopic&id=5. Any other non-empty URL is kept as is, and a null or
                    // empty one becomes "".
                    if(jspUrl.contains("im3.0?m=viewTopic")){
                        jspUrl = jspUrl.replace("im3.0?m=viewTopic","im2.0?m=viewTopic");
                        taskItemData.setJspUrl(jspUrl);
                    }else if(jspUrl.contains("im3.0?m=toQuestionJsp")){
                        jspUrl = jspUrl.replace("im3.0?m=toQuestionJsp","im2.0.0?m=toQuestionJsp");
                        taskItemData.setJspUrl(jspUrl);
                    }else{
                        taskItemData.setJspUrl(jspUrl);
                    }
                }else{
                    taskItemData.setJspUrl("");
                }
                taskItemData.setClassId(adapter.getMessages().get(position).bodyBean.taskInfo.classId);
                taskItemData.setGalneRexTaskId(adapter.getMessages().get(position).bodyBean.taskInfo.galneRexTaskId);
                taskItemData.setIsDone(true);
                // Types 2, 3, 4, 11 and 12 return early, so TaskLauncher2.openTask is not reached
                // for them. With a jspUrl they only request task info with a TaskDoneCallback.
                switch (adapter.getMessages().get(position).bodyBean.taskInfo.taskType) {
                    case 14:
                        fetchTaskDetail(this,taskItemData.getTaskId());
                        break;

                    case 2:
                    case 3:
                        // This checks the message's original jspUrl, not the rewritten one. A
                        // missing or empty URL makes the tap do nothing for these types.
                        if(adapter.getMessages().get(position).bodyBean.taskInfo.jspUrl==null||adapter.getMessages().get(position).bodyBean.taskInfo.jspUrl.length()==0){
                        }else{
                            //判断任务的完成状态
                            ApiRequests2.getTaskInfo(
                                    getActivity(),
                                    taskItemData.getTaskId(),
                                    0,
                                    new TaskDoneCallback(this,taskItemData)
                            );
                        }
                        return;
                    case 4:
                    case 11:
                    case 12:
                        if(adapter.getMessages().get(position).bodyBean.taskInfo.jspUrl==null||adapter.getMessages().get(position).bodyBean.taskInfo.jspUrl.length()==0){
                        }else{
                            //判断任务的完成状态
                            ApiRequests2.getTaskInfo(
                                    getActivity(),
                                    taskItemData.getTaskId(),
                                    0,
                                    new TaskDoneCallback(this,taskItemData)
                            );
                        }
                        return;
                    case 15:
                    case 16:
                    case 17:
                        ToastUtils2.showShortToast(
                                getActivity(),
                                getString(R.string.task_only_for_pad)
                        );
                        break;
                    case 18:
                        taskItemData.setIsDone(false);
                        break;
                    default:
                        break;
                }
                // Reached by type 14 after its detail request, by types 15 to 17 after the toast,
                // by type 18 with isDone false, and by every unlisted type.
                TaskLauncher2.openTask(getActivity(),taskItemData);
    }

    final  void openReply(int position){
        // Opens ReplyInfoActivity for the message at position, passing its replyId and taskId as
        // the tag_reply_id and tag_task_id extras.
        Intent intent = new Intent(getSelf(), ReplyInfoActivity.class);
        intent.putExtra("tag_reply_id", adapter.getMessages().get(position).replyId);
        intent.putExtra("tag_task_id", adapter.getMessages().get(position).bodyBean.taskInfo.taskId);
        startActivity(intent);
    }

    private void fetchTaskDetail(final Context context,final String userId){
        // Shows the loading dialog, then requests task ids for userId. A TaskDetailCallback
        // wrapped in CallbackWrapper receives the reply together with this activity and the
        // context.
        LoadingDialog.show(context);
        RequestUtils.requestTaskIds(
                context,
                userId,
                new CallbackWrapper(new TaskDetailCallback(this,context,userId))
        );
    }

    /**
     * Shows the loading dialog and fetches the task for tokenId. The list position goes along with
     * DeleteRemindCallback, so the reply stays tied to the row it came from.
     */
    void loadTaskResult(String tokenId,int position){
        LoadingDialog.show(TaskRemindListActivty.this);
        ApiRequests.getTokenTask(tokenId,new CallbackWrapper(new DeleteRemindCallback(this,position)));
    }

    /**
     * Hands a fetched task list to TaskLauncher.launchTask, with this activity as the context.
     */
    void saveTaskList(TaskListBean result){
        TaskLauncher.launchTask(getActivity(),result);
    }
}
