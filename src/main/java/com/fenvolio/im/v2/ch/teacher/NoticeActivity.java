/*
 * School notice list. On creation it clears the unread record and the system notification, both
 * keyed by 403, shows the loading overlay and requests the first page. The refresh listener and
 * NoticeListCallback work with pageIndex, and loadNotices asks the server for page pageIndex + 1.
 * Pull-up loading of more pages is turned off, so only pull-to-refresh requests new data.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.os.Bundle;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.NotificationHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.v2.adapter.NoticeAdapter;

import java.util.ArrayList;

public class NoticeActivity extends BaseActivity {

    XListView noticeList;
    View emptyView;

    int pageIndex = 0;

    NoticeAdapter noticeAdapter;

    /**
     * Server page numbers start at 1, so pageIndex 0 asks for "1" and pageIndex 1 asks for "2".
     */
    public void loadNotices() {
        ApiRequests2.getNoticeList(this.getActivity(), String.valueOf(pageIndex + 1), new NoticeListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_activity_ac);

        setBackClickListener(new NoticeFinishClickListener(this));
        setTitle(getResources().getString(R.string.tag_school_notice));

        emptyView = findViewById(R.id.empty_view);

        noticeList = (XListView) findViewById(R.id.list_book);
        noticeList.setPullRefreshEnable(true);
        noticeList.setPullLoadEnable(false);

        noticeList.setXListViewListener(new NoticeListRefreshListener(this));
        noticeList.setOnItemClickListener(new NoticeItemClickListener(this));

        noticeAdapter = new NoticeAdapter(new ArrayList<>(), this.getApplicationContext());
        noticeList.setAdapter(noticeAdapter);

        MeetRecordDb.clearUnread(this, 403);
        NotificationHelper.cancelNotification(getApplicationContext(), 403);

        LoadingProgressHelper.startLoadingActivity(getActivity());
        loadNotices();
    }
}
