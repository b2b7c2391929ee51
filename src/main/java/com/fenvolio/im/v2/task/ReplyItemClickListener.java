/*
 * Item click listener for the image grid of one reply.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * A tap on one image of the reply's image grid opens the image viewer at that image.
 */
class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final ReplyInfoActivity activity;
    final ReplyData reply;

    ReplyItemClickListener(ReplyInfoActivity activity, ReplyData reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid itself is the anchor, and the grid position is used directly as the index into
        // the reply's resource list.
        activity.showImageViewer(activity.imageGrid, reply.getResourceList(), position);
    }
}
