package com.fenvolio.im.http;

import android.app.Activity;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;

import d.h.a.e_2;

import org.apache.http.NameValuePair;

public class HttpRequest {

    /**
     * The URL built here is only for the debug log; the request below is sent with the original
     * url and params.
     */
    public static void get(Activity act, String url, d.h.a.e.d_2 params, RequestCallback callback) {
        try {
            StringBuilder buffer = new StringBuilder();
            buffer.append(url);
            buffer.append("?");
            if (params != null) {
                for (NameValuePair pair : params.e()) {
                    // Parameters are appended without encoding, and a trailing & is left at the
                    // end of the logged line.
                    buffer.append(pair.getName()).append("=").append(pair.getValue()).append("&");
                }
            }
            Logger.debug(buffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        e_2 client = new e_2();
        // 10 * 1000L is 10000, set on each new client before the request is made.
        client.a(10 * 1000L);
        client.a(d.h.a.e.b.c_2.a_2.GET, url, params, new GetCallback(act, callback, url));
    }

    public static void post(Activity activity, String url, d.h.a.e.d_2 params, RequestCallback callback) {
        e_2 client = new e_2();
        client.a(10 * 1000L);
        client.a(d.h.a.e.b.c_2.a_2.POST, url, params, new PostCallback(callback, activity, url));
    }

}
