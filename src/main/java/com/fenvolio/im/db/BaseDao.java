/*
 * Base for the table DAOs: each instance owns its own DbHelper and forwards queries, inserts,
 * updates and deletes to it. The helper's database handle is set only by openReadable or
 * openWritable, so a subclass must call one of them before any other call, as ClassDao and
 * PodcastDao do at the start of each method.
 */
package com.fenvolio.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

public abstract class BaseDao {
    private Context context;
    boolean inTransaction=false;
    protected DbHelper helper ;

    public BaseDao(Context context){
        this.context = context;
        // A new DbHelper per DAO, so each DAO holds its own database handle and closeDatabase
        // closes only that one.
        helper = new DbHelper(context);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return helper.rawQuery(sql, selectionArgs);
    }

    public Cursor executeQuery(String sql) {
        return helper.rawQuery(sql, null);
    }

    public Context getContext(){
        return this.context;
    }

    public void openReadable(){
        try {
            helper.openReadable();
            inTransaction=false;
        }catch (SQLException e){
            e.printStackTrace();
        }
    }
    public void openWritable(){

        try{
            inTransaction=true;
            helper.openWritable();
        }catch (SQLException e){
            e.printStackTrace();
        }

    }

    public Cursor query(boolean distinct, String table, String[] columns,
                        String selection, String[] selectionArgs, String groupBy) {
        return helper.query(distinct, table, columns, selection, selectionArgs,
                groupBy, null, null, null);
    }

    public void closeDatabase() {
        // Locks on DbHelper.class, one lock shared by every DAO, so closes from different DAOs run
        // one at a time.
        synchronized (DbHelper.class) {
            if (helper != null) {
                helper.close();
            }
        }
    }

    public long insert(String tableName, String nullColumnHack, ContentValues values) {
        return helper.insert(tableName, nullColumnHack, values);
    }

    public long update(String tableName, ContentValues values,
                       String whereClause, String[] whereArgs) {
        return helper.update(tableName, values, whereClause, whereArgs);
    }

    public boolean delete(String tableName,
                          String whereClause, String[] whereArgs) {
        return helper.delete(tableName, whereClause, whereArgs);
    }

    public void execSql(String sql){
        helper.execSql(sql);
    }


    public void closeCursor(Cursor cursor){
        if(cursor!=null)
            cursor.close();
    }
    /**
     * Synchronized on this DAO only; an empty table name from a subclass makes it a no-op.
     */
    public synchronized void clearTable(){
        String tableName = getTableName();
        if(TextUtils.isEmpty(tableName)) return;
        try{
            openWritable();
            delete(tableName, null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Package-private, so only subclasses in this package can supply it; clearTable uses it to
     * pick the table to empty.
     */
    abstract String getTableName();
}
