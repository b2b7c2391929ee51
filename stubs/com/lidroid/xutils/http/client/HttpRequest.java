/*
 * Stands in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest: only its HttpMethod enum is
 * used by the app.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        /**
         * Only GET and POST here; xUtils's enum has more.
         */
        GET, POST
    }
}
