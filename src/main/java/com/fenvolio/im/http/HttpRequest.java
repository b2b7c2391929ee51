/*
 * Static entry points that send GET or POST requests through xUtils HttpUtils with a 10-second
 * timeout (10 * 1000 ms). Each wraps the caller's RequestCallback in GetCallback or PostCallback.
 */
package com.fenvolio.im.http;

import android.app.Activity;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;

import com.lidroid.xutils.HttpUtils;

import org.apache.http.NameValuePair;

public class HttpRequest {

    /**
     * Builds a copy of the URL with the query parameters appended, such as url?a=1&b=2&, and uses
     * it only for the debug log. The request itself is sent with the original url and params. A
     * failure while building the log text is printed and does not stop the request.
     */
    public static void get(Activity act, String url, com.lidroid.xutils.http.RequestParams params, RequestCallback callback) {
        try {
            StringBuilder buffer = new StringBuilder();
            buffer.append(url);
            buffer.append("?");
            if (params != null) {
                for (NameValuePair pair : params.getQueryStringParams()) {
                    buffer.append(pair.getName()).append("=").append(pair.getValue()).append("&");
                }
            }
            Logger.debug(buffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtils client = new HttpUtils();
        client.configTimeout(10 * 1000L);
        client.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, params, new GetCallback(act, callback, url));
    }

    /**
     * Unlike get, nothing is logged before sending, and the response is handled by PostCallback.
     */
    public static void post(Activity activity, String url, com.lidroid.xutils.http.RequestParams params, RequestCallback callback) {
        HttpUtils client = new HttpUtils();
        client.configTimeout(10 * 1000L);
        client.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, params, new PostCallback(callback, activity, url));
    }

}
