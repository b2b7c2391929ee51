/*
 * Item click handler for the remind list; it subtracts one from the clicked position to index the
 * adapter's messages. An entry whose packId is -1 is dropped and the list is reloaded with
 * loadRemindList(0). Any other entry opens OneShowActivity with its showId as dynamicId and the
 * list's isCc flag as isCC.
 */
package com.fenvolio.im.v2.show;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * ShowRemindItemClickListener - 提醒列表项点击监听器
 * <p/>
 * 点击后：
 * 1. 如果 packId 为 "-1"，从列表中移除该项并调用 loadRemindList(0)
 * 2. 否则跳转到 OneShowActivity（传递 showId 和 isCc 参数）
 */
class ShowRemindItemClickListener implements AdapterView.OnItemClickListener {
    final ShowRemindList activity;

    ShowRemindItemClickListener(ShowRemindList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An index out of range or a null along bodyBean.showInfo is caught and printed here, so
        // the click simply does nothing.
        try {
            if (activity.adapter.getMessages().get(position - 1).packId.equals("-1")) {
                activity.adapter.getMessages().remove(position - 1);
                activity.loadRemindList(0);
            } else {
                Intent intent = new Intent(activity.getActivity(), OneShowActivity.class);
                intent.putExtra("dynamicId",
                        activity.adapter.getMessages().get(position - 1).bodyBean.showInfo.showId);
                intent.putExtra("isCC", activity.isCc);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
