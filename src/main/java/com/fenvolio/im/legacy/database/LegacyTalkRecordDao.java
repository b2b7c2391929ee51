package com.fenvolio.im.legacy.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolio.im.database.DatabaseHelper;
import com.fenvolio.im.database.TalkRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the talks of the earlier chat database for the move into the current stores.
 */
public class LegacyTalkRecordDao {

    private static LegacyTalkRecordDao instance;

    private final DatabaseHelper helper;

    private LegacyTalkRecordDao(Context context) {
        helper = DatabaseHelper.getInstance(context);
    }

    public static synchronized LegacyTalkRecordDao getInstance(Context context) {
        if (instance == null) {
            instance = new LegacyTalkRecordDao(context);
        }
        return instance;
    }

    /**
     * Every message, oldest first.
     */
    public List<TalkRecord> listTalkRecords() {
        return readRecords("SELECT * FROM talk_record ORDER BY mes_time", new String[0]);
    }

    /**
     * One entry per conversation, with its "user_id" and "other_id".
     */
    public List<HashMap<String, String>> listTalkRecordMaps() {
        List<HashMap<String, String>> list = new ArrayList<>();
        Cursor cursor = database().rawQuery(
                "SELECT DISTINCT user_id, other_id FROM talk_record", new String[0]);
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", cursor.getString(0));
                map.put("other_id", cursor.getString(1));
                list.add(map);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The latest message of the conversation, or null when it has none.
     */
    public TalkRecord findConversationRecord(String userId, String otherId) {
        List<TalkRecord> records = readRecords("SELECT * FROM talk_record WHERE user_id = ? AND"
                + " other_id = ? ORDER BY mes_time DESC LIMIT 1", new String[]{userId, otherId});
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * The received messages of the user still unread (state 0).
     */
    public int countPendingTalks(String userId) {
        Cursor cursor = database().rawQuery("SELECT COUNT(*) FROM talk_record WHERE user_id = ?"
                + " AND is_send = 0 AND state = 0", new String[]{userId});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private List<TalkRecord> readRecords(String sql, String[] args) {
        List<TalkRecord> list = new ArrayList<>();
        Cursor cursor = database().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                list.add(new TalkRecord(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private SQLiteDatabase database() {
        return helper.getReadableDatabase();
    }
}
