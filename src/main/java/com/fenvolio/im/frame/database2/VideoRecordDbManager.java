/*
 * Keeps a history of played lessons in the video_record table; each row holds a target id, the
 * LessonList serialized by JsonRecordStore and the save time in milliseconds. saveRecord replaces
 * the row for an id, and getRecentRecords and getProgress2 deserialize rows back. clearRecords,
 * trimOldRecords and deleteRecord remove rows. Each method locks on dbHelper, reopens the shared
 * handle if it is closed, wraps its work in a transaction and closes the handle before returning.
 */
package com.fenvolio.im.frame.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolio.im.frame.database.DatabaseHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.LessonList;

import java.util.ArrayList;
import java.util.List;

public class VideoRecordDbManager {

	private static VideoRecordDbManager instance;
	private final DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	Context context;
	
	public final String tableName = "video_record";
	public final String columnId = "id";
	public final String columnTime = "time";
	public final String columnObject = "object";
	
	/**
	 * Placeholders are bound in the order id, object, time, which differs from the order the
	 * column constants are declared in; saveRecord passes its values in that order.
	 */
	private final String insertSql = "INSERT INTO "+tableName+" (" + columnId + "," + columnObject + "," + columnTime + ") VALUES (?, ?, ?)";
	
	
	public VideoRecordDbManager(Context context) {
		this.dbHelper = new DatabaseHelper(context);
		this.database = dbHelper.getWritableDatabase();
		this.context = context;
	}

	public static synchronized VideoRecordDbManager getInstance(Context context) {
		if (instance == null) {
			instance = new VideoRecordDbManager(context);
		}

		return instance;
	}
	/**
	 * Returns the stored progress for id cast to int, so any fractional part is dropped; an absent
	 * id or a failed deserialize gives 0.
	 */
	public int getProgress2(String id) {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();

            String sql = "SELECT * FROM "+tableName+" WHERE "+columnId+" = ?";
            Logger.info(sql);
            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(id)});
	        int res = 0;
            try {
                if (cursor.moveToNext()) {
	                LessonList lessonList = (LessonList) JsonRecordStore.deserialize(cursor.getString(cursor.getColumnIndex(columnObject)));
	                res = (int)lessonList.getProgress();
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.verbose("Error: "+e.toString());
            } finally {
                cursor.close();
                database.endTransaction();
                database.close();
            }
	        return res;
        }
    }
	
	public List<LessonList> getRecentRecords() {
		synchronized (dbHelper) {
			if(!database.isOpen()) database = dbHelper.getWritableDatabase();
			database.beginTransaction();
			
			List<LessonList> list = new ArrayList<LessonList>();

			// Newest first by save time; the loop stops once 20 rows are added, so the list holds
			// at most 20.
			String sql = "SELECT * FROM "+tableName+" order by time Desc";
			Logger.info(sql);
			Cursor cursor = database.rawQuery(sql, null);
			try {
				boolean isRun = true;
				while (cursor.moveToNext() && isRun) {
					list.add((LessonList) JsonRecordStore.deserialize(cursor.getString(cursor.getColumnIndex(columnObject))));
					
					// only get recent 20 records
					if (list.size()>=20) {
						isRun = false;
					}
				}
				database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.verbose("Error: "+e.toString());
			} finally {
				cursor.close();
				database.endTransaction();
				database.close();
			}

			return list;
		}
	}
		
	/**
	 * Delete then insert in one transaction keeps a single row per target id and stamps it with
	 * the current time, so a replayed lesson moves to the top of getRecentRecords.
	 */
	public boolean saveRecord(LessonList lessonList) {
		synchronized (dbHelper) {
			if(!database.isOpen()) database = dbHelper.getWritableDatabase();
			database.beginTransaction();

			try {
				
				String sql1 = "DELETE FROM "+tableName+" WHERE "+columnId+" = ?";
				Logger.info(sql1);
				database.execSQL(sql1, new Object[]{String.valueOf(lessonList.getTargetId())});
				String sql = insertSql;
				Logger.info(sql);
				// The time value is System.currentTimeMillis, which getRecentRecords and
				// trimOldRecords order by.
				database.execSQL(sql, new Object[]{String.valueOf(lessonList.getTargetId()), JsonRecordStore.serialize(lessonList), System.currentTimeMillis()});

				database.setTransactionSuccessful();
				// The transaction is ended in both the try and the catch rather than in a finally
				// block, so each exit path must keep its own endTransaction and close.
				database.endTransaction();
				database.close();

				return true;
			} catch (Exception e) {
				e.printStackTrace();
				Logger.info("Error: "+e.toString());
				database.endTransaction();
				database.close();

				return false;
			}
		}
	}
	
	/**
	 * Empties the table, returning true once the delete commits.
	 */
	public boolean clearRecords() {
		synchronized (dbHelper) {
			if(!database.isOpen()) database = dbHelper.getWritableDatabase();
			database.beginTransaction();
			
			try {
				String sql = "DELETE FROM "+tableName;
				Logger.info(sql);
				database.execSQL(sql);

				database.setTransactionSuccessful();
				database.endTransaction();
				database.close();
				
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				Logger.info("Error: "+e.toString());
				database.endTransaction();
				database.close();
				
				return false;
			}
		}
	}
	
	public boolean trimOldRecords() {
		synchronized (dbHelper) {
			if(!database.isOpen()) database = dbHelper.getWritableDatabase();
			database.beginTransaction();
			
			try {
				// Keeps the 100 newest records: the subquery picks the 100th newest time (OFFSET
				// 99), and only rows strictly older are deleted, so rows tied with it stay. With
				// fewer than 100 rows the subquery yields NULL, the comparison is never true and
				// nothing is deleted.
				String sql = "DELETE FROM "+tableName+" WHERE "+columnTime+" < (SELECT "+columnTime+" FROM "+tableName+" ORDER BY "+columnTime+" DESC LIMIT 1 OFFSET 99)";
				Logger.info(sql);
				database.execSQL(sql);

				database.setTransactionSuccessful();
				database.endTransaction();
				database.close();
				
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				Logger.info("Error: "+e.toString());
				database.endTransaction();
				database.close();
				
				return false;
			}
		}
	}
	
	/**
	 * Removes the row for id; an id with no row still commits and returns true.
	 */
	public boolean deleteRecord(String id) {
		synchronized (dbHelper) {
			if(!database.isOpen()) database = dbHelper.getWritableDatabase();
			database.beginTransaction();
			
			try {
				String sql = "DELETE FROM "+tableName+" WHERE "+columnId+" = ?";
				Logger.info(sql);
				database.execSQL(sql, new Object[]{String.valueOf(id)});

				database.setTransactionSuccessful();
				database.endTransaction();
				database.close();
				
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				Logger.info("Error: "+e.toString());
				database.endTransaction();
				database.close();
				
				return false;
			}
		}
	}

}
