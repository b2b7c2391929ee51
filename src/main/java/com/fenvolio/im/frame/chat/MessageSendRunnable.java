/*
 * Sends one prepared chat message over XMPP and records the result. The body goes either to a
 * group room or to a one-to-one chat, with the stanza id set to the message's packId so the list
 * entry can be matched later. Success marks the message state 1 and failure (any exception) marks
 * it -1; either way the message is saved to TalkRecordDao and MeetRecordDb. Both paths post 502 so
 * ChatHandler swaps the list entry, and failure also posts 501 for an error toast.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.constants.XmppConfig;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xmpp.XmppManager;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;

/**
 * 发送消息到openfire
 *
 */
class MessageSendRunnable implements Runnable {
    final SuperChatActivity chatActivity;

    final ImMessage message;
    final String text;
    final long time;

    MessageSendRunnable(SuperChatActivity activity, ImMessage message, String text, long time) {
        this.chatActivity = activity;
        this.message = message;
        this.text = text;
        this.time = time;
    }

    @Override
    public void run() {
        // 统计发送消息到人工客服 统计 content
        if (chatActivity.getChatTargetId().equals(chatActivity.getResources().getString(R.string.customer_jid)))
        {
            // When the target is the customer-service jid, the message is also reported over HTTP,
            // with content picked by subject: 2 gives voiceurl, 3 bigurl, 1 content and any other
            // null. The reply goes to SuperBeanResultCallback and does not change the XMPP send.
            String contentStr;
            switch (message.subject) {
                case 2:
                    contentStr = message.voiceurl;
                    break;

                case 3:
                    contentStr = message.bigurl;
                    break;

                case 1:
                    contentStr = message.content;
                    break;

                default:
                    contentStr = null;
                    break;
            }
            HttpRequests.sendCustomerMessage(this.chatActivity.getSelf(), String.valueOf(message.subject), contentStr,
                                                new SuperBeanResultCallback(this));
        }

        try {
            Message msg;

            // Group sends carry no delivery receipt request and no acknowledgement listener; only
            // the one-to-one branch adds those.
            if (this.chatActivity.isGroupTarget()) {
                MultiUserChat chat = XmppManager.joinGroup(this.chatActivity.getChatTargetId(), this.chatActivity.getApplicationContext());
                msg = new Message(chat.getRoom(), Message.Type.groupchat);
                msg.setBody(this.text);
                String user = UserInfoUtil.getJid(this.chatActivity.getApplicationContext()) + "@" + XmppConfig.getHost(this.chatActivity.getApplicationContext());
                msg.setFrom(user);

                // 自定义报文唯一id
                msg.setStanzaId(this.message.packId);

                chat.sendMessage(msg);

            } else {

                Chat chat = XmppManager.getInstance().createChat2(this.chatActivity.getChatTargetId(), (ChatMessageListener) null);

                msg = new Message(chat.getParticipant(), Message.Type.chat);
                msg.setBody(this.text);
                String user = UserInfoUtil.getJid(this.chatActivity.getApplicationContext()) + "@" + XmppConfig.getHost(this.chatActivity.getApplicationContext());
                msg.setFrom(user);

                // 自定义报文唯一id
                msg.setStanzaId(this.message.packId);

                // 增加消息回执模式
                DeliveryReceiptRequest.addTo(msg);

                // The receipt request was added before this send; afterwards, the ack listener is
                // registered under the same stanza id.
                chat.sendMessage(msg);

                // 获取报文id
                String stanzaId = msg.getStanzaId();

                // 添加监听 当服务器成功处理后的回调
                XmppManager.getInstance().getConnection().addStanzaIdAcknowledgedListener(stanzaId, new MessageAckListener(this));
            }
            // Copying the stanza id back keeps packId equal to what was sent, and ChatHandler's
            // 502 case matches on packId.
            this.message.packId = msg.getStanzaId();
            this.message.state = 1;
            // time is the value passed in by the caller, not the moment of sending.
            this.message.time = time;
            TalkRecordDao.getInstance(this.chatActivity.getApplicationContext()).saveMessage(this.message);

            MeetRecordDb.getInstance(this.chatActivity.getSelf()).saveMessage(this.message,true);

            // Posted after both saves, so the list refresh follows the stored state.
            this.chatActivity.uiHandler.obtainMessage(502, this.message).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose("SEND E " + e.toString());
            // Failure uses the same two stores as success, with state -1.
            this.chatActivity.uiHandler.sendEmptyMessage(501);
            this.chatActivity.uiHandler.obtainMessage(502, this.message).sendToTarget();
            this.message.state = -1;
            TalkRecordDao.getInstance(this.chatActivity.getApplicationContext()).saveMessage(this.message);

            MeetRecordDb.getInstance(this.chatActivity.getSelf()).saveMessage(this.message,true);
        }
    }
}
