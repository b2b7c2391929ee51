/*
 * Loads the next page of messages into the list when the user pulls to load more. Pull-to-refresh
 * does nothing.
 */
package com.fenvolio.im.v2.campus.activity;

import android.widget.Toast;

import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.util.List;

class MsgListLoadMoreListener implements XListView.OnXListViewListener {
    final HBHXMsgListActivity activity;

    MsgListLoadMoreListener(HBHXMsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        List<ImMessage> receivedMsg = activity.loadMessages();
        // Stops when the next page, already filtered, is empty.
        if (receivedMsg.size() > 0) {
            // The new page is appended to what the adapter already holds, and the view is then
            // redrawn.
            activity.adapter.addMessages(receivedMsg);
            activity.adapter.notifyDataSetChanged();
            // Ends the footer's loading state so another pull can start.
            activity.listView.stopLoadMore();
        } else {
            Toast.makeText(activity, "已加载完毕", Toast.LENGTH_SHORT).show();
            // With pull-load disabled, onLoadMore is not called again until it is re-enabled.
            activity.listView.setPullLoadEnable(false);
        }
    }
}
