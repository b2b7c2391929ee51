/*
 * Opens HBHXActivity for a tapped message row, passing the question id parsed from the message
 * content as the "qId" extra.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.frame.xmpp.bean.QInfoBean;
import com.fenvolio.im.v2.campus.activity.HBHXActivity;

class HbhxMsgItemClickListener implements AdapterView.OnItemClickListener {
    final HBHXMsgListFragment fragment;
    HbhxMsgItemClickListener(HBHXMsgListFragment f) { this.fragment = f; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the list position, so list position 1 reads adapter
        // item 0.
        ImMessage imMessage = (ImMessage) fragment.adapter.getItem(position - 1);
        // Messages with subject 604 are ignored on tap.
        if (imMessage.subject == 604) {
        } else {
            QInfoBean qInfoBean = QInfoBean.getQInfoBean(imMessage.content);
            Intent intent = new Intent(fragment.getActivity(), HBHXActivity.class);
            intent.putExtra("qId", qInfoBean.getQId());
            fragment.startActivity(intent);
        }
    }
}
