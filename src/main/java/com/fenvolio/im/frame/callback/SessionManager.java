/*
 * Keeps a single static UrlConfig. getSession reuses it unless it is null or its staticHost is
 * null or empty, and resetSession always rebuilds it. Both load domains through DomainConfig
 * before they construct a new UrlConfig.
 */
package com.fenvolio.im.frame.callback;

import android.content.Context;

/**
 * session 管理类
 */
public class SessionManager {
    private static UrlConfig session;

    public static UrlConfig getSession(Context context) {
        // 没有缓存或地址为空时重新加载
        if (session == null || session.staticHost == null || session.staticHost.length() == 0) {
            DomainConfig.loadDomains(context);
            session = new UrlConfig();
        }
        return session;
    }

    public static UrlConfig resetSession(Context context) {
        session = null;
        DomainConfig.loadDomains(context);
        session = new UrlConfig();
        return session;
    }
}
