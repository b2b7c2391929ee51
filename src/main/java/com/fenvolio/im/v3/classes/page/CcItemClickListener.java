/*
 * Item click handler for OneShowFragment's reply list that opens ShowRemindList with the "isCC"
 * extra set, but only for rows whose reply type is -1.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.v2.show.ShowRemindList;

class CcItemClickListener implements AdapterView.OnItemClickListener {
    final OneShowFragment fragment;

    CcItemClickListener(OneShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one maps the list row to the reply index, because the list's first row has
        // no reply; clicking row 3 reads reply 2.
        ReplyData replyData = fragment.adapter.getReplies().get(position - 1);
        if (replyData.getReplyType() != -1) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ShowRemindList.class);
        intent.putExtra("isCC", true);
        fragment.startActivity(intent);
    }
}
