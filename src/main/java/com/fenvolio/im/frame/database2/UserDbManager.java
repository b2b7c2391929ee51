/*
 * Stores UserData rows in the user_info table of the database that DatabaseHelper opens, keeping
 * one row per user id. Every read and write locks on the shared dbHelper and reopens the shared
 * database handle if an earlier call closed it. Each call runs inside a transaction and closes the
 * handle again when done. A single write replaces a row by deleting the id and inserting fresh
 * values. Batch callers instead collect the same delete and insert pairs with appendReplaceSql and
 * run them together through executeSqlList.
 */
package com.fenvolio.im.frame.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolio.im.frame.database.DatabaseHelper;
import com.fenvolio.im.frame.data.text.QuoteEscaper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.UserData;

import java.util.ArrayList;
import java.util.List;

/*
* java 使用"%"表示格式化串
* 1)%b 布尔类型，仅输出true或false
* 2)%d 十进制整数
* 3)%x 十六进制整数
* 4)%s 字符串
* 5)%c 字符
* 6)%f 浮点数
* 7)%e 指数浮点数（科学计算法）
* 8)%% 百分比符号
* 9)%n　换行符
* 10)%tx 日期与时间的组合（x代表不同的日期与时间转换符）
* */
public class UserDbManager{

    public String tableName = "user_info";
    public String columnUserId = "userId";
    public String columnUserPhoto = "userPhoto";
    public String columnUserName = "userName";
    public String columnUserType = "userType";
    public String columnBlock = "block";
    public String columnIsBlocked = "isBlocked";
    public String columnIsBoth = "isBoth";

    /**
     * Template for String.format: the three %s slots take text already quoted by sqlEscapeString,
     * and the four %d slots need integral values, or format throws at run time.
     */
    private final String insertSql = "INSERT INTO "+tableName+" ("
            +columnUserId + ","
            +columnUserName +","
            +columnUserPhoto +","
            +columnUserType +","
            +columnBlock +","
            +columnIsBlocked +","
            +columnIsBoth
            +") VALUES (%s, %s, %s, %d, %d, %d, %d)";

    private static UserDbManager instance;
    private  final DatabaseHelper dbHelper;
    /**
     * Opened writable in the constructor; the methods below close it before returning, so each one
     * first reopens it when isOpen is false.
     */
    private SQLiteDatabase database;
    Context context;
    public UserDbManager(Context context){
        this.dbHelper=new DatabaseHelper(context);
        database=this.dbHelper.getWritableDatabase();
        this.context=context;
    }

    /**
     * Synchronized so that two threads calling first cannot both build an instance; the context
     * passed on any later call is ignored.
     */
    public static synchronized UserDbManager getInstance(Context context){
        if (instance==null){
            instance=new UserDbManager(context);
        }
        return instance;
    }

    /**
     * Builds a literal INSERT: a user name O'Neil becomes 'O''Neil', since sqlEscapeString wraps
     * the text in single quotes and doubles any inside. A null reference from a getter becomes the
     * text null rather than SQL NULL.
     */
    private String formatInsertSql(UserData userData){
        return String.format(insertSql,
                DatabaseUtils.sqlEscapeString(String.valueOf(userData.getUserId())),
                DatabaseUtils.sqlEscapeString(String.valueOf(userData.getUserName())),
                DatabaseUtils.sqlEscapeString(String.valueOf(userData.getUserPhoto())),
                userData.getUserType(),
                userData.getBlock(),
                userData.getIsBlocked(),
                userData.getIsBoth());
    }

    /**
     * insert or updates
     */
    public boolean replaceUser(UserData userData){

        // Locking on dbHelper serialises this method with every other method here, which all reuse
        // and close the same handle.
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            // Delete and insert share one transaction, so a failed insert rolls back the delete
            // and the old row survives.
            database.beginTransaction();
            try {
                String delete = "delete from " + tableName + " where " + columnUserId + " = ?";

                // Deleting first gives replace semantics: at most one row per user id remains,
                // whatever keys the table schema has.
                database.execSQL(delete, new Object[]{String.valueOf(userData.getUserId())});

                String sql = formatInsertSql(userData);
                Logger.info("UserDBManager inserts " + sql);
                database.execSQL(sql);

                database.setTransactionSuccessful();

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info("UserDBManager inserts E: " + e.toString());
                return false;
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran; after an exception
                // it rolls back, and the handle is closed either way.
                database.endTransaction();
                database.close();
            }
        }
    }

    /**
     * select
     */
    public UserData getUser(String userId){
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getReadableDatabase();
            }
            // The read also runs in a transaction; with no matching row userData stays null, and
            // any exception is logged and likewise yields null.
            database.beginTransaction();
            Cursor cursor = null;
            UserData userData = null;
            try {
                String sql = "select * from " + tableName + " where " + columnUserId + " = ?";
                Logger.info("UserDBManager selectUser " + sql);
                cursor = database.rawQuery(sql, new String[]{String.valueOf(userId)});
                // Only the first matching row is read.
                if (cursor.moveToNext()) {
                    userData = UserData.creatUserDBDataCursor(cursor, this);
                }
                database.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
                Logger.info("UserDBManager selectUser E: " + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                database.endTransaction();
                database.close();
            }
            return userData;
        }
    }


    /**
     * Reads every row in table order; if an exception occurs, the users read so far are still
     * returned, which may be an empty list.
     */
    public List<UserData> getAllUsers(){
        List<UserData> userDatas = new ArrayList<>();
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getReadableDatabase();
            }
            database.beginTransaction();
            Cursor cursor = null;
            try {
                String sql = "select * from " + tableName;
                Logger.info("UserDBManager selectUser " + sql);
                cursor = database.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    userDatas.add(UserData.creatUserDBDataCursor(cursor, this));
                }
                database.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
                Logger.info("UserDBManager selectUser E: " + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                database.endTransaction();
                database.close();
            }
            return userDatas;
        }
    }

    /**
     * Adds a delete and an insert for one user to list, creating the list when it is null, and
     * returns it; nothing runs until the list reaches executeSqlList. The id is inlined as a
     * quoted literal because these strings carry no bind arguments.
     */
    public List<String> appendReplaceSql(UserData userData,List<String> list){
        if (list==null){
            list = new ArrayList<>();
        }
        String delete="delete from "+tableName + " where "+columnUserId +" = " +DatabaseUtils.sqlEscapeString(String.valueOf(userData.getUserId()));
        list.add(delete);

        String sql = formatInsertSql(userData);
        list.add(sql);
        return list;
    }


    public boolean executeSqlList(List<String> sqlList){
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            // Each statement has its own try, so a failing one is logged and skipped, and the rest
            // still run and commit together without undoing the earlier ones.
            for (String sql : sqlList) {
                try {
                    database.execSQL(sql);
                    Logger.info("UserDBManager insertsList " + sql);
                } catch (Exception e) {
                    Logger.info("UserDBManager insertsList E: " + e.toString());
                    e.printStackTrace();

                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();

            return false;
        }
    }




}
