/*
 * Keeps text entries grouped by a numeric type, each with the time it was last saved. saveHistory
 * stores a content string once and moves a repeated entry to the newest time. getRecentHistory
 * reads the ten newest entries of a type, while deleteOlderThan and deleteByType trim the table.
 * Every method locks on the helper, reopens the database if an earlier call closed it, wraps its
 * SQL in a transaction and closes the handle before returning.
 */
package com.fenvolio.im.frame.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolio.im.frame.database.DatabaseHelper;
import com.fenvolio.im.frame.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores typed history entries in the history_record table.
 */
public class HistoryRecordStore {

    private final DatabaseHelper dbHelper;
    /**
     * Reassigned at the start of a call whenever the previous call has closed it.
     */
    private SQLiteDatabase database;

    public final String tableName = "history_record";
    public final String typeColumn = "type";
    public final String timeColumn = "time";
    public final String contentColumn = "content";
    private final String insertSql = "INSERT INTO " + tableName + " (" + contentColumn + "," + timeColumn + "," + typeColumn + ") VALUES ('%s', %d, %d)";
    /**
     * Built by the first getInstance call with that call's Context.
     */
    private static HistoryRecordStore instance;
    Context context;

    public HistoryRecordStore(Context context) {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        this.context = context;
    }

    public static synchronized HistoryRecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryRecordStore(context);
        }
        return instance;
    }

    public boolean saveHistory(String content, int type) {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                // The delete matches content across all types, so the same content saved earlier
                // under another type is dropped too, and each content string appears in at most
                // one row.
                String deleteSql = "DELETE FROM " + tableName + " WHERE " + contentColumn + " = ?";
                Logger.info(deleteSql);
                database.execSQL(deleteSql, new Object[]{content});
                String insertSql2 = "INSERT INTO " + tableName + " (" + contentColumn + "," + timeColumn + "," + typeColumn + ") VALUES (?, ?, ?)";
                Logger.info(insertSql2);
                // The current time makes this the newest row, so saving an existing entry again
                // moves it to the front of getRecentHistory.
                database.execSQL(insertSql2, new Object[]{content, System.currentTimeMillis(), type});
                database.setTransactionSuccessful();
                database.endTransaction();
                database.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info("Error: " + e.toString());
                // The rollback also undoes the delete, so a failed save keeps the earlier entry
                // and its time.
                database.endTransaction();
                database.close();
                return false;
            }
        }
    }

    public boolean deleteOlderThan(String content, int type) {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                // Removes rows of this type that are older than the row holding content. For
                // example, with type 1 rows A at 100, B at 200 and C at 300, deleteOlderThan("B",
                // 1) removes A only. If no row has that content, the subquery yields NULL, the
                // comparison is never true and nothing is deleted.
                String deleteSql = "DELETE FROM " + tableName + " WHERE " + timeColumn + " < " +
                        "(SELECT " + timeColumn + " FROM " + tableName +
                        " WHERE " + contentColumn + " = ?) AND " +
                        typeColumn + " = " + type;
                Logger.info(deleteSql);
                database.execSQL(deleteSql, new Object[]{content});
                database.setTransactionSuccessful();
                database.endTransaction();
                database.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info("Error: " + e.toString());
                database.endTransaction();
                database.close();
                return false;
            }
        }
    }

    public boolean deleteByType(int type){
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                String deleteSql = "DELETE FROM " + tableName + " WHERE " +
                        typeColumn + " = " + type;
                Logger.info(deleteSql);
                // Removes every entry of one type regardless of content or time, and returns true
                // even when no row matched.
                database.execSQL(deleteSql);
                database.setTransactionSuccessful();
                database.endTransaction();
                database.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info("Error: " + e.toString());
                database.endTransaction();
                database.close();
                return false;
            }
        }
    }

    public List<String> getRecentHistory(int type) {
        List<String> list = new ArrayList<>();
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            String querySql = "SELECT * FROM " + tableName + " where " + typeColumn + " = " + type + " order by " + timeColumn + " Desc";
            Logger.info(querySql);
            // type is an int, so concatenating it into the query needs no binding.
            Cursor cursor = database.rawQuery(querySql, null);
            try {
                // newest entries first, at most 10 of them
                boolean go = true;
                // go is tested after moveToNext, so the cursor steps once past the tenth row
                // before the loop ends, but nothing more is added.
                while (cursor.moveToNext() && go) {
                    list.add(cursor.getString(cursor.getColumnIndex(contentColumn)));
                    if (list.size() >= 10) {
                        go = false;
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.verbose("Error: " + e.toString());
            } finally {
                cursor.close();
                database.endTransaction();
                database.close();
            }
            // Empty when the type has no rows; if reading throws, the entries gathered before the
            // exception are still returned.
            return list;
        }
    }

}
