/*
 * Loads one page of chat history for one conversation and shows it in an XListView through a
 * ChatAdapter. onPreExecute notes how far the first visible row is from the end of the list. For a
 * group with network access, doInBackground sends a server request and returns null, so
 * onPostExecute does nothing and HistoryLoadCallback later calls displayRecords. Otherwise it
 * reads a page from TalkRecordDao and onPostExecute shows it. displayRecords sets the time-label
 * flags, then either prepends the page while keeping the scroll position or replaces everything
 * and scrolls to the bottom through ScrollToBottomTask. Both helper classes work through this
 * loader's package-visible fields.
 */
package com.fenvolio.im.frame.chat.history;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.picker.ChatAdapter;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.NetworkUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.util.Date;
import java.util.List;

/**
 * 聊天记录加载的后台线程
 * */
public class ChatRecordLoader extends AsyncTask<Void, Void, List<ImMessage>> {
    Activity activity;
    ChatAdapter adapter;
    XListView listView;
    boolean isGroup;
    String targetId;
    /**
     * 是否重新加载，将替换记录
     */
    boolean isReload = false;
    /**
     * Row limit for each local database query, so one paging load adds at most 30 records.
     */
    int pageSize = 30;
    /**
     * Rows between the first visible row and the end of the list, saved before new rows arrive so
     * the view can be restored in displayRecords.
     */
    int visibleOffset = 0;

    public ChatRecordLoader(Activity activity, String userId, boolean isGroup,
                            XListView listView, ChatAdapter adapter, boolean isReload) {
        super();
        this.activity = activity;
        this.targetId = userId;
        this.isGroup = isGroup;
        this.listView = listView;
        this.adapter = adapter;
        this.isReload = isReload;
    }

    /**
     * Behaves like the other constructor with isReload set to false, so the result is prepended as
     * a paging load.
     */
    public ChatRecordLoader(Activity activity, String userId, boolean isGroup,
                            XListView listView, ChatAdapter adapter) {
        super();
        this.activity = activity;
        this.targetId = userId;
        this.isGroup = isGroup;
        this.listView = listView;
        this.adapter = adapter;
        this.isReload = false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // With 30 rows and first visible position 5, the offset is 30 - 5 - 1 = 24.
        visibleOffset = adapter.getCount() - listView.getFirstVisiblePosition() - 1;
    }

    @Override
    protected List<ImMessage> doInBackground(Void... arg0) {

        // 在网络可用时从服务器获取群记录
        if (isGroup && NetworkUtils.isNetworkConnected(activity)) {
            // 列表为空或重新加载时以1922865297000为查询时间，否则以第一条消息的时间分页查询
            String vtime = "1922865297000";
            if (adapter.getCount() == 0 || isReload) {
                vtime = "1922865297000";
            } else {
                // The time of the current top message anchors the next server page.
                vtime = adapter.getMessages().get(0).time + "";
            }
            // The callback holds this loader so it can stop the refresh, read the activity and
            // call displayRecords.
            ApiRequests2.sendMucMessage(activity, targetId, vtime, new HistoryLoadCallback(ChatRecordLoader.this));
            // 如果使用网络数据，则不从数据库加载记录
            return null;
        } else {
            //从本地数据库加载
            if (!isReload) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.verbose(e.toString());
                }
            }

            int startPosition = 0;

            // 动态数据，如果不是新加载的数据，则使用已有数据的个数位分页做基准
            if (!isReload) {
                // The query starts after the rows already shown: with 30 shown and pageSize 30,
                // the next query covers rows 30 to 59.
                startPosition = adapter.getCount();
            } else {
                startPosition = 0;
            }

            if (isGroup) {
                return TalkRecordDao.getInstance(activity).listGroupMessages(
                        UserInfoUtil.getJid(activity), targetId, startPosition, pageSize);
            } else {
                return TalkRecordDao.getInstance(activity).listChatMessages(
                        UserInfoUtil.getJid(activity), targetId, startPosition, pageSize);
            }
        }
    }

    /**
     * 设置ChatAdapter的数据，并定位列表
     */
    final void displayRecords(List<ImMessage> records) {
        listView.stopRefresh();

        // 更新聊天记录的显示时间，如果与上一条消息的分钟数不同，则显示时间
        if (adapter.getCount() != 0) {
            // The current top message is passed so its time label can be hidden if the new batch
            // ends in the same minute.
            updateTimeVisibility(records, adapter.getMessages().get(0));
        } else {
            updateTimeVisibility(records, null);
        }
        // 将状态为2的消息改为状态-1
        for (ImMessage im : records) {
            if (im.state == 2) {
                im.state = -1;
            }
        }
        if (!isReload) {
            if (records.size() != 0) {
                adapter.prependMessages(records);
                // The selection keeps the same distance from the end: with offset 24 and 30 rows
                // prepended to 30, it becomes 60 - 24 = 36.
                listView.setSelection(adapter.getCount() - visibleOffset);
            } else {
                ToastUtils2.showShortToastResource(activity,
                        R.string.chat_record_is_empty);
            }
        } else {
            adapter.replaceMessages(records);
            // 延迟后滚动到底部
            new Handler().postDelayed(new ScrollToBottomTask(this), 10);
        }
    }

    @Override
    protected void onPostExecute(List<ImMessage> records) {
        super.onPostExecute(records);
        // 如果records为空，表示是从网络加载聊天记录
        // 如果不为空，则是直接从数据加载的
        if (records != null) {
            // A null result comes only from the network branch, which HistoryLoadCallback handles.
            displayRecords(records);
        }
    }

    /**
     * 更新聊天记录的时间显示<br>
     * 聊天消息中，如果与前一条显示时间的记录分钟数相同就不显示，不同则显示时间<br>
     * 如果最后显示的时间与已有的第一条记录分钟数相同，则隐藏已有第一条记录的时间
     *
     * @see ImMessage#isShowTime
     */
    private void updateTimeVisibility(List<ImMessage> records,
                                      ImMessage firstMessage) {
        // 如果数据长度为0，不处理
        if (records == null || records.size() == 0)
            return;
        // 用于储存前一条记录的时间
        long lastTime = 0;
        // 循环更新所有显示时间的状态
        for (int i = 0; i < records.size(); i++) {
            ImMessage chatMessage = records.get(i);
            // 第一条总是显示
            if (i == 0) {
                chatMessage.isShowTime = true;
                lastTime = chatMessage.time;
                continue;
            }
            // 如果前后消息分钟不同，显示时间
            if (new Date(lastTime).getMinutes() != new Date(chatMessage.time)
                    .getMinutes()) {
                chatMessage.isShowTime = true;
                lastTime = chatMessage.time;
            }
        }
        // 如果后两条需要比较的时间相同，那么更新后一条记录的状态
        if (firstMessage != null && new Date(lastTime).getMinutes() == new Date(
                firstMessage.time).getMinutes()) {
            firstMessage.isShowTime = false;
        }
    }
}
