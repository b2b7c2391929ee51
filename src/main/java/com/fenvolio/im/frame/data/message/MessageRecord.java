/*
 * Holds one message-list row: the owner, the other party, a meet timestamp, a type code, an unread
 * count and the content text, plus UI-only state. fromCursor fills the stored fields from a
 * database row. The user profile and the selection flag never come from the cursor and are set
 * afterwards through their setters.
 */
package com.fenvolio.im.frame.data.message;

import android.database.Cursor;

import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.xhttp.bean.UserData;

public class MessageRecord{

    String userId;
    String otherId;
    long meetTime;
    int type;
    int unread;
    String content;
    /**
     * Null until setUserData is called, because fromCursor does not fill it.
     */
    UserData userData;
    /**
     * List selection state for the UI; false for every record built by fromCursor.
     */
    boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }


    public int getType() {
        return type;
    }

    public int getUnread() {
        return unread;
    }

    public UserData getUserData() {
        return userData;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Columns are looked up by name, so user_id, other_id, meet_time, type, unread and content
     * must all be in the cursor's projection. The cursor must already be positioned on a row.
     */
    public static MessageRecord fromCursor(Cursor cursor, MeetRecordDb mcDb){
        MessageRecord mr = new MessageRecord();
        mr.userId = cursor.getString(cursor.getColumnIndex("user_id"));
        mr.otherId = cursor.getString(cursor.getColumnIndex("other_id"));
        mr.meetTime = cursor.getLong(cursor.getColumnIndex("meet_time"));
        mr.type = cursor.getInt(cursor.getColumnIndex("type"));
        mr.unread = cursor.getInt(cursor.getColumnIndex("unread"));
        mr.content = cursor.getString(cursor.getColumnIndex("content"));
        return mr;
    }

    public long getMeetTime() {
        return meetTime;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setMeetTime(long meetTime) {
        this.meetTime = meetTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
