package com.fenvolio.im.v3.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.main.ParentGroupActivity;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.frame.superclass.SuperFragment;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v3.activity.MessageActivity;
import com.fenvolio.im.v3.adapter.MessageRecordAdapter;
import com.fenvolio.im.v3.bean.PointNumEventBus;
import com.fenvolio.im.v3.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表fragment
 */
public class MessageFragmentNew extends SuperFragment implements View.OnClickListener {


    /**
     * Selects which row loadMessages marks selected: 1 the task helper row, 2 class notices, else
     * the row whose other id equals filterUserId.
     */
    private int filterType = -1; // 1 是作业小助手，2是班级通知，其它都为个人
    private String filterUserId = "";

    View emptyView;
    ListView listView;

    MessageRecordAdapter adapter;

    private UserData currentUser;
    MessageFragmentCallback callback;

    /**
     * Index of the row marked selected while building the list; selectItem clears it once
     * consumed.
     */
    private int selectedIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3_bottom_fragment_message, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }


    int currentIndex = -1;

    /**
     * Marks one row read and, only inside MessageActivity, posts PointNumEventBus 1 if any row
     * still has unread items, else 0. Index errors are swallowed by the catch.
     */
    void markItemRead(final int index) {

        try {
            final MessageRecord msg = adapter.getRecords().get(index);
            msg.setUnread(0);
            adapter.notifyDataSetChanged();
            // Clears unread in the database by currentUser, not by the row just marked, so
            // currentUser must be set first.
            MeetRecordDb.clearUnread(getContext(), currentUser.getUserId());

            if (getActivity() instanceof MessageActivity) {
                boolean isHasUnread = false;
                for (MessageRecord r : adapter.getRecords()) {
                    if (r.getUnread() > 0) isHasUnread = true;
                }
                if (isHasUnread) {
                    EventBus.getDefault().post(new PointNumEventBus(1));
                } else {
                    EventBus.getDefault().post(new PointNumEventBus(0));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both the last clicked row and the row preselected by the filter, then selects index
     * and makes its user current.
     */
    final void selectItem(int index) {
        if (currentIndex != -1) {
            // 对之前的项取消选中
            adapter.getRecords().get(currentIndex).setSelected(false);
        }

        // 找出之前选中的项
        if (selectedIndex != -1) {
            final MessageRecord me = adapter.getRecords().get(selectedIndex);

            me.setSelected(false);
            selectedIndex = -1;
        }

        // 对当前的项进行选中
        final MessageRecord msg = adapter.getRecords().get(index);
        msg.setSelected(true);
        currentIndex = index;

        currentUser = msg.getUserData();

        adapter.notifyDataSetChanged();

    }

    /**
     * 从数据库加载消息列表，现在是一次加载所有的数据
     */
    final void loadMessages() {
        // Loads every record for the signed-in user at once; no paging.
        List<MessageRecord> messages = MeetRecordDb.getInstance(getActivity()).getMeetRecords(UserInfoUtil.getJid(getActivity()));

        // After this the task row sits at index 0 and the class row at 1, real or placeholder.
        messages = buildMessageList(messages);

        int unread = 0;

        List<MessageRecord> records = new ArrayList<MessageRecord>();
        UserDbManager mdb = UserDbManager.getInstance(getActivity());
        for (MessageRecord msg : messages) {
            // The unread total counts every record, including rows later removed from the display
            // list.
            unread += msg.getUnread();
            UserData user = null;
            if (msg.getType() == 301 || msg.getType() == 801) {
                user = new UserData();
                user.setUserId(msg.getOtherId());
                user.setUserName(getResources().getString(R.string.hint_task_message));
                // Photo ids "-1" and "-2" tag the task and class rows, which have no real user.
                user.setUserPhoto("-1");

                // 作业小助手
                if (TextUtils.isEmpty(msg.getContent())) {
                    msg.setContent("");
                } else {
                    BodyBean bodyBean = BodyBean.getBodyBean(msg.getContent());
                    msg.setContent(bodyBean.taskInfo.taskHint);
                }

                if (filterType == 1) {
                    // 选中这项
                    msg.setSelected(true);
                    // Selected index is the row's position in records, which is the list the
                    // adapter shows.
                    selectedIndex = records.size();

                } else {
                    msg.setSelected(false);
                }


                records.add(msg);

            } else if (msg.getType() == 403) {
                // 班级通知
                user = new UserData();
                user.setUserId(msg.getOtherId());
                user.setUserName(getResources().getString(R.string.hint_class_message));
                user.setUserPhoto("-2");

                if (TextUtils.isEmpty(msg.getContent())) {
                    msg.setContent("");
                } else {
                    BodyBean bodyBean = BodyBean.getBodyBean(msg.getContent());
                    msg.setContent(bodyBean.content);
                }

                if (filterType == 2) {
                    // 选中这项
                    msg.setSelected(true);
                    selectedIndex = records.size();

                } else {
                    msg.setSelected(false);
                }

                records.add(msg);

            } else {
                // 通常的记录消息


                if (!"".equals(filterUserId) && filterUserId != null) {

                    if (filterUserId.equals(msg.getOtherId())) {
                        // 选中这项
                        msg.setSelected(true);
                        selectedIndex = records.size();

                    } else {
                        msg.setSelected(false);
                    }
                }


                records.add(msg);

                // The user is looked up after adding the row, so the removal below can take the
                // row back out.
                user = mdb.getUser(msg.getOtherId());
                if (user != null
                        && user.getUserName() != null
                        && user.getUserName().equals("示例小组")
                        ) {
                    user.setUserName("在线客服");
                    mdb.replaceUser(user);
                }

                if (user != null
                        && user.getUserName() != null
                        && user.getUserName().equals("在线客服")
                        ) {
                    // Support-account rows are hidden from the list but still counted in unread.
                    records.remove(msg);
                }

                if (user == null || user.getUserId() == null) {
                    // 本地没有该用户信息，先用临时用户代替并请求用户信息
                    user = new UserData();
                    user.setUserId(msg.getOtherId());
                    if ("2265156".equals(msg.getOtherId())) {
                        // Removes from messages while the for-each loop walks it, which the list
                        // iterator may reject.
                        messages.remove(msg);
                        user.setUserName("在线客服");
                    } else {
                        user.setUserName(msg.getOtherId());
                    }

                    user.setUserPhoto("");

                    requestUserInfo(msg.getOtherId());

                }
            }
            msg.setUserData(user);
        }

        // uType defaults to 3 when unset; 3 and 4 are student types here, 6 parent, 1 and 2
        // teacher, and each casts to its activity.
        int uType = PreferenceUtils.getInt2(getActivity(), "uType", 3);
        if (uType == 3 || uType == 4) {
            if (getActivity() instanceof StudentGroupActivity) {
                ((StudentGroupActivity) getActivity()).setUnreadCount(0);
            } else if (getActivity() instanceof MessageActivity) {
                EventBus.getDefault().post(new PointNumEventBus(unread));
            }

        } else if (uType == 6) {
            ((ParentGroupActivity) getActivity()).setUnreadCount(unread);
        } else if (uType == 1 || uType == 2) {
            ((TeacherGroupActivity) getActivity()).updatePromptNum(unread);
        }

        emptyView.setVisibility(View.GONE);
        showMessages(records);
    }

    @NonNull
    private MessageRecord createClassPlaceholder() {
        MessageRecord record = new MessageRecord();
        record.setType(403);
        record.setUserId(UserInfoUtil.getJid(getContext()));
        record.setMeetTime(System.currentTimeMillis());
        record.setOtherId("403");
        return record;
    }

    @NonNull
    private MessageRecord createTaskPlaceholder() {
        MessageRecord record = new MessageRecord();
        record.setType(301);
        record.setUserId(UserInfoUtil.getJid(getContext()));
        record.setMeetTime(System.currentTimeMillis());
        record.setOtherId("301");
        return record;
    }

    final void notifyCallbackRefresh() {
        if (callback != null) {
            callback.onMessagesRefreshed();
        }
    }

    @Override
    public void refreshData() {
        loadMessages();
    }

    void notifyUserChanged(UserData user) {
        if (callback != null) {
            callback.onUserSelected(user);
        }
    }

    /**
     * Builds an ordered list: task row at 0, class row at 1, then the rest in original order. An
     * empty input yields class then task placeholders, the reverse order.
     */
    private ArrayList<MessageRecord> buildMessageList(List<MessageRecord> messages) {
        ArrayList<MessageRecord> newMessages = new ArrayList<MessageRecord>();
        if (CommonUtils.isListEmpty(messages)) {

            MessageRecord classRecord = createClassPlaceholder();
            MessageRecord taskInfoRecord = createTaskPlaceholder();

            newMessages.add(classRecord);
            newMessages.add(taskInfoRecord);
        } else {
            boolean taskFound = false;
            boolean classFound = false;

            for (MessageRecord record : messages) {
                if (record.getType() == 301 || record.getType() == 801) {
                    newMessages.add(0, record);
                    // Removing is safe only because break leaves the loop straight after.
                    messages.remove(record);
                    taskFound = true;

                    break;
                }
            }

            if (!taskFound) {
                // 自己添加一项
                MessageRecord taskInfoRecord = createTaskPlaceholder();

                newMessages.add(0, taskInfoRecord);
            }

            for (MessageRecord record : messages) {
                if (record.getType() == 403) {
                    // Index 1 follows the task row already at index 0.
                    newMessages.add(1, record);
                    messages.remove(record);
                    classFound = true;

                    break;
                }
            }

            if (!classFound) {

                // 构造假的
                MessageRecord classRecord = createClassPlaceholder();

                newMessages.add(1, classRecord);
            }

            int index = 2;

            for (MessageRecord record : messages) {
                // Type 801 is not skipped here, so any 801 row beyond the one taken earlier stays
                // in the list.
                if (record.getType() == 403 || record.getType() == 301 || record.getType() == 601) {
                    continue;
                }
                newMessages.add(index, record);
                index++;
            }

        }

        return newMessages;
    }

    private void showMessages(List<MessageRecord> messages) {
        if (adapter == null) {
            adapter = new MessageRecordAdapter(messages, getActivity());
            listView.setAdapter(adapter);
        } else {
            adapter.setRecords(messages);
        }
        // Keeps the current user's row highlighted after a reload, or -1 when absent.
        highlightItem(indexOfUser(currentUser));
    }

    private void highlightItem(int index) {
    }

    public void setCallback(MessageFragmentCallback callback) {
        this.callback = callback;
    }


    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.list);
        emptyView = view.findViewById(R.id.empty_view);


        view.findViewById(R.id.iv_back).setOnClickListener(new MessageClickListener(this));

        listView.setOnItemClickListener(new ConversationItemClickListener(this));
        listView.setOnItemLongClickListener(new MessageLongClickListener(this));
    }

    private void requestUserInfo(String id) {
        ApiRequests2.requestUserInfo(getActivity(), id, new OneUserCallback(this));
    }

    public void onMessageReceived(ImMessage imMessage) {
        loadMessages();
    }

    /**
     * Returns the first row whose other id equals the user id, or -1 when the user is null or not
     * listed. The adapter must already exist.
     */
    public int indexOfUser(UserData user) {
        if (user != null) {
            final List<MessageRecord> records = adapter.getRecords();
            if (!CommonUtils.isListEmpty(records)) {
                for (int i = 0; i < records.size(); i++) {
                    final MessageRecord record = records.get(i);
                    if (record.getOtherId().equals(user.getUserId())) {
                        return i;
                    }
                }
            }
        }

        if (adapter.getCount() == 0) {
            // 类和任务至少有两条消息
        }

        return -1;
    }

    public void setCurrentUser(UserData currentUser) {
        this.currentUser = currentUser;
    }


    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setFilterUserId(String filterUserId) {
        this.filterUserId = filterUserId;
    }

    public interface MessageFragmentCallback {
        void onClassListChanged();

        void onMessagesRefreshed();

        void onEmptyStateChanged();

        void onUserSelected(UserData user);

        void onSpecialItemClick(int type);
    }
}
