/*
 * Holds one reply with its author, files, praise users, comments and later additions as nested
 * lists. Counts and the lists behind them are separate fields with separate setters, and nothing
 * here ties them together, so code that adds a praise or a comment must update both. isShow is
 * view state only: it is transient, so Java serialization drops it, and it is written either
 * directly or through setShowComment.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One answer (reply) to a task, a show post or an activity: its text and files (replyType 1
 * text, 2 voice, 3 images), its author, the praises and the comments under it, and the
 * answers added to it later (attachContentList).
 */
public class ReplyData implements Serializable {

    String replyId;
    String replyTitle;
    String replyContent;
    String replyImg;
    String replyTime;
    String replyDay;
    String replyMon;
    /**
     * replyType is not checked against any set of values; any number is stored as is, and readers
     * decide how to show it.
     */
    int replyType;
    int replyNum;
    /**
     * priseNum, isPrised and priseUserList each have their own setter; calling setIsPrised(1)
     * without setPriseNum(priseNum + 1) leaves the count unchanged.
     */
    int priseNum;
    /**
     * isPrised, isToday, isLastPage and canReply are ints, not booleans, so readers compare them
     * with numbers; unset, they read 0.
     */
    int isPrised;
    int isToday;
    int isLastPage;
    int canReply;
    int from;
    int attachType;
    /**
     * userInfo and every list below are null when absent, and their getters return the stored
     * objects themselves, so changes made through them change this reply.
     */
    UserData userInfo;
    List<ResourcesData> resourceList;
    List<PriseUserData> priseUserList;
    /**
     * Replacing secondaryReplyList does not change replyNum, and setting replyNum does not touch
     * the list.
     */
    List<SecondaryReplyData> secondaryReplyList;
    List<AttachData> attachContentList;

    /**
     * Whether the comment panel under this reply is open; kept across rebinds of its row.
     */
    public transient boolean isShow;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyTitle() {
        return replyTitle;
    }

    public void setReplyTitle(String replyTitle) {
        this.replyTitle = replyTitle;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyImg() {
        return replyImg;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getReplyDay() {
        return replyDay;
    }

    public String getReplyMon() {
        return replyMon;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getPriseNum() {
        return priseNum;
    }

    public void setPriseNum(int priseNum) {
        this.priseNum = priseNum;
    }

    public int getIsPrised() {
        return isPrised;
    }

    public void setIsPrised(int isPrised) {
        this.isPrised = isPrised;
    }

    public int getIsToday() {
        return isToday;
    }

    public int getIsLastPage() {
        return isLastPage;
    }

    public int getCanReply() {
        return canReply;
    }

    public int getFrom() {
        return from;
    }

    public int getAttachType() {
        return attachType;
    }

    public UserData getUserInfo() {
        return userInfo;
    }

    public List<ResourcesData> getResourceList() {
        return resourceList;
    }

    public List<PriseUserData> getPriseUserList() {
        return priseUserList;
    }

    public void setPriseUserList(List<PriseUserData> priseUserList) {
        this.priseUserList = priseUserList;
    }

    public List<SecondaryReplyData> getSecondaryReplyList() {
        return secondaryReplyList;
    }

    public void setSecondaryReplyList(List<SecondaryReplyData> secondaryReplyList) {
        this.secondaryReplyList = secondaryReplyList;
    }

    public List<AttachData> getAttachContentList() {
        return attachContentList;
    }

    /**
     * Opens or closes the comment panel (the same state as {@link #isShow}).
     */
    public void setShowComment(boolean show) {
        // Writes the public field directly, so assigning isShow and calling this are
        // interchangeable; there is no getter besides the field.
        this.isShow = show;
    }

    /**
     * A user who praised the reply.
     */
    public static class PriseUserData implements Serializable {
        /**
         * PriseUserData declares no constructor, so an entry made in code starts with both fields
         * null and is filled through the two setters.
         */
        String priseUserJid;
        String priseUserName;

        public String getPriseUserJid() {
            return priseUserJid;
        }

        public void setPriseUserJid(String priseUserJid) {
            this.priseUserJid = priseUserJid;
        }

        public String getPriseUserName() {
            return priseUserName;
        }

        public void setPriseUserName(String priseUserName) {
            this.priseUserName = priseUserName;
        }
    }

    /**
     * An answer added to the reply afterwards, with the same types as the reply itself.
     */
    public static class AttachData implements Serializable {
        String replyContent;
        String replyTime;
        int replyType;
        /**
         * AttachData has getters only, so it is read-only outside this package; resourceList is
         * null when the addition carries no files.
         */
        List<ResourcesData> resourceList;

        public String getReplyContent() {
            return replyContent;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public int getReplyType() {
            return replyType;
        }

        public List<ResourcesData> getResourceList() {
            return resourceList;
        }
    }
}
