/*
 * Long-press handler for replies in OneShowFragment. It maps the row to a reply index and skips
 * type -1 replies. For other replies it shows a menu with a copy option and, for replies by other
 * users, a report option.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ChoiceDialog;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final OneShowFragment fragment;

    ReplyItemLongClickListener(OneShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        position -= 1;
        // Type -1 rows are the ones CcItemClickListener opens; a long press on them is consumed
        // without showing a menu.
        if (fragment.adapter.getReplies().get(position).getReplyType() == -1) {
            return true;
        }
        ChoiceDialog.ActionDialogBuilder builder = new ChoiceDialog.ActionDialogBuilder(fragment.getActivity())
                .setPositiveButton(R.string.dialog_copy, new CopyReplyDialogListener(this, position));
        // The report button is added only when the reply's user id differs from the current user's
        // jid, so the user's own replies can only be copied.
        if (!fragment.adapter.getReplies().get(position).getUserInfo().getUserId().equals(UserInfoUtil.getJid(fragment.getActivity()))) {
            builder.setNeutralButton(R.string.dialog_110, new ReportReplyOptionListener(this, position));
        }
        builder.create().show();

        // Returning true marks the long press as handled, so the item click does not fire
        // afterwards.
        return true;
    }
}
