/*
 * Registers itself on the given activity for XmppConfig.BROADCAST_MESSAGE as soon as it is
 * constructed, and forwards each broadcast's ImMessage extra to the MessageFragment. A broadcast
 * without a message, or one that arrives while the fragment has no view (its tab never opened, or
 * its view destroyed), is dropped, not queued. The owning activity must unregister this same
 * instance when it is destroyed.
 */
package com.fenvolio.im.frame.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenvolio.im.frame.constants.XmppConfig;
import com.fenvolio.im.frame.listener.IncomingMessageListener;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v2.fragment.MessageFragment;

/**
 * Hands each incoming IM message on to a phone home's messages tab, as the tablet's
 * MessageActivity does for its list; the tab reloads only once it has its page. The home
 * unregisters it when it is destroyed.
 */
class MessageHandOn extends BroadcastReceiver {
    final MessageFragment messages;

    MessageHandOn(Activity home, MessageFragment messages) {
        this.messages = messages;
        // Registration happens here, so constructing the object is all it takes to start
        // receiving.
        home.registerReceiver(this, new IntentFilter(XmppConfig.BROADCAST_MESSAGE));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ImMessage msg = (ImMessage) intent.getSerializableExtra(IncomingMessageListener.MESSAGE_KEY);
        if (msg != null && messages.getView() != null) {
            messages.onMessageReceived(msg);
        }
    }
}
