/*
 * Keeps one lazily created XMPPTCPConnection in a singleton and rebuilds it whenever the host from
 * XmppConfig changes. Callers call setListeners first, then loginWithFlag: only a connection built
 * after setListeners gets the listeners, and only when connectionListener is not null. createChat2
 * and joinGroup work on the current connection, so they need an earlier successful login.
 * loginWithFlag, disconnect and setListeners lock the instance, while getConnection and isLoggedIn
 * read the field without locking.
 */
package com.fenvolio.im.frame.xmpp;

import android.content.Context;

import com.fenvolio.im.frame.constants.XmppConfig;
import com.fenvolio.im.frame.util.Logger;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;

/**
 * The one XMPP connection of the app, to {@link XmppConfig#getHost} on port 5222: the user logs in
 * with the user id as name, chats go to {@code id@host}, groups are the rooms
 * {@code groupId@muc.host} joined with the user id as nickname.
 */
public class XmppManager {

    /** True while a login runs, so a failed stanza does not start a second one. */
    public static volatile boolean loginInProgress = false;

    /**
     * Created on the first getInstance call and never replaced.
     */
    private static XmppManager instance;

    /**
     * Null before the first login and after disconnect; replaced whenever the host changes.
     */
    private XMPPTCPConnection connection;

    private ConnectionListener connectionListener;
    private StanzaListener incomingListener;
    private StanzaListener sentListener;

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized XmppManager getInstance() {
        if (instance == null) {
            instance = new XmppManager();
        }
        return instance;
    }

    /**
     * The listeners each new connection gets: its state, the messages received and those sent.
     */
    public synchronized void setListeners(ConnectionListener connectionListener,
                                          StanzaListener incomingListener, StanzaListener sentListener) {
        // Applies only to connections built after this call; an existing connection keeps the
        // listeners it was given.
        this.connectionListener = connectionListener;
        this.incomingListener = incomingListener;
        this.sentListener = sentListener;
    }

    public XMPPTCPConnection getConnection() {
        return connection;
    }

    public boolean isLoggedIn() {
        return connection != null && connection.isAuthenticated();
    }

    /**
     * Connects (a new connection when the host changed) and logs in; returns whether the user is
     * logged in afterwards.
     */
    public synchronized boolean loginWithFlag(String userId, String password, Context context) {
        loginInProgress = true;
        try {
            String host = XmppConfig.getHost(context);
            // No connection, or one whose service name differs from the configured host, leads to
            // a fresh one, because a built Smack configuration cannot be changed.
            if (connection == null || !host.equals(connection.getServiceName())) {
                // Drops the old connection first, so its socket and listeners do not stay beside
                // the new one.
                disconnect(context);
                XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                        .setServiceName(host)
                        .setHost(host)
                        .setPort(XmppConfig.PORT)
                        .setResource("phone")
                        .setUsernameAndPassword(userId, password)
                        .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                        .build();
                connection = new XMPPTCPConnection(config);
                // Stream management lets the session acknowledge stanzas and resume after a short
                // break when the server supports it.
                connection.setUseStreamManagement(true);
                // All three listeners are added together only when connectionListener is set;
                // incomingListener and sentListener are not checked on their own.
                if (connectionListener != null) {
                    connection.addConnectionListener(connectionListener);
                    // The filter passes only Message stanzas, so presence and IQ never reach
                    // incomingListener; an async listener runs outside the connection's reader
                    // thread.
                    connection.addAsyncStanzaListener(incomingListener,
                            new StanzaTypeFilter(org.jivesoftware.smack.packet.Message.class));
                    // A null filter hands every sent stanza, not only messages, to sentListener.
                    connection.addPacketSendingListener(sentListener, null);
                }
                // The connection answers every incoming message that asks for a receipt; those
                // receipts are sent stanzas too, so they also reach sentListener.
                DeliveryReceiptManager.getInstanceFor(connection)
                        .setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
            }
            // connect and login are each skipped when already done, so calling again on a live,
            // logged-in connection returns true without network work.
            if (!connection.isConnected()) {
                connection.connect();
            }
            if (!connection.isAuthenticated()) {
                connection.login(userId, password);
            }
            return true;
        } catch (Exception e) {
            // Any failure in connect or login is logged and reported as false; the connection
            // object is kept, so the next call tries again on it.
            Logger.verbose("xmpp login: " + e);
            return false;
        } finally {
            // Cleared in finally, so the flag is reset on failure as well as on success.
            loginInProgress = false;
        }
    }

    public synchronized void disconnect(Context context) {
        if (connection != null) {
            connection.disconnect();
            // Cleared so the next loginWithFlag builds a new connection.
            connection = null;
        }
    }

    public Chat createChat2(String userId, ChatMessageListener listener) {
        // Needs a live connection; the jid is userId@serviceName, and ImMessage cuts the local
        // part back out of such jids.
        return ChatManager.getInstanceFor(connection)
                .createChat(userId + "@" + connection.getServiceName(), listener);
    }

    /**
     * The room of a group, joined first when needed (without its history, which is loaded from
     * the server's record API).
     */
    public static MultiUserChat joinGroup(String groupId, Context context) throws Exception {
        XMPPTCPConnection c = getInstance().getConnection();
        MultiUserChat chat = MultiUserChatManager.getInstanceFor(c)
                .getMultiUserChat(groupId + "@muc." + c.getServiceName());
        // A joined room is returned as is, so callers may call this before every send without
        // joining twice.
        if (!chat.isJoined()) {
            DiscussionHistory history = new DiscussionHistory();
            // Zero stanzas asks the room to send no history on join.
            history.setMaxStanzas(0);
            String user = c.getUser();
            chat.join(user.substring(0, user.indexOf('@')), null, history,
                    c.getPacketReplyTimeout());
        }
        return chat;
    }
}
