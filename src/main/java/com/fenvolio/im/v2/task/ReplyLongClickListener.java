/*
 * Builds the long-press menu for a reply. Copy is always offered, and the second button is delete
 * for the user's own reply or report for anyone else's. The adjusted position and the reply are
 * handed to the button listeners.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.dialog.ChoiceDialog;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyLongClickListener implements AdapterView.OnItemLongClickListener {
    final ReplyInfoActivity activity;
    ReplyLongClickListener(ReplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Shifts the list row by replyLayoutMode so it indexes the adapter's replies; with
        // replyLayoutMode 1, row 3 maps to reply 2.
        position -= activity.replyLayoutMode;
        // Any voice playback is stopped before the dialog appears.
        VoicePlayer.getInstance().stop();
        final SecondaryReplyData reply = activity.adapter
                .getReplies().get(position);
        if (reply == null) {
            return true;
        }
        ChoiceDialog.ActionDialogBuilder actionBuilder = new ChoiceDialog.ActionDialogBuilder(activity.getSelf())
                .setPositiveButton(R.string.dialog_copy,
                        new CopyReplyDialogListener(this, reply));
        // Ownership is decided by comparing the reply author's userId with the current user's jid.
        if (reply.getUserInfo().getUserId()
                .equals(UserInfoUtil.getJid(activity.getApplicationContext()))) {
            actionBuilder.setNegativeButton(R.string.dialog_delete,
                    new ReplyDeleteClickListener(this, reply, position));
        } else {
            actionBuilder.setNegativeButton(R.string.dialog_110,
                    new ReplyReportClickListener(this));
        }
        actionBuilder.create().show();
        // Returning true consumes the long press.
        return true;
    }
}
