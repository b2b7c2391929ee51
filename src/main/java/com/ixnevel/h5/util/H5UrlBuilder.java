/*
 * Builds full page addresses by appending a path and its first query parameter to
 * AppConfigs.H5_URL, then the access token as a further parameter. Every builder opens its query
 * with "?", which is why token starts with "&".
 */
package com.ixnevel.h5.util;

import com.ixnevel.corelib.core.AppConfigs;
import com.galnerex.mrouter.account.AppConfig;

/**
 * Addresses of the module's web pages under the H5 host (AppConfigs.H5_URL, a hash-routed app),
 * with the user's token.
 */
public class H5UrlBuilder {

    /**
     * The homework record page; type picks its tab.
     */
    public static String getHomeRecordUrl(int type) {
        // For example, type 2 gives H5_URL + "/homerecord?type=2&access-token=" followed by the
        // token.
        return AppConfigs.H5_URL + "/homerecord?type=" + type + token();
    }

    /**
     * Details of a paper of the first format.
     */
    public static String getExamDetailsUrl(String pagerId) {
        return AppConfigs.H5_URL + "/examdetails?pager_id=" + pagerId + token();
    }

    /**
     * Details of a paper of the new format.
     */
    public static String getNewExamDetailsUrl(String pagerId) {
        return AppConfigs.H5_URL + "/newexamdetails?pager_id=" + pagerId + token();
    }

    /**
     * Reads the token on every call, so a URL built after the token changes carries the new one.
     */
    private static String token() {
        return "&access-token=" + AppConfig.getInstance().getAccessToken();
    }
}
