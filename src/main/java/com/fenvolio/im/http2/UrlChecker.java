/*
 * Singleton that runs one blocking check of whether a URL answers over HTTP. isUrlReachable opens
 * an HttpURLConnection with caching off and redirects followed, uses one timeout for both connect
 * and read, and turns the outcome into a boolean without throwing.
 */
package com.fenvolio.im.http2;

import java.net.HttpURLConnection;
import java.net.URL;

public class UrlChecker {

    private UrlChecker() {
        super();
    }

    /**
     * Created lazily under LOCK, with the same double-checked pattern as HttpManager.
     */
    private static UrlChecker instance = null;
    private static final byte[] LOCK = new byte[0];

    public static UrlChecker getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new UrlChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 检测路径是否有效
     * @param url 要检测的的URL
     * @param timeoutMillis 检测超时时间设置
     * @return 是否有效
     */
    public boolean isUrlReachable(String url, int timeoutMillis) {
        try {
            URL urlT = new URL(url);
            HttpURLConnection cont = (HttpURLConnection) urlT.openConnection();
            cont.setUseCaches(false);
            cont.setInstanceFollowRedirects(true);
            cont.setConnectTimeout(timeoutMillis);
            cont.setReadTimeout(timeoutMillis);

            try {
                cont.connect(); // 连接
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
            int cod = cont.getResponseCode();
            // Codes 100 to 399 count as reachable, so 200 or 302 gives true and 404 or 500 gives
            // false. Any exception, such as a malformed URL or a failed connect, returns false.
            return cod >= 100 && cod < 400;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
