/*
 * Plain holder for one reply under a post, a replier name and the reply text; both fields start
 * null and change only through the setters.
 */
package com.fenvolio.im.v2.campus.bean;

/**
 * A second-level reply under a dynamic: who replied and what.
 */
public class CommentBean {

    private String replyName;
    private String replyContent;

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
