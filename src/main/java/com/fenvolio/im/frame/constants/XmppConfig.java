/*
 * Connection settings for the XMPP client: the standard client port 5222 and the intent action
 * strings that the listeners broadcast.
 */
package com.fenvolio.im.frame.constants;

import android.content.Context;

import com.fenvolio.im.frame.callback.DomainConfig;

public class XmppConfig {

    /**
     * Calls DomainConfig.loadDomains before each read of xmppHost, so callers need no separate
     * load step.
     */
    public static String getHost(Context context){
        DomainConfig.loadDomains(context);
        return DomainConfig.xmppHost;
    }

    public static final int PORT = 5222;
    public static final String BROADCAST_MESSAGE = "broadcast_tag_meaasge";
    public static final String BROADCAST_CONNECT = "broadcast_tag_connect";
    public static final String BROADCAST_LOGIN = "broadcast_tag_login";
}
