/*
 * Runs when the user confirms forwarding to a contact from the grouped friend list. It completes
 * the pending forwardMessage, opens ChatActivity for that contact with the message, and then
 * closes the forward screen.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.UserInfoUtil;

class ConfirmHistoryForwardListener implements DialogInterface.OnClickListener{

    final HistoryItemClickListener owner;
    final int position;

    /**
     * Position is captured when HistoryItemClickListener builds the dialog and is looked up in
     * friendAdapter's items when confirmed.
     */
    ConfirmHistoryForwardListener(HistoryItemClickListener theOwner,int thePosition){
        owner=theOwner;
        position=thePosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // These fields are filled before the putExtra calls below, so the message carried to
        // ChatActivity already names sender and receiver.
        owner.activity.forwardMessage.uid=UserInfoUtil.getJid(owner.activity.getSelf());
        owner.activity.forwardMessage.friend_id=owner.activity.friendAdapter.getItems().get(position).getUserData().getUserId();
        owner.activity.forwardMessage.isSend=true;
        Logger.warn("iniChatData : "+owner.activity.friendAdapter.getItems().get(position).getUserData().getUserName());
        Intent intent_chat = new Intent(owner.activity.getActivity(), ChatActivity.class);
        intent_chat.putExtra("tag_friend_data", owner.activity.friendAdapter.getItems().get(position).getUserData());
        intent_chat.putExtra("tag_chat_message", owner.activity.forwardMessage);
        owner.activity.startActivity(intent_chat);
        owner.activity.finish();
    }
}
