/*
 * Un-praise handler that mirrors PraiseClickListener. It sends the change to the server, clears
 * the praised flag, lowers the count by one and removes the current user from the praise list. It
 * then refreshes the list and closes the popup.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class UnpraiseClickListener implements View.OnClickListener {
    final OneShowFragment fragment;
    final ReplyData reply;

    UnpraiseClickListener(OneShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        fragment.updatePriseOnServer(reply, false);
        reply.setIsPrised(0);
        reply.setPriseNum(reply.getPriseNum() - 1);
        if (reply.getPriseUserList() != null) {
            String userId = UserInfoUtil.getJid(fragment.getActivity());
            // Only the first entry whose jid matches is removed, and the break right after remove
            // stops the for-each loop from continuing over the changed list.
            for (ReplyData.PriseUserData user : reply.getPriseUserList()) {
                if (user.getPriseUserJid().equals(userId)) {
                    reply.getPriseUserList().remove(user);
                    break;
                }
            }
        }

        fragment.adapter.notifyDataSetChanged();
        fragment.popupWindow.dismiss();
    }
}
