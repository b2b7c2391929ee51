/*
 * Response whose nested data carries a new accessToken string and its deadline as a long; the
 * class does not state the deadline's unit.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * A refreshed access token and its deadline.
 */
public class RefreshTokenBean extends SuperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accessToken;
        private long deadline;

        public String getAccessToken() {
            return accessToken;
        }

        public long getDeadline() {
            return deadline;
        }
    }
}
