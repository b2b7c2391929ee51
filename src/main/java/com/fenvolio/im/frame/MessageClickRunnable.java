/*
 * Runs on the main thread for a custom push message. It first reports the message click through
 * UTrack. If the custom payload contains "<message", it then passes the whole payload to
 * MessageParser.dispatchXml with the application context.
 */
package com.fenvolio.im.frame;

import com.fenvolio.im.frame.parser.MessageParser;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class MessageClickRunnable implements Runnable {

    final CustomMessageHandler owner;
    final UMessage message;

    MessageClickRunnable(CustomMessageHandler owner, UMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        UTrack.getInstance(owner.application.getApplicationContext())
                .trackMsgClick(message);
        // Payloads without that text are tracked but not dispatched.
        if (message.custom.contains("<message")) {
            MessageParser.dispatchXml(owner.application.getApplicationContext(), message.custom);
        }
    }
}
