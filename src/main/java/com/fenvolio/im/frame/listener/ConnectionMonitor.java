/*
 * Turns Smack connection events into app broadcasts and service restarts. Closing, reconnect
 * attempts, reconnect failure and authentication each send the BROADCAST_CONNECT intent so
 * receivers can refresh connection state. A plain connect or a successful reconnect only logs. A
 * close on error is split by its message: a conflict either asks for a new login or restarts
 * XmppService, and any other error both broadcasts and restarts the service.
 */
package com.fenvolio.im.frame.listener;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvolio.im.frame.constants.XmppConfig;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xmpp.service.XmppService;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public class ConnectionMonitor implements ConnectionListener {
    public static final String STATE_KEY = "state";
    /**
     * Used for every broadcast and service start, so it must stay valid for as long as Smack holds
     * this listener.
     */
    Context context;

    public ConnectionMonitor(Context context) {
        this.context = context;
    }

    @Override
    public void connected(XMPPConnection xmppConnection) {
        Logger.error("连接监听 connected");
    }

    @Override
    public void authenticated(XMPPConnection xmppConnection, boolean b) {
        Logger.error("连接监听 authenticated");
        Intent i=new Intent(XmppConfig.BROADCAST_CONNECT);
        context.sendBroadcast(i);
    }

    @Override
    public void connectionClosed() {
        Logger.error("连接监听 ConnectionListener:connectionClosed");
        Intent i=new Intent(XmppConfig.BROADCAST_CONNECT);
        context.sendBroadcast(i);
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        Logger.error("连接监听 ConnectionListener:connectionClosedOnError "+e.toString());
        // getMessage() is checked for null first because an exception may carry no message. A
        // message containing conflict, as with an XMPP conflict stream error, skips the connection
        // broadcast.
        if(e.getMessage() != null && e.getMessage().contains("conflict")){
            // Only an app_mode of exactly 1 gets the login broadcast. The default of -1 when
            // unset, and any other value, restart the service.
            if (PreferenceUtils.getInt2(context, "app_mode", -1) == 1) {
                Intent i = new Intent(XmppConfig.BROADCAST_LOGIN);
                context.sendBroadcast(i);
            }else {
                Intent i = new Intent(context, XmppService.class);
                context.startService(i);
                Log.d("xmpp-> ", "startService");
            }
        }else{
            Intent i = new Intent(XmppConfig.BROADCAST_CONNECT);
            context.sendBroadcast(i);
            Intent service = new Intent(context, XmppService.class);
            context.startService(service);
            Log.d("xmpp-> ", "other startService");
        }
    }

    @Override
    public void reconnectingIn(int second) {
        Logger.error("连接监听 ConnectionListener:reconnectingIn"+second);
        Intent i=new Intent(XmppConfig.BROADCAST_CONNECT);
        context.sendBroadcast(i);
    }

    @Override
    public void reconnectionSuccessful() {
        Logger.error("连接监听 ConnectionListener:reconnectionSuccessful");
    }

    @Override
    public void reconnectionFailed(Exception e) {
        Logger.error("连接监听 ConnectionListener:reconnectionFailed"+e.toString());
        Intent i=new Intent(XmppConfig.BROADCAST_CONNECT);
        context.sendBroadcast(i);
    }

}
