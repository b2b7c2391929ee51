/*
 * Records the current user's praise on a reply, locally only. It sets the flag, raises the count,
 * appends an entry with the user's jid and stored name, refreshes the adapter and closes the
 * popup.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

import java.util.ArrayList;

class PriseClickListener implements View.OnClickListener{
    ReplyData reply;
    CampusShowPagerFragment fragment;
    PriseClickListener(CampusShowPagerFragment fragment, ReplyData reply) {
        this.fragment=fragment;
        this.reply=reply;
    }

    @Override
    public void onClick(View v) {
        fragment.setPraised(reply,true);
        reply.setIsPrised(1);
        reply.setPriseNum(reply.getPriseNum()+1);
        // The list is created on demand, so the first praise on a reply still has a list to join.
        if(reply.getPriseUserList()==null){
            reply.setPriseUserList(new ArrayList<ReplyData.PriseUserData>());
        }
        ReplyData.PriseUserData prized = new ReplyData.PriseUserData();
        prized.setPriseUserJid(UserInfoUtil.getJid(fragment.getActivity()));
        // The name comes from the user_name preference, with "我" as the fallback when none is
        // stored.
        prized.setPriseUserName(PreferenceUtils.getString2(fragment.getActivity(),"user_name","我"));
        // The entry is appended at the end, so the current user shows up last among the praisers.
        reply.getPriseUserList().add(prized);
        fragment.replyAdapter.notifyDataSetChanged();
        //刷新adapter
        fragment.popup.dismiss();

        //往点赞用户列表中加入自己
    }
}
