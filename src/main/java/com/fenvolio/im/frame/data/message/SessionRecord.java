/*
 * Holds one session entry in public fields that callers read and write directly; fromCursor is the
 * static factory that produces instances.
 */
package com.fenvolio.im.frame.data.message;

import android.database.Cursor;

import com.fenvolio.im.frame.database2.RemindRecordDb;

public class SessionRecord {

    public String key;
    public String icon;
    public int count;
    public String title;
    public int state;
    public long updateTime;

    public static SessionRecord fromCursor(Cursor cursor, RemindRecordDb remindRecordDb){
        SessionRecord sr = new SessionRecord();
        return sr;
    }
}
