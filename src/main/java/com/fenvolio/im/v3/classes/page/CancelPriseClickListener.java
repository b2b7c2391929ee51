/*
 * Withdraws the current user's praise of a reply. It asks the fragment to send the withdrawal,
 * updates the local reply so the list shows the change at once, then closes the popup.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

import java.util.Iterator;

class CancelPriseClickListener implements View.OnClickListener {
    final ClassShowFragment fragment;
    final ReplyData reply;
    CancelPriseClickListener(ClassShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        fragment.praiseReply(reply, false);
        reply.setIsPrised(0);
        // The count is lowered locally without waiting for the server, so 3 becomes 2.
        reply.setPriseNum(reply.getPriseNum() - 1);
        if (reply.getPriseUserList() != null) {
            String myUserJid = UserInfoUtil.getJid(fragment.getActivity());
            for (Iterator<ReplyData.PriseUserData> iterator = reply.getPriseUserList().iterator(); iterator
                    .hasNext();) {
                ReplyData.PriseUserData userData = iterator.next();
                // Only the first entry with the user's jid is removed. The break stops the loop
                // right after the list changes, so the iterator is never advanced over the
                // modified list.
                if (userData.getPriseUserJid().equals(myUserJid)) {
                    reply.getPriseUserList().remove(userData);
                    break;
                }
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.popupWindow.dismiss();
        } else {
            fragment.adapter.notifyDataSetChanged();
            fragment.popupWindow.dismiss();
        }
    }
}
