package com.fenvolio.im.database;

import android.database.Cursor;

/**
 * One message of the earlier chat database (a talk_record row). type is is_send: 1 sent, 0
 * received; subject 1 is text, 2 voice, 3 image.
 */
public class TalkRecord {

    private final String userId;
    private final String otherId;
    private final String groupId;
    private final String packId;
    private final String replyId;
    private final int type;
    private final int groupChat;
    private final long mesTime;
    private final int state;
    private final int subject;
    private final String content;
    private final int soundTime;
    private final String soundUrl;
    private final String imgBigUrl;
    private final String imgSmallUrl;

    public TalkRecord(Cursor cursor) {
        userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
        otherId = cursor.getString(cursor.getColumnIndexOrThrow("other_id"));
        groupId = cursor.getString(cursor.getColumnIndexOrThrow("group_id"));
        packId = cursor.getString(cursor.getColumnIndexOrThrow("pack_id"));
        replyId = cursor.getString(cursor.getColumnIndexOrThrow("reply_id"));
        type = cursor.getInt(cursor.getColumnIndexOrThrow("is_send"));
        groupChat = cursor.getInt(cursor.getColumnIndexOrThrow("is_groupchat"));
        mesTime = cursor.getLong(cursor.getColumnIndexOrThrow("mes_time"));
        state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
        subject = cursor.getInt(cursor.getColumnIndexOrThrow("subject"));
        content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        soundTime = cursor.getInt(cursor.getColumnIndexOrThrow("sound_time"));
        soundUrl = cursor.getString(cursor.getColumnIndexOrThrow("sound_url"));
        imgBigUrl = cursor.getString(cursor.getColumnIndexOrThrow("img_bigurl"));
        imgSmallUrl = cursor.getString(cursor.getColumnIndexOrThrow("img_smallurl"));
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
     * 1 for a group message, 0 for a one-to-one message.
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
