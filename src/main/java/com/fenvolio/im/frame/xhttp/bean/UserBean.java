/*
 * Holds one user's id, name, photo, info, type and four flags, and defines the SQLite table that
 * stores such users. COLUMN_NAME lists the columns in order, and CREATE_SQL builds the create
 * statement by picking columns from that array by index, so the two constants must change
 * together. All instance fields are non-transient, so Java serialization of a UserBean carries
 * every one of them.
 */
package com.fenvolio.im.frame.xhttp.bean;

import android.provider.BaseColumns;

import java.io.Serializable;

/**
 * A user row of the local user table (the columns of COLUMN_NAME).
 */
public class UserBean implements Serializable {

    /**
     * Index 0 is the Android row id, and indexes 1 to 9 follow the order of the instance fields
     * below. Inserting or reordering an entry shifts which column CREATE_SQL gives which type.
     */
    public static final String[] COLUMN_NAME = new String[]{BaseColumns._ID, "userId", "userName",
            "userPhoto", "userInfo", "userType", "isBlock", "isBlocked", "isReadyUser", "isSpecial"};

    public static final String TABLE_NAME = "user_table";
    /**
     * The row id is an INTEGER PRIMARY KEY. The four text fields are TEXT, while userType and the
     * four flags are INTEGER, because SQLite has no boolean column type. The statement has no IF
     * NOT EXISTS clause, so it succeeds only on a database that lacks the table.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_NAME[0] + " INTEGER PRIMARY KEY," + COLUMN_NAME[1] + " TEXT," + COLUMN_NAME[2] + " TEXT," + COLUMN_NAME[3] + " TEXT," + COLUMN_NAME[4] + " TEXT," + COLUMN_NAME[5] + " INTEGER," + COLUMN_NAME[6] + " INTEGER," + COLUMN_NAME[7] + " INTEGER," + COLUMN_NAME[8] + " INTEGER," + COLUMN_NAME[9] + " INTEGER" + ");";

    String user_id;
    String user_name;
    String user_photo;
    String user_info;
    int userType;
    boolean block;
    boolean isBlocked;
    boolean isReadyUser;
    boolean isSpecial;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getUser_info() {
        return user_info;
    }

    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public boolean isReadyUser() {
        return isReadyUser;
    }

    public void setIsReadyUser(boolean isReadyUser) {
        this.isReadyUser = isReadyUser;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
    }
}
