/*
 * Opens an action dialog for a secondary reply tapped in the notice list. Voice playback stops
 * first. Reply and copy actions are always offered, and delete is offered only when the reply's
 * author id equals the current user's jid.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.dialog.ChoiceDialog;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeInfoFragment fragment;

    NoticeItemClickListener(NoticeInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Runs only when canLoadMore is true. Positions 0 and 1 are skipped and the reply index is
        // position minus 2, so position 5 opens reply 3.
        if (fragment.canLoadMore && position >= 2) {
            final int i = position - 2;

            VoicePlayer.getInstance().stop();
            final SecondaryReplyData item = fragment.adapter.getReplies().get(i);
            if (item == null) {
                return;
            }

            ChoiceDialog.ActionDialogBuilder builder = new ChoiceDialog.ActionDialogBuilder(fragment.getActivity())
                    .setPositiveButton(
                            R.string.dialog_reply,
                            new NoticeReplyInputClickListener(this, item))
                    .setNeutralButton(
                            R.string.dialog_copy,
                            new CopyReplyClickListener(this, item));

            // The adjusted index i goes to the delete listener so it can remove that entry.
            if (item.getUserInfo().getUserId().equals(UserInfoUtil.getJid(fragment.getContext()))) {
                builder.setNegativeButton(
                        R.string.dialog_delete,
                        new NoticeReplyDeleteClickListener(this, item, i));
            }
            builder.create().show();
        }
    }
}
