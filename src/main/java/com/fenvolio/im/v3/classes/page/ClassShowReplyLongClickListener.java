/*
 * Builds the long-press menu for a row of the class show list. It looks up the pressed reply in
 * the fragment's adapter and always offers copy. A report item is added only when the reply's user
 * id differs from the current user's jid, and that item hands the reply id to the fragment's
 * reportReply.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.ChoiceDialog;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Long press on a class show offers copy, and a report for shows of other users. Rows with reply
 * type -1 get no menu.
 */
class ClassShowReplyLongClickListener implements AdapterView.OnItemLongClickListener {
    final ClassShowFragment fragment;

    ClassShowReplyLongClickListener(ClassShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifted past the header row.
        final ReplyData reply = fragment.adapter.getReplies().get(position - 1);
        // Returning true still consumes the long press, so a -1 row shows no menu and does not
        // also fire a normal click.
        if (reply.getReplyType() == -1) {
            return true;
        }
        ChoiceDialog.ActionDialogBuilder builder = new ChoiceDialog.ActionDialogBuilder(fragment.getActivity())
                .addItem(R.string.dialog_copy, (dialog, which) -> {
                    dialog.cancel();
                    StringUtils.copyToClipboard(reply.getReplyContent(), fragment.getActivity());
                    ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.hint_copy_text);
                });
        if (!reply.getUserInfo().getUserId().equals(UserInfoUtil.getJid(fragment.getActivity()))) {
            builder.addWarnItem(R.string.dialog_110, (dialog, which) -> {
                dialog.cancel();
                // Integer.valueOf throws NumberFormatException if the reply id is not a decimal
                // integer. The last argument is 1 here, where the secondary-reply report listeners
                // pass 2.
                fragment.reportReply(Integer.valueOf(reply.getReplyId()), 1, 1);
            });
        }
        builder.create().show();
        return true;
    }
}
