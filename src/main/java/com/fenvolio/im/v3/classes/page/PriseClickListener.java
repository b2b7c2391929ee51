/*
 * Praises a reply for the current user. It asks the fragment to send the praise, then mirrors it
 * locally by setting the flag, raising the count and adding the user to the praiser list.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

import java.util.ArrayList;

/**
 * 赞
 */

class PriseClickListener implements View.OnClickListener {
    final ClassShowFragment fragment;
    final ReplyData reply;

    PriseClickListener(ClassShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        fragment.praiseReply(reply, true);
        reply.setIsPrised(1);
        // The count is raised locally before any server answer, so 4 becomes 5.
        reply.setPriseNum(reply.getPriseNum() + 1);
        if (reply.getPriseUserList() == null) {
            reply.setPriseUserList(new ArrayList<ReplyData.PriseUserData>());
        }
        ReplyData.PriseUserData data = new ReplyData.PriseUserData();
        data.setPriseUserJid(UserInfoUtil.getJid(fragment.getActivity()));
        // The name comes from the user_name preference, with a fixed fallback when that preference
        // is absent.
        data.setPriseUserName(PreferenceUtils.getString2(fragment.getActivity(),
                "user_name", "我"));
        reply.getPriseUserList().add(data);
        fragment.adapter.notifyDataSetChanged();
        fragment.popupWindow.dismiss();
    }
}
