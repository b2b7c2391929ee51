/*
 * Load-more listener for the message list. Each pull fetches the next page from the fragment and
 * appends it to the adapter. Pull loading is switched off once a page comes back empty.
 */
package com.fenvolio.im.v3.fragment;

import android.widget.Toast;

import com.fenvolio.im.frame.view.xlist.XListView;

import java.util.List;

// 消息列表的上拉加载监听
class HBHXLoadMoreListener implements XListView.OnXListViewListener {
    final HBHXMsgListFragment fragment;

    HBHXLoadMoreListener(HBHXMsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        List msgList = fragment.loadMessages();

        // Stops when the next page, already filtered, is empty.
        if (msgList.size() > 0) {
            fragment.adapter.addMessages(msgList);
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.stopLoadMore();
        } else {
            Toast.makeText(fragment.getContext(), "已加载完毕", Toast.LENGTH_SHORT).show();
            fragment.listView.setPullLoadEnable(false);
        }
    }

    /**
     * Pull-to-refresh is left empty here; only load-more does any work.
     */
    @Override
    public void onRefresh() {}
}
