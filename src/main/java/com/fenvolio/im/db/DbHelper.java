/*
 * Opens the single SQLite file behind all DAOs, creating four tables on first use and dropping and
 * recreating them when DB_VERSION rises. It also holds the last opened database handle, which the
 * query, insert, update and delete methods use.
 */
package com.fenvolio.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvolio.im.frame.xhttp.bean.UserBean;
import com.fenvolio.im.v2.campus.bean.ClassmatesGroupBean;
import com.fenvolio.im.v2.campus.bean.PodcastBean;

public class DbHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "fenvolio.db3";
	/**
	 * Raising this runs onUpgrade, which discards every row in the listed tables.
	 */
	public static final int DB_VERSION = 1;

	/**
	 * Null until openReadable or openWritable runs; the data methods below all dereference it.
	 */
	private SQLiteDatabase db;

	public DbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

    public static String[] getTableNames(){
        // Lists the tables that onUpgrade drops before onCreate creates them again.
        return new String[]{"class_table", "search_table", "podcast_table", "user_table"};
    }

	public Cursor query(boolean distinct, String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		return db.query(distinct, table, columns, selection, selectionArgs,
				groupBy, having, orderBy, limit);
	}

	public void execSql(String sql) {
        db.execSQL(sql);
    }

	@Override
	public void close() {
		// Closes only the handle opened through this helper; a helper never opened does nothing.
		if (db != null)
			db.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All four tables are created in one transaction; if any statement fails, the error is
		// only printed and none of the tables are committed.
		db.beginTransaction();

		try {
			db.execSQL(ClassmatesGroupBean.CREATE_SQL);
			db.execSQL(SearchColumns.CREATE_SQL);
            db.execSQL(PodcastBean.CREATE_SQL);
            db.execSQL(UserBean.CREATE_SQL);

			db.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// onCreate starts its own transaction, which nests inside this one.
		db.beginTransaction();

		try {

			String sql;
			// SearchColumns.CREATE_SQL, for one, has no IF NOT EXISTS, so its table must be
			// dropped before onCreate runs it again.
			for (String tn : getTableNames()) {
				sql = "DROP TABLE IF EXISTS " + tn;
				db.execSQL(sql);
			}
			onCreate(db);

			db.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

	}

	public DbHelper openReadable() {
		db = getReadableDatabase();
		return this;
	}

	public DbHelper openWritable() {
		db = getWritableDatabase();
		return this;
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return db.rawQuery(sql, selectionArgs);
	}

	public boolean delete(String tableName, String whereClause,
			String[] whereArgs) {
		// True only when at least one row was removed, so deleting from an empty table returns
		// false.
		return db.delete(tableName, whereClause, whereArgs) > 0 ? true : false;
	}

	public long insert(String tableName, String nullColumnHack,
			ContentValues values) {
		return db.insert(tableName, nullColumnHack, values);
	}

	public int update(String tableName, ContentValues values,
			String whereClause, String[] whereArgs) {
		// Returns the number of rows changed; BaseDao.update widens it to long.
		return db.update(tableName, values, whereClause, whereArgs);
	}

}
