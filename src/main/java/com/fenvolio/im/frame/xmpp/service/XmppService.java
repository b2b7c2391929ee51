/*
 * Ties the XMPP connection to this service's life. onCreate installs the connection, incoming and
 * sent message listeners on the XmppManager singleton once, before any login can run. Each
 * onStartCommand starts a LoginTask thread only when the user is neither logged in nor already
 * logging in. onDestroy disconnects.
 */
package com.fenvolio.im.frame.xmpp.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fenvolio.im.frame.listener.ConnectionMonitor;
import com.fenvolio.im.frame.listener.IncomingMessageListener;
import com.fenvolio.im.frame.listener.SentMessageListener;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xmpp.XmppManager;

/**
 * Keeps the logged-in user on the XMPP server: each start logs in again on a background thread
 * when the connection is not logged in; stopping it disconnects.
 */
public class XmppService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Context app = getApplicationContext();
        // The listeners get the application context, so they do not hold this service object.
        XmppManager.getInstance().setListeners(new ConnectionMonitor(app),
                new IncomingMessageListener(app), new SentMessageListener(app));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both checks together keep repeated starts from running parallel logins; loginInProgress
        // is a static flag read here on the main thread.
        if (!XmppManager.getInstance().isLoggedIn() && !XmppManager.loginInProgress) {
            new Thread(new LoginTask(getApplicationContext())).start();
        }
        // START_STICKY has the system recreate the service after killing it, which runs this check
        // again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XmppManager.getInstance().disconnect(this);
    }

    /**
     * Static, so it keeps no reference to the service; the login blocks, hence its own thread.
     */
    static class LoginTask implements Runnable {
        final Context context;

        LoginTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            XmppManager.getInstance().loginWithFlag(UserInfoUtil.getJid(context),
                    UserInfoUtil.getTigasePwd(context), context);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
