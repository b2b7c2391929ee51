/*
 * Mutable holder for one feed post. Every field starts null and is filled through the setters with
 * no parsing or checks, so replyTime and priseContent are shown exactly as they were stored.
 */
package com.fenvolio.im.v2.campus.bean;

import com.fenvolio.im.frame.xhttp.bean.UserBean;

import java.util.List;

/**
 * One post of the sample dynamics list: author, text, time, images, praise and replies.
 */
public class DynamicBean {

    private UserBean userInfo;
    private String replyContent;
    private String replyTime;
    /**
     * The list getters return the stored list itself, so a caller that edits it changes this post.
     * An unset list stays null rather than empty, so callers must check before iterating.
     */
    private List<String> resourcesUrls;
    private String priseContent;
    private List<CommentBean> secondaryReplyList;

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public List<String> getResourcesUrls() {
        return resourcesUrls;
    }

    public void setResourcesUrls(List<String> resourcesUrls) {
        this.resourcesUrls = resourcesUrls;
    }

    public String getPriseContent() {
        return priseContent;
    }

    public void setPriseContent(String priseContent) {
        this.priseContent = priseContent;
    }

    public List<CommentBean> getSecondaryReplyList() {
        return secondaryReplyList;
    }

    public void setSecondaryReplyList(List<CommentBean> secondaryReplyList) {
        this.secondaryReplyList = secondaryReplyList;
    }
}
