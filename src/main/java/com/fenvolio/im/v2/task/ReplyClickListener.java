/*
 * Click handler on a reply item. It stops the shared VoicePlayer before opening the reply dialog
 * for the captured ReplyData, so audio does not keep playing behind the dialog.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * 点击回复消息。
 */
class ReplyClickListener implements View.OnClickListener {
    final ReplyInfoActivity activity;
    final ReplyData data;

    ReplyClickListener(ReplyInfoActivity activity, ReplyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        VoicePlayer.getInstance().stop();
        activity.showReplyDialog(data);
    }
}
