/*
 * Logs each stanza Smack reports as sent, including the body when the stanza is a Message.
 */
package com.fenvolio.im.frame.listener;

import android.content.Context;

import com.fenvolio.im.frame.util.Logger;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

public class SentMessageListener implements StanzaListener {
    Context context;

    public SentMessageListener(Context context) {
        this.context = context;
    }

    @Override
    public void processPacket(Stanza packet) throws SmackException.NotConnectedException {
        Message message = null;
        try {
            // A non-Message stanza makes the cast throw ClassCastException. The exception is
            // printed and leaves message null, so the log falls back to a fixed label.
            message = (Message) packet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.error("发送监听 XmppSendListener "+ (message != null ?message.getBody():"非聊天消息")+" "+ packet.toString());
    }
}
