/*
 * Opens the action dialog when a reply row in ActivityInfoActivity's list is tapped, offering
 * reply and copy for any reply and delete only for the signed-in user's own replies. Each option
 * is a separate listener that keeps this one as its holder to reach the activity.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ChoiceDialog;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityInfoActivity activity;

    ReplyItemClickListener(ActivityInfoActivity infoActivity) {
        this.activity = infoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps do nothing unless replying is allowed; positions 0 and 1 are not replies, so
        // position 5 maps to reply index 3.
        if (this.activity.canReply && position >= 2) {
            // Any playing voice clip is stopped before the dialog opens.
            VoicePlayer.getInstance().stop();
            SecondaryReplyData reply = this.activity.replyAdapter.getReplies().get(position - 2);
            if (reply != null) {
                ChoiceDialog.ActionDialogBuilder dialogBuilder2 = new ChoiceDialog.ActionDialogBuilder(this.activity.getSelf()).setPositiveButton(R.string.dialog_reply, new ReplyToClickListener(this, reply)).setNeutralButton(R.string.dialog_copy, new ReplyCopyClickListener(this, reply));
                // Delete appears only when the reply's author id equals the signed-in jid.
                if (reply.getUserInfo().getUserId().equals(UserInfoUtil.getJid(this.activity.getApplicationContext()))) {
                    dialogBuilder2.setNegativeButton(R.string.dialog_delete, new ReplyDeleteClickListener(this, reply, position - 2));
                }
                dialogBuilder2.create().show();
            }
        }
    }
}
