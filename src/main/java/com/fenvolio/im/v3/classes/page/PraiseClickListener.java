/*
 * Praise handler for a reply in OneShowFragment's popup. It sends the change to the server, then
 * updates the reply locally straight away. It marks the reply as praised, adds one to the count
 * and appends the current user to the praise list. Finally it refreshes the list and closes the
 * popup.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

import java.util.ArrayList;

/**
 * 点赞
 */
class PraiseClickListener implements View.OnClickListener {
    final OneShowFragment fragment;
    final ReplyData reply;

    PraiseClickListener(OneShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        fragment.updatePriseOnServer(reply, true);
        reply.setIsPrised(1);
        reply.setPriseNum(reply.getPriseNum() + 1);
        // The praise list can be null before anyone has praised, so it is created before the user
        // is added.
        if (reply.getPriseUserList() == null) {
            reply.setPriseUserList(new ArrayList<ReplyData.PriseUserData>());
        }
        ReplyData.PriseUserData priseUserData = new ReplyData.PriseUserData();
        priseUserData.setPriseUserJid(UserInfoUtil.getJid(fragment.getActivity()));
        // The display name comes from stored preferences, with "我" as the fallback when none is
        // saved.
        String userName = PreferenceUtils.getString2(fragment.getActivity(), "user_name", "我");
        priseUserData.setPriseUserName(userName);
        reply.getPriseUserList().add(priseUserData);

        fragment.adapter.notifyDataSetChanged();
        fragment.popupWindow.dismiss();
    }
}
