package com.fenvolio.im.frame.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolio.im.frame.constants.MessageType;
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.database.DatabaseHelper;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations of the message lists, in the meet_record table: one row per owner (user_id)
 * and partner (other_id) with the last message, its time, its type (0 a person's chat, 1 a group's,
 * else the notices' subject) and how many messages are unread. A chat's partner is the friend (or, in a group chat, the group); the
 * notices of a system subject (task reminders 301, shows 401/402, class notices 403, ...) share
 * one row whose partner is the subject's number.
 */
public class MeetRecordDb {

    private static final String TABLE = "meet_record";
    private static final String COLUMNS = "user_id, other_id, meet_time, type, unread, content";

    private static MeetRecordDb instance;
    private final SQLiteDatabase database;

    private MeetRecordDb(Context context) {
        database = new DatabaseHelper(context).getWritableDatabase();
    }

    public static synchronized MeetRecordDb getInstance(Context context) {
        if (instance == null) {
            instance = new MeetRecordDb(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Marks the logged-in user's conversation with otherId as read.
     */
    public static void clearUnread(Context context, String otherId) {
        getInstance(context).database.execSQL("UPDATE " + TABLE
                        + " SET unread = 0 WHERE user_id = ? AND other_id = ?",
                new Object[]{UserInfoUtil.getJid(context), otherId});
    }

    /**
     * Marks the logged-in user's notices of a system subject as read.
     */
    public static void clearUnread(Context context, int subject) {
        clearUnread(context, String.valueOf(subject));
    }

    private static String partnerOf(ImMessage message) {
        switch (message.subject) {
            case MessageType.TYPE_TEXT:
            case MessageType.TYPE_GROUP_TEXT:
            case MessageType.TYPE_MEDIA:
                return message.isGroupchat && message.groupId != null ? message.groupId
                        : message.friend_id;
            default:
                return String.valueOf(message.subject);
        }
    }

    private static int typeOf(ImMessage message) {
        switch (message.subject) {
            case MessageType.TYPE_TEXT:
            case MessageType.TYPE_GROUP_TEXT:
            case MessageType.TYPE_MEDIA:
                return message.isGroupchat && message.groupId != null ? 1 : 0;
            default:
                return message.subject;
        }
    }

    /**
     * Makes a message the last one of its conversation; unless it was read, it adds one to the
     * conversation's unread count.
     */
    public synchronized void saveMessage(ImMessage message, boolean isRead) {
        String otherId = partnerOf(message);
        MessageRecord old = getRecord(message.uid, otherId);
        int unread = isRead ? 0 : (old == null ? 0 : old.getUnread()) + 1;
        database.execSQL("INSERT OR REPLACE INTO " + TABLE + " (" + COLUMNS
                        + ") VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{message.uid, otherId, message.time, typeOf(message), unread,
                        message.content});
    }

    /**
     * Stores a record as it is (used when older data is moved into this table).
     */
    public synchronized void insert(MessageRecord record) {
        database.execSQL("INSERT OR REPLACE INTO " + TABLE + " (" + COLUMNS
                        + ") VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{record.getUserId(), record.getOtherId(), record.getMeetTime(),
                        record.getType(), record.getUnread(), record.getContent()});
    }

    /**
     * @return the conversations of userId, the latest first
     */
    public synchronized List<MessageRecord> getMeetRecords(String userId) {
        List<MessageRecord> records = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT " + COLUMNS + " FROM " + TABLE
                + " WHERE user_id = ? ORDER BY meet_time DESC", new String[]{userId})) {
            while (cursor.moveToNext()) {
                records.add(MessageRecord.fromCursor(cursor, this));
            }
        }
        return records;
    }

    /**
     * @return the conversation of userId with otherId, or null when there is none
     */
    public synchronized MessageRecord getRecord(String userId, String otherId) {
        try (Cursor cursor = database.rawQuery("SELECT " + COLUMNS + " FROM " + TABLE
                        + " WHERE user_id = ? AND other_id = ?",
                new String[]{userId, otherId})) {
            return cursor.moveToFirst() ? MessageRecord.fromCursor(cursor, this) : null;
        }
    }

    /**
     * @return the number of unread messages of userId over all conversations
     */
    public synchronized int getUnreadCount(String userId) {
        try (Cursor cursor = database.rawQuery("SELECT SUM(unread) FROM " + TABLE
                + " WHERE user_id = ?", new String[]{userId})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public synchronized void deleteRecord(String userId, String otherId) {
        database.execSQL("DELETE FROM " + TABLE + " WHERE user_id = ? AND other_id = ?",
                new Object[]{userId, otherId});
    }
}
