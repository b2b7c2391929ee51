/*
 * Immutable holder for one legacy talk_record row: the constructor sets every field once and only
 * getters expose them. No setters exist, so a changed row means building a new TalkRecord.
 */
package com.fenvolio.im.database;

/**
 * A row of the earlier versions' talk_record table; type 1 is a sent message, 0 a received one.
 */
public class TalkRecord {
    /**
     * The local user's id; otherId is the other side of a one-to-one chat.
     */
    private String userId;
    private String otherId;
    private String groupId;
    private String packId;
    private String replyId;
    private int type;
    private int groupChat;
    private long mesTime;
    private int state;
    private int subject;
    private String content;
    private int soundTime;
    private String soundUrl;
    private String imgBigUrl;
    private String imgSmallUrl;

    /**
     * Arguments follow the field order; with fifteen positional parameters, swapping two of the
     * same type, such as userId and otherId, still compiles, so callers must keep the column
     * order.
     */
    public TalkRecord(String userId, String otherId, String groupId, String packId, String replyId,
                      int type, int groupChat, long mesTime, int state, int subject,
                      String content, int soundTime, String soundUrl, String imgBigUrl,
                      String imgSmallUrl) {
        this.userId = userId;
        this.otherId = otherId;
        this.groupId = groupId;
        this.packId = packId;
        this.replyId = replyId;
        this.type = type;
        this.groupChat = groupChat;
        this.mesTime = mesTime;
        this.state = state;
        this.subject = subject;
        this.content = content;
        this.soundTime = soundTime;
        this.soundUrl = soundUrl;
        this.imgBigUrl = imgBigUrl;
        this.imgSmallUrl = imgSmallUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPackId() {
        return packId;
    }

    public String getReplyId() {
        return replyId;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored int as it is, not a boolean; callers compare it themselves.
     */
    public int isGroupChat() {
        return groupChat;
    }

    public long getMesTime() {
        return mesTime;
    }

    public int getState() {
        return state;
    }

    public int getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    /**
     * soundTime and soundUrl describe a voice message; imgBigUrl and imgSmallUrl describe an image
     * message.
     */
    public int getSoundTime() {
        return soundTime;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public String getImgBigUrl() {
        return imgBigUrl;
    }

    public String getImgSmallUrl() {
        return imgSmallUrl;
    }
}
