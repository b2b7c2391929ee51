/*
 * Smack stanza listener that logs, at error level, the id and body of an outgoing chat message
 * once the server acknowledges that stanza id.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.util.Logger;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

class MessageAckListener implements StanzaListener {
    MessageAckListener(SendMessageTask owner) {
        this.owner = owner;
    }

    final SendMessageTask owner;

    @Override
    public void processPacket(Stanza packet) throws SmackException.NotConnectedException {
        // The packet is cast to Message to read its body. The log line joins the id and body with
        // no separator.
        Logger.error("消息确认: " + packet.getStanzaId() + ((Message) packet).getBody()
                + " service acked ");
    }
}
