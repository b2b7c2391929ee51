package com.fenvolio.im.v3.bean;

/**
 * An OAuth access token and its deadline.
 */
public class TokenBean {
    private String access_token;
    private long deadline;

    public String getAccess_token() {
        return access_token;
    }

    public long getDeadline() {
        return deadline;
    }
}
