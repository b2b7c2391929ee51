/*
 * On long press of a reply, shows an action dialog. It always offers a copy choice, and adds a
 * dialog_110 choice handled by ReplyOptionListener only when the reply's author is not the current
 * user.
 */
package com.fenvolio.im.v2.show;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ChoiceDialog;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final CampusShowPagerFragment fragment;

    ItemLongClickListener(CampusShowPagerFragment campusShowPagerFragment) {
        this.fragment = campusShowPagerFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The list view position is one ahead of the replies index, e.g. position 3 is reply 2.
        int position = i - 1;
        if (this.fragment.replyAdapter.getReplies().get(position).getReplyType() == -1) {
            // The notice row gets no dialog; returning true still consumes the long press.
            return true;
        }
        ChoiceDialog.ActionDialogBuilder builder = new ChoiceDialog.ActionDialogBuilder(this.fragment.getActivity()).setPositiveButton(R.string.dialog_copy, new CopyReplyListener(this, position));
        // The author's user id is compared with the current user's jid.
        if (!this.fragment.replyAdapter.getReplies().get(position).getUserInfo().getUserId().equals(UserInfoUtil.getJid(this.fragment.getActivity()))) {
            builder.setNeutralButton(R.string.dialog_110, new ReplyOptionListener(this, position));
        }
        builder.create().show();
        return true;
    }
}
