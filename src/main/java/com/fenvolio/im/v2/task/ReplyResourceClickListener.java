/*
 * Click listener for the single image view of one reply.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * A tap on the reply's single image opens the image viewer at that image.
 */
class ReplyResourceClickListener implements View.OnClickListener {
    final ReplyInfoActivity activity;
    final ReplyData reply;

    ReplyResourceClickListener(ReplyInfoActivity activity, ReplyData reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        // Always opens at index 0, anchored on the activity's taskImage view.
        activity.showImageViewer(activity.taskImage, reply.getResourceList(), 0);
    }
}
