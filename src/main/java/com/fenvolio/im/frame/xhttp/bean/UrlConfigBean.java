/*
 * Holds seven domain strings with getters only, so after the object is built its values are read
 * and never changed through this class. Being Serializable, a whole set can be stored or passed as
 * one object.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

/**
 * The domains of one network mode, as DomainConfig stores them.
 */
public class UrlConfigBean implements Serializable {

    String xmppDomain;
    String imServiceDomain;
    String commonServiceDomain;
    String aixueDomain;
    String chatUploadDomain;
    String webDomain;
    String itemDomain;

    public String getXmppDomain() {
        return xmppDomain;
    }

    public String getImServiceDomain() {
        return imServiceDomain;
    }

    public String getCommonServiceDomain() {
        return commonServiceDomain;
    }

    public String getAixueDomain() {
        return aixueDomain;
    }

    public String getChatUploadDomain() {
        return chatUploadDomain;
    }

    public String getWebDomain() {
        return webDomain;
    }

    public String getItemDomain() {
        return itemDomain;
    }
}
