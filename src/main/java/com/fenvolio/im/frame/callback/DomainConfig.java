/*
 * Holds the server addresses in static fields with built-in defaults and keeps copies in
 * preferences. saveDomains and the two applyUrlConfig methods only write preferences. The fields
 * change only when loadDomains copies each stored value that exists over its field, so a write
 * takes effect only after loadDomains runs. setSecure sets the secure flag and reloads. The flag
 * matters only to the school API, school cloud and school cloud alt getters, which rewrite their
 * field's scheme on every call.
 */
package com.fenvolio.im.frame.callback;

import android.content.Context;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.GetProtocolConfigBean;
import com.fenvolio.im.frame.xhttp.bean.UrlConfigBean;

public class DomainConfig {
    /**
     * Built-in default; loadDomains replaces it whenever its preference key holds a value.
     */
    private static String commonServiceUrl = "https://i.m.schoolweb.example";

    /**
     * A host name without a scheme, and public, so callers read the field directly instead of
     * through a getter.
     */
    public static String xmppHost = "im.chatnet.example";
    private static String imServiceUrl = "https://i.im.chatnet.example";
    private static String aixueUrl = "https://school.schoolweb.example/";

    private static String chatUploadUrl = "https://up.im.chatnet.example/";
    private static String webUrl = "https://web.schoolweb.example/";
    private static String zsyItemUrl = "https://item.schoolweb.example/";

    /**
     * A path rather than a full address, with its own default and preference key like the
     * addresses.
     */
    private static String ecampusPath = "/ecampus_hd";


    /**
     * loadDomains reads keys for the school, oauth and english addresses, but neither saveDomains
     * nor the applyUrlConfig methods write them. Within this class, these keep their defaults
     * unless such a preference already exists.
     */
    private static String schoolApiUrl = "https://school-api.schoolweb.example/";
    private static String schoolCloudUrl = "https://school-cloud.schoolweb.example/";
    private static String schoolAxfileUrl = "https://school-axfile.schoolweb.example/";
    private static String schoolSxfileUrl = "https://school-sxfile.schoolweb.example/";
    private static String schoolCloudAltUrl = "https://school-cloud.schoolweb.example/";
    private static String oauthUrl = "https://oauth.schoolweb.example";
    // the English module's app info; none stored keeps the module's own address
    private static String englishUrl;

    /**
     * One preference key per address, and the same key is used for writing and for reading.
     */
    private static final String XMPP_DOMAIN_KEY = "xmppDomain";
    private static final String IM_SERVICE_DOMAIN_KEY = "imServiceDomain";
    private static final String COMMON_SERVICE_DOMAIN_KEY = "commonServiceDomain";
    private static final String AIXUE_DOMAIN_KEY = "aixueDomain";
    private static final String CHAT_UPLOAD_DOMAIN_KEY = "chatUploadDomain";
    private static final String WEB_DOMAIN_KEY = "webDomain";
    private static final String ZSY_DOMAIN_KEY = "zsyDomain";
    private static final String ECAMPUS_KEY = "ecampus";
    private static final String SCHOOL_API_DOMAIN_KEY = "schoolApiDomain";
    private static final String SCHOOL_CLOUD_DOMAIN_KEY = "schoolCloudDomain";
    private static final String SCHOOL_CLOUD_ALT_DOMAIN_KEY = "schoolCloudAltDomain";
    private static final String SCHOOL_AXFILE_DOMAIN_KEY = "schoolAxfileDomain";
    private static final String SCHOOL_SXFILE_DOMAIN_KEY = "schoolSxfileDomain";
    private static final String OAUTH_DOMAIN_KEY = "oauthDomain";
    private static final String ENGLISH_DOMAIN_KEY = "englishDomain";

    public static boolean debugMode = false;

    /**
     * True by default, and read by isSecure and by the three getters that rewrite the scheme.
     */
    private static boolean secure = true;

    public static void setSecure(boolean secure) {
        DomainConfig.secure = secure;
        // Reloads with the application context after the flag changes, so stored addresses replace
        // the fields before the next getter call.
        loadDomains(C2HW_Application.getAppContext());
    }

    public static String getCommonServiceUrl() {
        return commonServiceUrl;
    }


    public static String getImServiceUrl() {
        return imServiceUrl;
    }


    public static String getAixueUrl() {
        return aixueUrl;
    }

    public static String getChatUploadUrl() {
        return chatUploadUrl;
    }

    public static String getWebUrl() {
        return webUrl;
    }

