/*
 * Lists reminder messages for the current user from the local TalkRecordDao, 30 at a time, using
 * type 402 when isGroup is true and 401 otherwise. When the view is created, it clears that type's
 * unread count, asks the host to refresh its message badge and requests the dynamic message list
 * from the server. An adapter that already holds messages is reattached rather than reloaded. When
 * no messages exist at all, a status view replaces the list and the clear button is hidden.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v3.classes.ClassMainActivity;
import com.fenvolio.im.v3.classes.adapter.MessageAdapter;
import com.fenvolio.im.v3.fragment.BaseFragment;

import java.util.List;

public class RemindListFragment extends BaseFragment {

    ViewGroup pageContainer;
    XListView listView;
    MessageAdapter adapter;
    TextView clearBtn;
    boolean isGroup = true;

    private Context getAppContext() {
        return getActivity().getApplicationContext();
    }

    /**
     * With offsetTime 0, a page of 30 is read; otherwise offsetTime is the count and a placeholder
     * message with packId "-1" is appended. The query starts after the time of the adapter's last
     * message, or at 0 when there is none.
     */
    public void loadMessages(int offsetTime) {
        ImMessage empty = null;
        final int size = 30;
        int messageSize;
        if (offsetTime == 0) {
            messageSize = size;
        } else {
            empty = new ImMessage();
            empty.packId = "-1";
            messageSize = offsetTime;
        }
        List<ImMessage> tasks = TalkRecordDao.getInstance(getActivity())
                .listTaskMessagesPaged(UserInfoUtil
                                .getJid(getAppContext()),
                        adapter == null || adapter.getMessages().size() == 0 ? 0 : adapter.getMessages().get(adapter.getCount() - 1).time,
                        messageSize, isGroup ? 402 : 401);
        if (empty != null) {
            tasks.add(empty);
        }
        // The clear button stays visible and the status view is removed whenever some messages
        // exist, whether they are new or already in the adapter.
        if (tasks.size() == 0) {
            if (adapter == null || adapter.getCount() == 0) {
                clearBtn.setVisibility(View.GONE);
                showStatusView(R.drawable.v3_common_ddl02, R.string.no_message);
            } else {
                clearBtn.setVisibility(View.VISIBLE);
                removeStatusView();
            }
        } else {
            clearBtn.setVisibility(View.VISIBLE);
            removeStatusView();
        }
        // The first load creates and attaches the adapter; later pages are appended to it.
        if (adapter == null) {
            adapter = new MessageAdapter(getAppContext(), tasks);
            listView.setAdapter(adapter);
        } else {
            adapter.addMessages(tasks);
        }
        // Loading more by pull is enabled only after a full page of 30; for example, 30 rows turn
        // it on and 12 rows turn it off.
        if (tasks.size() >= messageSize && messageSize == size) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }
        listView.stopLoadMore();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remind_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // isGroup starts true, so the server query runs unless it was changed before the view was
        // created.
        if (isGroup) {
            showLoading2();
        }

        pageContainer = (ViewGroup) view.findViewById(R.id.page_container);
        listView = (XListView) view.findViewById(R.id.remind_list);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);

        listView.setXListViewListener(new RemindListLoadListener(this));
        listView.setOnItemClickListener(new RemindItemClickListener(this));
        listView.setOnItemLongClickListener(new RemindItemLongClickListener(this));

        MeetRecordDb.clearUnread(getActivity().getApplicationContext(), isGroup ? 402 : 401);

        // If the host is not ClassMainActivity, the cast throws and only a stack trace is printed.
        try {
            ((ClassMainActivity) getActivity()).refreshMessagePoint();
        } catch (Exception e) {
            e.printStackTrace();
        }

        clearBtn = (TextView) view.findViewById(R.id.clearBtn);
        clearBtn.setText("清空");
        clearBtn.setOnClickListener(new DeleteAllClickListener(this));


        // Reattaches an adapter that kept its messages; otherwise it loads the first page.
        if (adapter != null && adapter.getMessages() != null && adapter.getMessages().size() != 0) {
            listView.setAdapter(adapter);
        } else {
            loadMessages(0);
        }
    }

    @Override
    public ViewGroup getPageContainer() {
        return pageContainer;
    }

    protected void showLoading2() {
        HttpRequests.queryDynamicMessageList(getActivity());
    }
}
