/*
 * Opens the web screen for the question that a tapped message refers to, passing its qId.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.frame.xmpp.bean.QInfoBean;

class MsgListItemClickListener implements AdapterView.OnItemClickListener {
    final HBHXMsgListActivity activity;

    MsgListItemClickListener(HBHXMsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Subtracts one to skip the list's first row, so list position 1 reads adapter item 0.
        ImMessage msg = (ImMessage) activity.adapter.getItem(i - 1);
        // Subject 604 opens nothing. For other subjects the content is parsed to find the question
        // id.
        if (msg.subject != 604) {
            QInfoBean qInfoBean = QInfoBean.getQInfoBean(msg.content);
            Intent intent = new Intent(activity.getActivity(), HBHXActivity.class);
            intent.putExtra("qId", qInfoBean.getQId());
            activity.startActivity(intent);
        }
    }
}
