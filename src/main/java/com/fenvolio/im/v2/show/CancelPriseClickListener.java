/*
 * Withdraws the current user's praise on a reply, locally only. It updates the fragment's praise
 * state, clears the flag, lowers the count, removes the user's entry from the praise user list,
 * refreshes the adapter and closes the popup.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class CancelPriseClickListener implements View.OnClickListener{
    ReplyData reply;
    CampusShowPagerFragment fragment;
    CancelPriseClickListener(CampusShowPagerFragment fragment, ReplyData reply) {
        this.fragment=fragment;
        this.reply=reply;
    }

    @Override
    public void onClick(View v) {
        fragment.setPraised(reply,false);
        reply.setIsPrised(0);
        reply.setPriseNum(reply.getPriseNum()-1);
        if(reply.getPriseUserList()!=null){
            String jid= UserInfoUtil.getJid(fragment.getActivity());
            ReplyData.PriseUserData topData = null;
            // Matching stops at the first entry with the current user's jid, so only one entry is
            // removed even if there are duplicates.
            for(ReplyData.PriseUserData puData : reply.getPriseUserList()){
                if(puData.getPriseUserJid().equals(jid)){
                    topData = puData;
                    break;
                }
            }
            if(topData!=null){
                // The removal happens after the loop so that the list is not changed while it is
                // being iterated, which would throw a ConcurrentModificationException.
                reply.getPriseUserList().remove(topData);
            }
        }
        fragment.replyAdapter.notifyDataSetChanged();
        fragment.popup.dismiss();
        //从点赞用户列表中删除自己
    }
}
