package com.fenvolio.im.frame.listener;

import com.fenvolio.im.frame.xmpp.XmppManager;
import com.fenvolio.im.frame.util.UserInfoUtil;

/**
 * Logs in again with the stored jid and XMPP password; runs on whatever thread executes it.
 */
class SendTask implements Runnable{
    final IncomingMessageListener listener;
    SendTask(IncomingMessageListener listener){
        this.listener=listener;
    }
    @Override
    public void run() {
        XmppManager.getInstance().loginWithFlag(UserInfoUtil.getJid(listener.context), UserInfoUtil.getTigasePwd(listener.context), listener.context);
    }
}