    public static String getZsyItemUrl() {
        return zsyItemUrl;
    }

    public static String getSchoolCloudAltUrl() {
        if (secure)
            schoolCloudAltUrl = schoolCloudAltUrl.replace("http://", "https://");
        else
            schoolCloudAltUrl = schoolCloudAltUrl.replace("https://", "http://");
        return schoolCloudAltUrl;
    }

    public static String getEcampusPath() {
        return ecampusPath;
    }

    /**
     * Uses the same in-place scheme rewrite as getSchoolCloudAltUrl.
     */
    public static String getSchoolApiUrl() {
        if (secure)
            schoolApiUrl = schoolApiUrl.replace("http://", "https://");
        else
            schoolApiUrl = schoolApiUrl.replace("https://", "http://");
        return schoolApiUrl;
    }

    /**
     * Uses the same in-place scheme rewrite as getSchoolCloudAltUrl.
     */
    public static String getSchoolCloudUrl() {
        if (secure)
            schoolCloudUrl = schoolCloudUrl.replace("http://", "https://");
        else
            schoolCloudUrl = schoolCloudUrl.replace("https://", "http://");
        return schoolCloudUrl;
    }

    /**
     * The sxfile, axfile and oauth addresses are returned with no scheme rewrite, whatever the
     * flag says.
     */
    public static String getSchoolSxfileUrl() {
        return schoolSxfileUrl;
    }

    public static String getOauthUrl() {
        return oauthUrl;
    }

    /**
     * Null until loadDomains finds a stored value for the english key.
     */
    public static String getEnglishUrl() {
        return englishUrl;
    }


    public static boolean isSecure() {
        return secure;
    }

    // Stores the built-in default domains
    public static void saveDomains(Context context) {
        //公共服务
        PreferenceUtils.putString(context, COMMON_SERVICE_DOMAIN_KEY, "https://i.m.schoolweb.example");

        //xmpp
        PreferenceUtils.putString(context, XMPP_DOMAIN_KEY, "im.chatnet.example");

        //即时通讯服务
        PreferenceUtils.putString(context, IM_SERVICE_DOMAIN_KEY, "https://i.im.chatnet.example");

        //aixue
        PreferenceUtils.putString(context, AIXUE_DOMAIN_KEY, "https://school.schoolweb.example/");

        //即时通讯上传
        PreferenceUtils.putString(context, CHAT_UPLOAD_DOMAIN_KEY, "https://up.im.chatnet.example/");

        //web
        PreferenceUtils.putString(context, WEB_DOMAIN_KEY, "https://web.schoolweb.example/");

        //zsy
        PreferenceUtils.putString(context, ZSY_DOMAIN_KEY, "https://item.schoolweb.example/");

        //ecampus
        PreferenceUtils.putString(context, ECAMPUS_KEY, "/ecampus_hd");


    }

    public static String getSchoolAxfileUrl() {
        return schoolAxfileUrl;
    }

