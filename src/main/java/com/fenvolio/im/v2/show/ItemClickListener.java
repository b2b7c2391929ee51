/*
 * Opens ShowRemindList with the extra isCC set to true when the tapped row is the type -1 notice
 * row that LoadRepliesCallback places first. Taps on ordinary replies do nothing here.
 */
package com.fenvolio.im.v2.show;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CampusShowPagerFragment fragment;

    ItemClickListener(CampusShowPagerFragment campusShowPagerFragment) {
        this.fragment = campusShowPagerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List view positions are one ahead of the replies list, so position 1 reads reply 0.
        if (this.fragment.replyAdapter.getReplies().get(i - 1).getReplyType() != -1) {
            return;
        }
        Intent intent = new Intent(this.fragment.getActivity(), ShowRemindList.class);
        intent.putExtra("isCC", true);
        this.fragment.startActivity(intent);
    }
}
