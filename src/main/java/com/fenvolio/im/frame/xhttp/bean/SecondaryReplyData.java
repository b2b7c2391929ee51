/*
 * Holds one comment as a flat record, with its author in userInfo; the user it answers is kept
 * only as a jid and a name, not as a UserData.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

/**
 * A comment on a reply. replyJid and replyName name the user this comment answers, when it
 * answers one.
 */
public class SecondaryReplyData implements Serializable {

    String replyId;
    String replyContent;
    String replyTime;
    String replyJid;
    String replyName;
    UserData userInfo;

    public String getReplyId() {
        return replyId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    /**
     * Only replyContent, replyTime and userInfo have setters, so a comment built in code is filled
     * field by field, and replyId, replyJid and replyName stay null.
     */
    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getReplyJid() {
        return replyJid;
    }

    public String getReplyName() {
        return replyName;
    }

    public UserData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserData userInfo) {
        this.userInfo = userInfo;
    }
}
