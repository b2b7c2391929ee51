/*
 * Keeps search keyword history in search_table, split by an integer type. save adds a keyword
 * unless exists finds the same type and keyword, findByType lists the keywords of one type, and
 * deleteByType removes them. Rows map to SearchColumns through COLUMNS[1] for the keyword and
 * COLUMNS[2] for the type. Errors are printed and turned into false, null or no effect.
 */
package com.fenvolio.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 *
 */
public class SearchDao extends BaseDao {

	private final int limit = 10;

	public SearchDao(Context context) {
		super(context);
	}

	private ContentValues toContentValues(SearchColumns columns) {
		ContentValues values = new ContentValues();
		values.put(SearchColumns.COLUMNS[1], columns.getKeyword());
		values.put(SearchColumns.COLUMNS[2], columns.getType());
		return values;
	}

	/**
	 * If a column is missing or a read throws, the exception is printed and a partly filled object
	 * is returned.
	 */
	private SearchColumns fromCursor(Cursor cursor) {
		SearchColumns columns = new SearchColumns();
		try {
			columns.setType(cursor.getInt(cursor.getColumnIndex(SearchColumns.COLUMNS[2])));
			columns.setKeyword(cursor.getString(cursor.getColumnIndex(SearchColumns.COLUMNS[1])));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return columns;
	}

	/**
	 * Returns true only when a new row was inserted. A repeated type and keyword pair returns
	 * false and leaves the table as it is, and so do a null argument and a thrown exception.
	 */
	public boolean save(SearchColumns columns) {
		if (columns == null)
			return false;
		boolean isSuccess = false;
		try {
			openWritable();
			ContentValues values = toContentValues(columns);
			if (!exists(columns.getType(), columns.getKeyword())) {
				insert(getTableName(), null, values);
				isSuccess = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * type is an int and is appended as it is. The keyword goes through String.valueOf before
	 * escaping, so a null keyword matches the text 'null', not SQL null. For example, type 2 and
	 * keyword abc give "...=2 and ...='abc'".
	 */
	public boolean exists(int type, String keyword) {
		Cursor cursor = null;
		boolean isExists = false;
		try {
			openReadable();
			// 关键字作为转义后的字符串字面量拼入
			String sql = "select * from " + getTableName() + " where "
					+ SearchColumns.COLUMNS[2] + "=" + type + " and "
					+ SearchColumns.COLUMNS[1] + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(keyword));
			cursor = executeQuery(sql);
			if (hasRows(cursor) && cursor.moveToFirst()) {
				isExists = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return isExists;
	}

	private boolean hasRows(Cursor cursor) {
		return cursor != null && cursor.getCount() > 0 && !cursor.isClosed();
	}

	/**
	 * No ORDER BY is used, so the rows come back in whatever order the query yields. The result is
	 * an empty list when nothing matches and null on an exception.
	 */
	public List<SearchColumns> findByType(int type) {
		List<SearchColumns> results = null;
		try {
			openReadable();
			results = new ArrayList<SearchColumns>();
			StringBuffer buffer = new StringBuffer();
			buffer.append("select * from ").append(getTableName()).append(" where ")
					.append(SearchColumns.COLUMNS[2]).append("=").append(type);
			Cursor cursor = executeQuery(buffer.toString());
			if (cursor != null) {
				while (cursor.moveToNext()) {
					SearchColumns columns = fromCursor(cursor);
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
	 * Removes every row of the given type through execSql. Failures are only printed, so the
	 * caller cannot tell whether anything was deleted.
	 */
	public void deleteByType(int type) {
		try {
			openWritable();
			StringBuffer buffer = new StringBuffer();
			buffer.append("delete from ").append(getTableName()).append(" where ")
					.append(SearchColumns.COLUMNS[2]).append(" = ").append(type);
			execSql(buffer.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	String getTableName() {
		return "search_table";
	}
}
