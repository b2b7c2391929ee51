/*
 * Sends one chat message from a background runnable. It delivers the message over XMPP as a group
 * or one-to-one message, using the local packId as the stanza id. For the customer-service chat,
 * it also posts the payload over HTTP. On success the message is stored with state 1 in both local
 * stores and handed to the fragment's handler as 502. On any exception the handler gets 501 and
 * 502, and the message is stored with state -1.
 */
package com.fenvolio.im.v3.fragment;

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

class SendMessageTask implements Runnable {
    SendMessageTask(SuperChatFragment fragment, ImMessage message, String text, long time) {
        this.fragment = fragment;
        this.message = message;
        this.text = text;
        this.time = time;
    }

    final SuperChatFragment fragment;

    final ImMessage message;

    final String text;

    final long time;

    @Override
    public void run() {
        // The customer-service HTTP copy is sent only while the fragment is attached. The XMPP
        // send below runs either way.
        if (fragment.isAdded()) {
            // 客服会话
            if (fragment.getChatId().equals(fragment.getResources().getString(R.string.customer_jid))) {
                String msgJson = null;
                // The subject picks which field is posted: 1 uses content, 2 uses voiceurl and 3
                // uses bigurl. Any other subject posts null.
                switch (message.subject) {
                    case 1: {
                        msgJson = message.content;
                        break;
                    }

                    case 2: {
                        msgJson = message.voiceurl;
                        break;
                    }

                    case 3: {
                        msgJson = message.bigurl;
                        break;
                    }
                }
                // The HTTP reply goes to SuperCallback, which only shows toasts. It does not
                // change this message's state.
                HttpRequests.sendCustomerMessage(fragment.getActivity(),
                        String.valueOf(message.subject), msgJson, new SuperCallback(this));
            }
        }
        try {
            Message xmppMessage;
            // Group chats join the room, or reuse it through XmppManager, and send a groupchat
            // stanza to the room address. Other chats send a chat stanza to the participant.
            if (fragment.isGroupChat()) {
                MultiUserChat multiUserChat = XmppManager.joinGroup(fragment.getChatId(), fragment.getContext());
                xmppMessage = new Message(multiUserChat.getRoom(), Message.Type.groupchat);
                xmppMessage.setBody(text);
                String from = UserInfoUtil.getJid(fragment.getContext()) + "@" + XmppConfig.getHost(fragment.getContext());
                // From is built as jid@host from stored user info and the XMPP config, not taken
                // from the connection.
                xmppMessage.setFrom(from);
                // The stanza id is set to the local packId, so the server acknowledgement and
                // stored records share one id.
                xmppMessage.setStanzaId(message.packId);
                multiUserChat.sendMessage(xmppMessage);
            } else {
                Chat chat = XmppManager.getInstance().createChat2(fragment.getChatId(), (ChatMessageListener) null);
                xmppMessage = new Message(chat.getParticipant(),
                        Message.Type.chat);
                xmppMessage.setBody(text);
                String from = UserInfoUtil.getJid(fragment.getContext()) + "@" + XmppConfig.getHost(fragment.getContext());
                xmppMessage.setFrom(from);
                xmppMessage.setStanzaId(message.packId);
                // Only one-to-one messages ask for a delivery receipt and register an
                // acknowledgement listener.
                DeliveryReceiptRequest.addTo(xmppMessage);
                chat.sendMessage(xmppMessage);

                String packetId = xmppMessage.getStanzaId();
                // The listener is added after sendMessage, keyed by the stanza id read back from
                // the sent message.
                XmppManager.getInstance().getConnection().addStanzaIdAcknowledgedListener(packetId, new MessageAckListener(this));
            }
            // The id is read back from the stanza, so if packId was null it becomes the id the
            // stanza carries.
            message.packId = xmppMessage.getStanzaId();
            message.state = 1;
            message.time = time;
            // Both stores are written before the handler hears 502, so the handler sees the
            // message already saved with state 1 and the given time.
            TalkRecordDao.getInstance(fragment.getContext()).saveMessage(message);
            MeetRecordDb.getInstance(fragment.getActivity()).saveMessage(message, true);
            fragment.handler.obtainMessage(502, message).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose("SEND E " + e.toString());
            // 501 is sent first and then 502 with the same message object. The state is changed to
            // -1 and saved after those posts.
            fragment.handler.sendEmptyMessage(501);
            fragment.handler.obtainMessage(502, message).sendToTarget();
            message.state = -1;
            TalkRecordDao.getInstance(fragment.getContext()).saveMessage(message);
            MeetRecordDb.getInstance(fragment.getActivity()).saveMessage(message, true);
        }

    }

}
