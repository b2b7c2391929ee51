/*
 * Screen that lists notice messages in pages of 10, taken from the local talk record store.
 * onCreate clears the unread count for subject 601, then initView loads the first page.
 * loadMessages uses the adapter's current count as the offset for each new page.
 * filterLatestMessages keeps only the newest subject-601 message for each question id and deletes
 * older ones from storage as it goes. Pull-to-refresh is off and pull-to-load is on;
 * MsgListLoadMoreListener and MsgListItemClickListener take over paging and taps.
 */
package com.fenvolio.im.v2.campus.activity;

import android.os.Bundle;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.frame.xmpp.bean.QInfoBean;
import com.fenvolio.im.v2.adapter.ImMessageAdapter;

import java.util.LinkedList;
import java.util.List;

public class HBHXMsgListActivity extends BaseActivity implements View.OnClickListener {

    XListView listView;
    ImMessageAdapter adapter;

    private void initView() {
        getTitleTextView().setText(R.string.tag_hbhx);
        getBackView().setOnClickListener(this);

        listView = (XListView) this.findViewById(R.id.lv_hbhx_msg);
        // loadMessages runs here before adapter is assigned, so the first page is read from offset
        // 0.
        List<ImMessage> list = this.loadMessages();
        adapter = new ImMessageAdapter(this,list);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new MsgListLoadMoreListener(this));
        listView.setOnItemClickListener(new MsgListItemClickListener(this));
    }

    final List<ImMessage> loadMessages() {
        // The next page starts after the rows already shown; with 20 rows in the adapter, rows 20
        // to 29 are requested.
        int startPosition = adapter == null ? 0 : adapter.getCount();
        return filterLatestMessages(
                TalkRecordDao.getInstance(this.getActivity()).listNoticeMessages(
                UserInfoUtil.getJid(getApplicationContext()),
                startPosition,10));
    }

    /**
     * Returns the list with duplicate subject-601 messages removed and deletes each removed
     * duplicate from the database by packId. Duplicates are found only within the list passed in,
     * not among pages loaded earlier. Messages of other subjects, or with no body or qInfo, are
     * kept unchanged.
     */
    public List<ImMessage> filterLatestMessages(List<ImMessage> noticeMessages) {
        List<ImMessage> hbhxMessages = new LinkedList<>();
        for (int i = 0; i < noticeMessages.size(); i++) {
            ImMessage message = noticeMessages.get(i);
            BodyBean body= BodyBean.getBodyBean(message.content);
            QInfoBean qInfo = body == null ? null : body.qInfo;
            if (qInfo != null && qInfo != null && body.subject == 601) {
                ImMessage existingMessage = findMessageByQId(hbhxMessages, qInfo.getQId());
                if (existingMessage != null) {
                    // Only a strictly newer message replaces the stored one. It is removed and
                    // added again at the end, so the replacement moves to the end of the result.
                    // On equal times the incoming message is the one deleted. Example: A(qId 5,
                    // time 100), then B(qId 5, time 200) leaves B and deletes A.
                    if (existingMessage.time < message.time) {
                        hbhxMessages.remove(existingMessage);
                        TalkRecordDao.getInstance(this).deleteByPackId(existingMessage.packId);
                        hbhxMessages.add(message);
                    } else {
                        TalkRecordDao.getInstance(this).deleteByPackId(message.packId);
                    }
                } else {
                    hbhxMessages.add(message);
                }
            } else {
                hbhxMessages.add(message);
            }
        }
        return hbhxMessages;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_hbhxmsg_list);
        // Unread count for subject 601 is cleared on every entry to this screen, before any
        // messages load.
        MeetRecordDb.clearUnread(this,601);
        initView();
    }

    /**
     * Linear search for the first kept subject-601 message whose qId equals qId; returns null if
     * none matches.
     */
    private ImMessage findMessageByQId(List<ImMessage> hbhxMessages, String qId) {
        for (int i = 0; i < hbhxMessages.size(); i++) {
            BodyBean body = BodyBean.getBodyBean(hbhxMessages.get(i).content);
            if (body != null) {
                QInfoBean qInfo = body.qInfo;
                if (qInfo != null && body.subject == 601) {
                    if (qInfo.getQId().equals(qId)) {
                        return hbhxMessages.get(i);
                    }
                }
            }
        }
        return null;
    }
}