    /**
     * Copies each stored preference over its field, and a missing key leaves the field as it is.
     * So a replaced field never returns to its built-in default here, and englishUrl stays null
     * until its key exists.
     */
    public static void loadDomains(Context context) {
        //xmpp
        String xmpp = PreferenceUtils.getString2(context, XMPP_DOMAIN_KEY, null);
        if (xmpp != null) {
            xmppHost = xmpp;
        }

        //消息通讯服务
        String imService = PreferenceUtils.getString2(context, IM_SERVICE_DOMAIN_KEY, null);
        if (imService != null) {
            imServiceUrl = imService;
        }

        //aixue
        String aixue = PreferenceUtils.getString2(context, AIXUE_DOMAIN_KEY, null);
        if (aixue != null) {
            aixueUrl = aixue;
        }

        //公共服务
        String commonService = PreferenceUtils.getString2(context, COMMON_SERVICE_DOMAIN_KEY, null);
        if (commonService != null) {
            commonServiceUrl = commonService;
        }

        //即时通讯上传
        String chatUpload = PreferenceUtils.getString2(context, CHAT_UPLOAD_DOMAIN_KEY, null);
        if (chatUpload != null) {
            chatUploadUrl = chatUpload;
        }

        //web
        String web = PreferenceUtils.getString2(context, WEB_DOMAIN_KEY, null);
        if (web != null) {
            webUrl = web;
        }

        //zsy
        String zsy = PreferenceUtils.getString2(context, ZSY_DOMAIN_KEY, null);
        if (zsy != null) {
            zsyItemUrl = zsy;
        }

        //ecampus
        String ecampus = PreferenceUtils.getString2(context, ECAMPUS_KEY, null);
        if (ecampus != null) {
            ecampusPath = ecampus;
        }

        // the school services: set only by a local setup that serves them itself
        String schoolApi = PreferenceUtils.getString2(context, SCHOOL_API_DOMAIN_KEY, null);
        if (schoolApi != null) {
            schoolApiUrl = schoolApi;
        }
        String schoolCloud = PreferenceUtils.getString2(context, SCHOOL_CLOUD_DOMAIN_KEY, null);
        if (schoolCloud != null) {
            schoolCloudUrl = schoolCloud;
        }
        String schoolCloudAlt = PreferenceUtils.getString2(context, SCHOOL_CLOUD_ALT_DOMAIN_KEY, null);
        if (schoolCloudAlt != null) {
            schoolCloudAltUrl = schoolCloudAlt;
        }
        String schoolAxfile = PreferenceUtils.getString2(context, SCHOOL_AXFILE_DOMAIN_KEY, null);
        if (schoolAxfile != null) {
            schoolAxfileUrl = schoolAxfile;
        }
        String schoolSxfile = PreferenceUtils.getString2(context, SCHOOL_SXFILE_DOMAIN_KEY, null);
        if (schoolSxfile != null) {
            schoolSxfileUrl = schoolSxfile;
        }
        String oauth = PreferenceUtils.getString2(context, OAUTH_DOMAIN_KEY, null);
        if (oauth != null) {
            oauthUrl = oauth;
        }
        String english = PreferenceUtils.getString2(context, ENGLISH_DOMAIN_KEY, null);
        if (english != null) {
            englishUrl = english;
        }
    }


    /**
     * Writes seven addresses from the bean into preferences and leaves the ecampus, school, oauth
     * and english keys as stored. The fields keep their values until loadDomains runs, and the zsy
     * key takes the bean's item domain.
     */
    public static void applyUrlConfig(Context context, UrlConfigBean urlConfigBean) {
        //xmpp
        PreferenceUtils.putString(context, XMPP_DOMAIN_KEY, urlConfigBean.getXmppDomain());
        //即时通讯服务
        PreferenceUtils.putString(context, IM_SERVICE_DOMAIN_KEY, urlConfigBean.getImServiceDomain());
        //公共服务
        PreferenceUtils.putString(context, COMMON_SERVICE_DOMAIN_KEY, urlConfigBean.getCommonServiceDomain());
        //aixue
        PreferenceUtils.putString(context, AIXUE_DOMAIN_KEY, urlConfigBean.getAixueDomain());
        //即时通讯上传
        PreferenceUtils.putString(context, CHAT_UPLOAD_DOMAIN_KEY, urlConfigBean.getChatUploadDomain());
        //web
        PreferenceUtils.putString(context, WEB_DOMAIN_KEY, urlConfigBean.getWebDomain());
        //zsy
        PreferenceUtils.putString(context, ZSY_DOMAIN_KEY, urlConfigBean.getItemDomain());
    }

    /**
     * Makes the same seven writes as applyUrlConfig, then stores the ecampus path when one is
     * given.
     */
    public static void applyUrlConfigWithEcampus(Context context, UrlConfigBean urlConfigBean, GetProtocolConfigBean.DataBean.ItemConfig ecampus) {
        //xmpp
        PreferenceUtils.putString(context, XMPP_DOMAIN_KEY, urlConfigBean.getXmppDomain());
        //即时通讯服务
        PreferenceUtils.putString(context, IM_SERVICE_DOMAIN_KEY, urlConfigBean.getImServiceDomain());
        //公共服务
        PreferenceUtils.putString(context, COMMON_SERVICE_DOMAIN_KEY, urlConfigBean.getCommonServiceDomain());
        //aixue
        PreferenceUtils.putString(context, AIXUE_DOMAIN_KEY, urlConfigBean.getAixueDomain());
        //即时通讯上传
        PreferenceUtils.putString(context, CHAT_UPLOAD_DOMAIN_KEY, urlConfigBean.getChatUploadDomain());
        //web
        PreferenceUtils.putString(context, WEB_DOMAIN_KEY, urlConfigBean.getWebDomain());
        //zsy
        PreferenceUtils.putString(context, ZSY_DOMAIN_KEY, urlConfigBean.getItemDomain());
        // A null ecampus leaves the stored path as it was rather than clearing it.
        if (ecampus != null)
            PreferenceUtils.putString(context, ECAMPUS_KEY, ecampus.getEcampus());
    }


}
