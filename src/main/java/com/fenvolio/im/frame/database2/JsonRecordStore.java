/*
 * Caches whole beans for the signed-in user by Java-serializing them to Base64 text, with one row
 * per user and numeric type code. Each save method takes the user id from UserInfoUtil.getJid and
 * lets replaceRecord swap that user's row inside the caller's transaction. Each load method
 * selects the same type and user and deserializes the content column, returning null when there is
 * no row or reading fails. All methods share one handle, lock on the helper, reopen the handle if
 * an earlier call closed it and close it before returning.
 */
package com.fenvolio.im.frame.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.fenvolio.im.frame.database.DatabaseHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.BookListBean;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.fenvolio.im.frame.xhttp.bean.FriendListBean;
import com.fenvolio.im.frame.xhttp.bean.StandardLessonListBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Caches serialized beans per user in the json_record table, one row per type.
 */
public class JsonRecordStore {
    private final DatabaseHelper dbHelper;
    /**
     * Reassigned whenever a call finds that the previous call has closed it.
     */
    private SQLiteDatabase database;
    public final String tableName = "json_record";
    public final String typeColumn = "type";
    public final String userIdColumn = "user_id";
    public final String contentColumn = "content";
    public final String timeColumn = "time";
    private final String insertSql = "INSERT INTO " + tableName + " (" + contentColumn + "," + typeColumn + "," + timeColumn + "," + userIdColumn + ") VALUES ('%s', %d, %d, '%s')";
    private static JsonRecordStore instance;
    /**
     * Supplies the user id for every query and save; it is the Context of whichever call created
     * the instance.
     */
    Context context;

    public JsonRecordStore(Context context) {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        this.context = context;
    }

