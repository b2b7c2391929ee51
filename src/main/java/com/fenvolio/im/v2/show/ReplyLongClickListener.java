/*
 * Long-press handler for CampusShowActivity's reply list. It maps the row to a reply index and
 * skips replies whose type is -1. Otherwise it shows an action dialog with a copy button, plus a
 * report button for replies written by other users. The long press is consumed in every case.
 */
package com.fenvolio.im.v2.show;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ChoiceDialog;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyLongClickListener implements AdapterView.OnItemLongClickListener {

    ReplyLongClickListener(CampusShowActivity activity) {
        this.activity = activity;
    }

    final CampusShowActivity activity;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is shifted down by one to index the replies list, so row 3 reads reply
        // 2; the listeners receive this shifted index.
        final int position2 = position - 1;
        // Type -1 returns true with no dialog, so the press is consumed but nothing is shown.
        if (activity.adapter.getReplies().get(position2).getReplyType() == -1)
            return true;
        ChoiceDialog.ActionDialogBuilder builder = new ChoiceDialog.ActionDialogBuilder(activity.getActivity())
                .setPositiveButton(R.string.dialog_copy, new CopyReplyClickListener(this, position2));
        // Comparing the reply author's user id with the current user's jid leaves the report
        // button off the user's own replies.
        if (!activity.adapter.getReplies().get(position2).getUserInfo().getUserId().equals(UserInfoUtil.getJid(activity.getActivity())))
            builder.setNeutralButton(R.string.dialog_110, new CampusReportReplyListener(this, position2));
        builder.create().show();
        // Returning true tells the list the long press was handled, so it is not also treated as
        // an item click.
        return true;
    }
}
