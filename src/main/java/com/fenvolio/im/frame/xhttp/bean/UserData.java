/*
 * Serves both as a parsed server user and as a row of the local table. creatUserDBDataCursor fills
 * only the seven columns it reads, leaving isMaster, isReadyUser, subjectStr, groupNum and isGroup
 * at their defaults (0, null, false). Those values therefore come only from a parsed answer or,
 * for groupNum and isGroup, from the setters. Flags are ints, so callers compare them with
 * numbers.
 */
package com.fenvolio.im.frame.xhttp.bean;

import android.database.Cursor;

import com.fenvolio.im.frame.database2.UserDbManager;

import java.io.Serializable;

/**
 * A user as the server and the local user_info table describe one: id (the jid), name,
 * photo, type (1/2 teacher, 3/4 student, 6 parent) and the friend flags (block: I blocked
 * the user, isBlocked: the user blocked me, isBoth: we follow each other). In contact lists a
 * row can also stand for a group heading (isGroup, with groupNum members).
 */
public class UserData implements Serializable {

    String userId;
    String userName;
    String userPhoto;
    int userType;
    int block;
    int isBlocked;
    int isBoth;
    /**
     * No setter, so it holds a value only when the object was built from parsed data.
     */
    int isMaster;
    int isReadyUser;
    String subjectStr;
    int groupNum;
    /**
     * Set only through setIsGroup; a cursor row never sets it, so rows read from the table are
     * never headings.
     */
    boolean isGroup;

    /**
     * Reads the row under the cursor, by the column names of the given manager's table.
     */
    public static UserData creatUserDBDataCursor(Cursor cursor, UserDbManager manager) {
        UserData data = new UserData();
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the named
        // column, so the query must project all seven columns the manager names.
        data.userId = cursor.getString(cursor.getColumnIndexOrThrow(manager.columnUserId));
        data.userName = cursor.getString(cursor.getColumnIndexOrThrow(manager.columnUserName));
        data.userPhoto = cursor.getString(cursor.getColumnIndexOrThrow(manager.columnUserPhoto));
        data.userType = cursor.getInt(cursor.getColumnIndexOrThrow(manager.columnUserType));
        data.block = cursor.getInt(cursor.getColumnIndexOrThrow(manager.columnBlock));
        data.isBlocked = cursor.getInt(cursor.getColumnIndexOrThrow(manager.columnIsBlocked));
        // isBoth has no setter, so this cursor read is the only way it is filled here.
        data.isBoth = cursor.getInt(cursor.getColumnIndexOrThrow(manager.columnIsBoth));
        return data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public int getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(int isBlocked) {
        this.isBlocked = isBlocked;
    }

    public int getIsBoth() {
        return isBoth;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public int getIsReadyUser() {
        return isReadyUser;
    }

    public String getSubjectStr() {
        return subjectStr;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }
}
