/*
 * Stores UserBean rows in the UserBean.TABLE_NAME table through the BaseDao helpers. saveAll
 * inserts or updates each bean, findAll reads every row back, deleteAll empties the table, and
 * existsByUserId checks for a single id. toContentValues and fromCursor are the two halves of the
 * mapping and must stay in step on COLUMN_NAME indexes 1 to 9; index 0 is never written or read
 * here. Each public method opens the database itself and prints and swallows exceptions, so
 * callers get false, null or nothing instead of an error.
 */
package com.fenvolio.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.fenvolio.im.frame.xhttp.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class PodcastDao2 extends BaseDao {

	public PodcastDao2(Context context) {
		super(context);
	}

	/**
	 * True only for a non-null cursor that holds at least one row and is not closed.
	 */
	private boolean hasRows(Cursor cursor) {
		return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
	}

	/**
	 * Reads the cursor's current row into a new bean. The four flag columns are read as ints and
	 * become true only when exactly 1, so a stored 2 reads as false. If a column is missing or a
	 * read throws, the exception is printed and the partly filled bean is still returned.
	 */
	private UserBean fromCursor(Cursor cursor) {
		UserBean columns = new UserBean();
		try {
			columns.setUser_id(cursor.getString(cursor.getColumnIndex(UserBean.COLUMN_NAME[1])));
			columns.setUser_name(cursor.getString(cursor.getColumnIndex(UserBean.COLUMN_NAME[2])));
			columns.setUser_photo(cursor.getString(cursor.getColumnIndex(UserBean.COLUMN_NAME[3])));
			columns.setUser_info(cursor.getString(cursor.getColumnIndex(UserBean.COLUMN_NAME[4])));
			columns.setUserType(cursor.getInt(cursor.getColumnIndex(UserBean.COLUMN_NAME[5])));
			int isBlack = cursor.getInt(cursor.getColumnIndex(UserBean.COLUMN_NAME[6]));
			int isBlacked = cursor.getInt(cursor.getColumnIndex(UserBean.COLUMN_NAME[7]));
			int isReady = cursor.getInt(cursor.getColumnIndex(UserBean.COLUMN_NAME[8]));
			int isSpecial = cursor.getInt(cursor.getColumnIndex(UserBean.COLUMN_NAME[9]));
			columns.setBlock(1 == isBlack ? true : false);
			columns.setIsBlocked(1 == isBlacked ? true : false);
			columns.setIsReadyUser(1 == isReady ? true : false);
			columns.setIsSpecial(1 == isSpecial ? true : false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return columns;
	}

	/**
	 * Matches rows on COLUMN_NAME[1]: an existing user id updates that row, and any other id
	 * inserts a new one. A null or empty list returns at once. An exception stops the loop, so
	 * beans handled before it stay saved.
	 */
	public void saveAll(List<UserBean> datas) {
		if (datas == null || datas.size() <= 0)
			return;
		try {
			openWritable();
			for (UserBean data : datas) {
				ContentValues values = toContentValues(data);
				if (existsByUserId(data.getUser_id())) {// 存在
					String whereClause = UserBean.COLUMN_NAME[1] + "= ?";
					String[] whereArgs = new String[] { data.getUser_id() };
					update(getTableName(), values, whereClause, whereArgs);
				} else {
					insert(getTableName(), null, values);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null where clause and null args remove every row. The result is whatever BaseDao's delete
	 * returns, or false if an exception is thrown.
	 */
	public boolean deleteAll() {
		boolean isSuccess = false;
		try {
			openWritable();
			isSuccess = delete(getTableName(), (String) null, (String[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * Gives an empty list when the table has no rows or no cursor comes back, and null only when
	 * an exception is thrown.
	 */
	public List<UserBean> findAll() {
		List<UserBean> results = null;
		try {
			openReadable();
			results = new ArrayList<UserBean>();
			StringBuffer buffer = new StringBuffer();
			buffer.append("select * from ").append(getTableName());
			Cursor cursor = executeQuery(buffer.toString());
			if (cursor != null) {
				while (cursor.moveToNext()) {
					UserBean columns = fromCursor(cursor);
					results.add(columns);
				}
			}
			closeCursor(cursor);
		} catch (Exception e) {
			e.printStackTrace();
			results = null;
		}
		return results;
	}

	/**
	 * The four flags are put as Boolean values, which Android's SQLite layer stores as 1 or 0, the
	 * values fromCursor tests for.
	 */
	private ContentValues toContentValues(UserBean columns) {
		ContentValues values = new ContentValues();
		values.put(UserBean.COLUMN_NAME[1], columns.getUser_id());
		values.put(UserBean.COLUMN_NAME[2], columns.getUser_name());
		values.put(UserBean.COLUMN_NAME[3], columns.getUser_photo());
		values.put(UserBean.COLUMN_NAME[4], columns.getUser_info());
		values.put(UserBean.COLUMN_NAME[5], columns.getUserType());
		values.put(UserBean.COLUMN_NAME[6], columns.isBlock());
		values.put(UserBean.COLUMN_NAME[7], columns.isBlocked());
		values.put(UserBean.COLUMN_NAME[8], columns.isReadyUser());
		values.put(UserBean.COLUMN_NAME[9], columns.isSpecial());
		return values;
	}

	/**
	 * A non-null id is escaped by sqlEscapeString, so O'Neil becomes 'O''Neil'. A null id produces
	 * "= null", which SQL never treats as true, so the method returns false for null.
	 */
	public boolean existsByUserId(String userId) {
		Cursor cursor = null;
		boolean isExists = false;
		try {
			openReadable();
			// userId 作为转义后的字符串字面量拼入，null 仍按 SQL 的 null 比较
			String sql = "select * from " + getTableName() + " where "
					+ UserBean.COLUMN_NAME[1] + "=" + (userId == null ? "null" : DatabaseUtils.sqlEscapeString(userId));
			cursor = executeQuery(sql);
			if (hasRows(cursor) && cursor.moveToFirst()) {
				isExists = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the cursor even when the query or the row check throws.
			if (cursor != null)
				cursor.close();
		}
		return isExists;
	}

	@Override
	String getTableName() {
		return UserBean.TABLE_NAME;
	}
}
