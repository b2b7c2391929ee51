package com.fenvolio.im.v2.show;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class CampusShowItemClickListener implements AdapterView.OnItemClickListener {
    final CampusShowActivity activity;
    CampusShowItemClickListener(CampusShowActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Offset by one because the list's header row occupies position 0 in the adapter
        // positions.
        ReplyData data = activity.adapter.getReplies().get(position - 1);
        int type = data.getReplyType();
        // Only the unread-message banner (reply type -1) opens the remind list; other rows do
        // nothing here.
        if (type != -1) return;
        Intent intent = new Intent(activity.getActivity(), ShowRemindList.class);
        intent.putExtra("isCC", true);
        activity.startActivity(intent);
    }
}
