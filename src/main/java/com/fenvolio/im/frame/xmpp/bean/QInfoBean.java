/*
 * Serializable holder of the question in a help message's body. getQInfoBean parses the body with
 * BodyBean and returns its qInfo. The four getters expose fields that have no setters here.
 */
package com.fenvolio.im.frame.xmpp.bean;

import java.io.Serializable;

/**
 * The peer-help question a help message (subjects 601-604) is about.
 */
public class QInfoBean implements Serializable {
    private String qId;
    private String title;
    private String describe;
    private String iconUrl;

    /**
     * The question of a message body; null when the body holds none.
     */
    public static QInfoBean getQInfoBean(String content) {
        BodyBean body = BodyBean.getBodyBean(content);
        // Null comes two ways: the body did not parse, or it parsed but carried no question.
        return body == null ? null : body.qInfo;
    }

    public String getQId() {
        return qId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
