/*
 * Read-only access to the older chat database at DatabaseHelper's path, kept as one process-wide
 * instance. Every reader runs raw SQL over talk_record and closes its cursor in a finally block.
 * query turns full rows into TalkRecord objects by column name.
 */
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
 * Reads the talk_record table of the earlier versions' chat database, which has the columns of
 * today's talk_record with type in place of is_send.
 */
public class LegacyTalkRecordDao {
    /**
     * Created lazily by getInstance; no method here closes it, so the one handle stays open once
     * made.
     */
    private static LegacyTalkRecordDao instance;

    private final SQLiteDatabase database;

    private LegacyTalkRecordDao(Context context) {
        // Opened OPEN_READONLY, so writes through this handle fail and the file is left as it is.
        database = SQLiteDatabase.openDatabase(DatabaseHelper.getInstance(context).getDatabasePath(),
                null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * synchronized, so two threads arriving at once cannot open two handles; the context matters
     * only on the first call.
     */
    public static synchronized LegacyTalkRecordDao getInstance(Context context) {
        if (instance == null) {
            instance = new LegacyTalkRecordDao(context);
        }
        return instance;
    }

    public List<TalkRecord> listTalkRecords() {
        // Oldest first; the empty array binds no arguments.
        return query("SELECT * FROM talk_record ORDER BY mes_time", new String[0]);
    }

    /** One map (user_id, other_id) for each one-to-one conversation. */
    public List<HashMap<String, String>> listTalkRecordMaps() {
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        // DISTINCT works over the ordered pair, so (a, b) and (b, a) come back as two maps; group
        // messages are left out.
        Cursor cursor = database.rawQuery("SELECT DISTINCT user_id, other_id FROM talk_record"
                + " WHERE is_groupchat = 0", null);
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("user_id", cursor.getString(0));
                map.put("other_id", cursor.getString(1));
                list.add(map);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The latest message of a conversation, or null. */
    public TalkRecord findConversationRecord(String userId, String otherId) {
        // Newest first with LIMIT 1, so the list holds at most one row; the query does not fix
        // which of two rows with the same mes_time wins.
        List<TalkRecord> list = query("SELECT * FROM talk_record WHERE user_id = ? AND other_id = ?"
                + " AND is_groupchat = 0 ORDER BY mes_time DESC LIMIT 1", new String[]{userId, otherId});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The received messages of a user still unread (state 0). */
    public int countPendingTalks(String userId) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM talk_record WHERE user_id = ?"
                + " AND type = 0 AND state = 0", new String[]{userId});
        try {
            // COUNT(*) yields one row, so the 0 fallback covers only an empty cursor; the finally
            // closes the cursor after the return value is read.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private List<TalkRecord> query(String sql, String[] args) {
        List<TalkRecord> list = new ArrayList<TalkRecord>();
        Cursor c = database.rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                // Columns are looked up by name, so their order in the table does not matter; the
                // arguments must follow TalkRecord's parameter order.
                list.add(new TalkRecord(c.getString(c.getColumnIndex("user_id")),
                        c.getString(c.getColumnIndex("other_id")),
                        c.getString(c.getColumnIndex("group_id")),
                        c.getString(c.getColumnIndex("pack_id")),
                        c.getString(c.getColumnIndex("reply_id")),
                        c.getInt(c.getColumnIndex("type")),
                        c.getInt(c.getColumnIndex("is_groupchat")),
                        c.getLong(c.getColumnIndex("mes_time")),
                        c.getInt(c.getColumnIndex("state")),
                        c.getInt(c.getColumnIndex("subject")),
                        c.getString(c.getColumnIndex("content")),
                        c.getInt(c.getColumnIndex("sound_time")),
                        c.getString(c.getColumnIndex("sound_url")),
                        c.getString(c.getColumnIndex("img_bigurl")),
                        c.getString(c.getColumnIndex("img_smallurl"))));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
