/*
 * Runs when the user confirms forwarding to a contact from the flat list. It completes the
 * activity's pending forwardMessage with sender, receiver and a send flag, opens ChatActivity with
 * that contact and message, and then closes the forward screen.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.UserInfoUtil;

class ConfirmForwardListener implements DialogInterface.OnClickListener{

    final ForwardItemClickListener owner;
    final int position;

    /**
     * The position is fixed when the dialog is built and is read from the adapter's current items
     * on confirm.
     */
    ConfirmForwardListener(ForwardItemClickListener theOwner,int thePosition){
        owner=theOwner;
        position=thePosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sender, receiver and send flag are set before the message goes into the intent, so the
        // chat screen receives the completed message.
        dialog.cancel();
        owner.activity.forwardMessage.uid=UserInfoUtil.getJid(owner.activity.getSelf());
        owner.activity.forwardMessage.friend_id=owner.activity.listAdapter.getItems().get(position).getUserData().getUserId();
        owner.activity.forwardMessage.isSend=true;
        Logger.warn("iniChatData : "+owner.activity.listAdapter.getItems().get(position).getUserData().getUserName());
        Intent intent_chat = new Intent(owner.activity.getActivity(), ChatActivity.class);
        intent_chat.putExtra("tag_friend_data", owner.activity.listAdapter.getItems().get(position).getUserData());
        intent_chat.putExtra("tag_chat_message", owner.activity.forwardMessage);
        owner.activity.startActivity(intent_chat);
        // Closing the forward screen leaves the chat screen in its place.
        owner.activity.finish();
    }
}