    public static synchronized JsonRecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new JsonRecordStore(context);
        }
        return instance;
    }

    public boolean saveClassList(ClassListBean bean, long time) {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                // Rows are scoped to this id, so each signed-in user gets a separate cached copy.
                String userId = UserInfoUtil.getJid(context);
                // Type 4 is a separate row from saveCachedClassList's type 2, although both store
                // a ClassListBean; loadClassList reads this one.
                replaceRecord(userId, 4, serialize(bean), time);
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

    public ClassListBean loadClassList() {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            ClassListBean cache = null;
            String querySql = "SELECT * FROM " + tableName + " WHERE " + typeColumn + " = " + 4 + " AND " + userIdColumn + " = ?";
            Logger.info(querySql);
            Cursor cursor = database.rawQuery(querySql, new String[]{UserInfoUtil.getJid(context)});
            try {
                // Only the first row is read, since replaceRecord keeps at most one row per type
                // and user.
                if (cursor.moveToNext()) {
                    // If the row holds another class, the ClassCastException is caught below and
                    // null is returned; a null from deserialize passes through as null.
                    cache = (ClassListBean) deserialize(cursor.getString(cursor.getColumnIndex(contentColumn)));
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
            return cache;
        }
    }

    public StandardLessonListBean loadLessonList() {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            StandardLessonListBean cache = null;
            String querySql = "SELECT * FROM " + tableName + " WHERE " + typeColumn + " = " + 5 + " AND " + userIdColumn + " = ?";
            Logger.info(querySql);
            Cursor cursor = database.rawQuery(querySql, new String[]{UserInfoUtil.getJid(context)});
            try {
                if (cursor.moveToNext()) {
                    cache = (StandardLessonListBean) deserialize(cursor.getString(cursor.getColumnIndex(contentColumn)));
                    // The bean's time is replaced with the row's time column, which saveLessonList
                    // set to the save moment. If deserialize returned null, this call throws, the
                    // catch logs it and the method returns null.
                    cache.setTime(cursor.getLong(cursor.getColumnIndex(timeColumn)));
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
            return cache;
        }
    }

    public CacheEntry loadFriendList() {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            CacheEntry cacheEntry = null;
            String querySql = "SELECT * FROM " + tableName + " WHERE " + typeColumn + " = " + 1 + " AND " +
                    userIdColumn + " = ?";
            Logger.info(querySql);
            Cursor cursor = database.rawQuery(querySql, new String[]{UserInfoUtil.getJid(context)});
            try {
                if (cursor.moveToNext()) {
                    // The entry is created as soon as a row exists, so content that fails to
                    // decode still yields a non-null entry whose getValue is null; callers must
                    // check the value, not just the entry.
                    cacheEntry = new CacheEntry();
                    Object o = deserialize(cursor.getString(cursor.getColumnIndex(contentColumn)));
                    cacheEntry.setValue(o);
                    // This is the time passed to saveFriendList, not necessarily the moment of
                    // saving.
                    long time = cursor.getLong(cursor.getColumnIndex(timeColumn));
                    cacheEntry.setTime(time);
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
            return cacheEntry;
        }
    }

    public boolean saveFriendList(FriendListBean bean, long time) {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                String userId = UserInfoUtil.getJid(context);
                // The caller's time is stored unchanged and later reported by loadFriendList.
                replaceRecord(userId, 1, serialize(bean), time);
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

    public ClassListBean loadCachedClassList() {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            ClassListBean cache = null;
            // Type 2 is the row written by saveCachedClassList, kept apart from the type 4 class
            // list.
            String querySql = "SELECT * FROM " + tableName + " WHERE " + typeColumn + " = " + 2 + " AND " + userIdColumn + " = ?";
            Logger.info(querySql);
            Cursor cursor = database.rawQuery(querySql, new String[]{UserInfoUtil.getJid(context)});
            try {
                if (cursor.moveToNext()) {
                    cache = (ClassListBean) deserialize(cursor.getString(cursor.getColumnIndex(contentColumn)));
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
            return cache;
        }
    }

    public boolean saveCachedClassList(ClassListBean bean, long time) {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                String userId = UserInfoUtil.getJid(context);
                replaceRecord(userId, 2, serialize(bean), time);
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

    public boolean saveBookList(BookListBean bean) {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                String userId = UserInfoUtil.getJid(context);
                // Book lists are stamped with the current time; loadBookList copies it back into
                // the bean.
                replaceRecord(userId, 3, serialize(bean), System.currentTimeMillis());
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

    public boolean saveLessonList(StandardLessonListBean bean) {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                String userId = UserInfoUtil.getJid(context);
                // Follows the same pattern as saveBookList under type 5; loadLessonList sets this
                // time on the bean it returns.
                replaceRecord(userId, 5, serialize(bean), System.currentTimeMillis());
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


    public BookListBean loadBookList() {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            BookListBean cache = null;
            String querySql = "SELECT * FROM " + tableName + " WHERE " + typeColumn + " = " + 3 + " AND " + userIdColumn + " = ?";
            Logger.info(querySql);
            Cursor cursor = database.rawQuery(querySql, new String[]{UserInfoUtil.getJid(context)});
            try {
                if (cursor.moveToNext()) {
                    cache = (BookListBean) deserialize(cursor.getString(cursor.getColumnIndex(contentColumn)));
                    // Behaves on null like loadLessonList: the call throws, the catch logs it and
                    // null is returned.
                    cache.setTime(cursor.getLong(cursor.getColumnIndex(timeColumn)));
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
            return cache;
        }
    }

    /**
     * Must run on an open handle inside a caller's transaction, because it neither opens nor
     * commits, so the delete and the insert are committed or rolled back together. It keeps at
     * most one row per type and user. For example, replaceRecord("u1", 3, s, 1700) deletes u1's
     * type 3 row and inserts one with time 1700. Codes in use: 1 friend list, 2 and 4 class lists,
     * 3 book list, 5 lesson list.
     */
    private void replaceRecord(String userId, int type, String content, long time) {
        String deleteSql = "DELETE FROM " + tableName + " WHERE " + typeColumn + " = " + type + " AND " + userIdColumn + " = ?";
        Logger.info(deleteSql);
        database.execSQL(deleteSql, new Object[]{userId});
        // type and time are numbers concatenated into the SQL, while content and userId are bound
        // as parameters.
        String insertSql2 = "INSERT INTO " + tableName + " (" + contentColumn + "," + typeColumn + "," + timeColumn + "," + userIdColumn + ") VALUES (?, " + type + ", " + time + ", ?)";
        Logger.info(insertSql2);
        database.execSQL(insertSql2, new Object[]{content, userId});
    }

    /**
     * A cached object together with the time it was stored.
     */
    public class CacheEntry {
        /**
         * Holds whatever deserialize returned, which is null when the stored content could not be
         * read.
         */
        Object value;
        long time;

        public Object getValue() {
            return value;
        }

        public long getTime() {
            return time;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * Java-serializes the object and encodes the bytes as Base64.
     */
    public static String serialize(Object obj) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
        }
        byte[] buf = bos.toByteArray();
        // Base64.DEFAULT wraps output with newlines, and deserialize decodes with the same flag,
        // which accepts them. The text is ASCII, so the platform charset used by new String does
        // not alter it.
        buf = Base64.encode(buf, Base64.DEFAULT);
        return new String(buf);
    }

    /**
     * Reverses {@link #serialize(Object)}; returns null if reading fails.
     */
    public static Object deserialize(String string) {
        Object obj = null;
        // Decoding runs outside the try, so a null string or malformed Base64 throws to the
        // caller. The load methods catch that and return null, except loadFriendList, which
        // returns an entry without a value.
        byte[] buf = Base64.decode(string.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bis = new ByteArrayInputStream(buf);
        try {
            ObjectInputStream ois = new ObjectInputStream(bis);
            // Reading needs the bean's class in a form compatible with the saved bytes; otherwise
            // the exception is logged and null is returned.
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
        }
        return obj;
    }

}
