/*
 * Holds the answer for an update check: a title and message, a url and a cache url, an icon url
 * and forceType, all read-only through getters.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class AppUpdateCheckBean extends SuperBean {

    UpdataData data;

    public UpdataData getData() {
        return data;
    }

    public static class UpdataData implements Serializable {

        String title;
        String message;
        String url;
        String cacheUrl;
        String iconUrl;
        /**
         * A bare int code; nothing in this class gives its values a meaning.
         */
        int forceType;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }

        public String getCacheUrl() {
            return cacheUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getForceType() {
            return forceType;
        }
    }
}
