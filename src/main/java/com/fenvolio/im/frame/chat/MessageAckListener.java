/*
 * Called for a stanza id the server has acknowledged; it only logs the id and body and does not
 * change the message's state.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.util.Logger;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

/**
 * 监听消息确认
 *
 */
class MessageAckListener implements StanzaListener {
    final MessageSendRunnable sendTask;


    MessageAckListener(MessageSendRunnable messageSendRunnable) {
        this.sendTask = messageSendRunnable;
    }

    @Override
    public void processPacket(Stanza stanza) throws SmackException.NotConnectedException {
        // The cast assumes the acknowledged stanza is a Message, as it is for the one-to-one sends
        // MessageSendRunnable registers it on.
        Logger.error("消息确认: " + stanza.getStanzaId() + ((Message)stanza).getBody() +
                " service acked ");
    }
}
