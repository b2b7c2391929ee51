/*
 * Response whose nested data object carries three token strings: loginToken, accessToken and
 * loginToken2. Each has its own getter and none has a setter, so all three come only from parsing.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * Tokens for the English speech module (login token, access token and the SDK user key).
 */
public class GetSinSoundTokenBean extends SuperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String loginToken;
        private String accessToken;
        private String loginToken2;

        public String getLoginToken() {
            return loginToken;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getLoginToken2() {
            return loginToken2;
        }
    }
}
