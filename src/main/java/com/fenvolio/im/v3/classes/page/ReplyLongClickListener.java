/*
 * Long-press handler for a PersonShowFragment's reply list. It shows an action dialog with a copy
 * item and, for replies by another user, a report item; both items receive the adjusted index.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ChoiceDialog;
import com.fenvolio.im.frame.util.UserInfoUtil;

/*package*/ class ReplyLongClickListener implements AdapterView.OnItemLongClickListener {

    /*package*/final PersonShowFragment fragment;

    /*package*/ReplyLongClickListener(PersonShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Turns the row position into an index into the adapter's replies by subtracting one.
        position--;
        // Rows of type -1 get no dialog, yet returning true still consumes the long press.
        if (fragment.adapter.getReplies().get(position).getReplyType() == -1) {
            return true;
        }
        ChoiceDialog.ActionDialogBuilder builder = new ChoiceDialog.ActionDialogBuilder(
                fragment.getActivity()).addItem(R.string.dialog_copy, new CopyReplyClickListener(this,
                position));
        // Comparing the author's user id with the current jid hides the report item on the user's
        // own replies.
        if (!fragment.adapter.getReplies().get(position).getUserInfo().getUserId().equals(
                UserInfoUtil.getJid(fragment.getActivity()))) {
            builder.addWarnItem(R.string.dialog_110,
                    new ReportReplyClickListener(this, position));
        }

        builder.create().show();

        return true;
    }
}
