/*
 * Keeps each answer of a question set as a Gson JSON row, keyed by the set id plus the answer's
 * question id, so saving the same answer again replaces it instead of adding a row. Every public
 * method locks on the shared helper and reopens the database handle if an earlier call closed it.
 * It then runs its SQL inside a transaction and closes the handle before returning. getAnswers
 * reads back all rows of one set, and clearAnswers empties the table for every set.
 */
package com.fenvolio.im.frame.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolio.im.frame.database.DatabaseHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores student answers of answer sheets as JSON in the dtk_record table.
 */
public class DatikaRecordStore {

    private final DatabaseHelper dbHelper;
    /**
     * Not final because each method closes it when done, and the next call replaces it with a
     * fresh writable handle.
     */
    private SQLiteDatabase database;
    public final String tableName = "dtk_record";
    public final String idColumn = "id";
    public final String qidColumn = "qid";
    public final String timeColumn = "time";
    public final String objectColumn = "object";
    private final String insertSql = "INSERT INTO " + tableName + " (" + idColumn + "," + qidColumn + "," + objectColumn + "," + timeColumn + ") VALUES ('%s', '%s','%s', %d)";
    /**
     * Created by the first getInstance call, which also fixes the Context used; contexts passed to
     * later calls are ignored.
     */
    private static DatikaRecordStore instance;
    Context context;

    public DatikaRecordStore(Context context) {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        this.context = context;
    }

    public static synchronized DatikaRecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new DatikaRecordStore(context);
        }
        return instance;
    }

    public boolean saveAnswer(DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean ans, String qid) {
        // Locking on dbHelper serializes the reopen check, the transaction and the close across
        // calls on this store, so one call cannot close the handle while another is using it.
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                // The key joins the set id and the question id, e.g. qid "Q7" and question id 3
                // give "Q7&3"; deleteAnswer must rebuild exactly this string to find the row.
                String recordId = qid + "&" + ans.getQuestionId();
                String deleteSql = "DELETE FROM " + tableName + " WHERE id = ?";
                Logger.info(deleteSql);
                // The delete and the insert share one transaction, so each key has at most one
                // row; if the insert fails, the rollback restores the old answer.
                database.execSQL(deleteSql, new Object[]{recordId});
                String insertSql2 = "INSERT INTO " + tableName + " (" + idColumn + "," + qidColumn + "," + objectColumn + "," + timeColumn + ") VALUES (?, ?, ?, ?)";
                Logger.info(insertSql2);
                database.execSQL(insertSql2, new Object[]{recordId, qid, new Gson().toJson(ans), System.currentTimeMillis()});
                database.setTransactionSuccessful();
                database.endTransaction();
                database.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info("Error: " + e.toString());
                // Ending without setTransactionSuccessful rolls the delete back, so a failed save
                // leaves the previous answer in place.
                database.endTransaction();
                database.close();
                return false;
            }
        }
    }

    public boolean deleteAnswer(long qNo, String qid) {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                String deleteSql = "DELETE FROM " + tableName + " WHERE id = ?";
                Logger.info(deleteSql);
                // qNo takes the place of the question id from saveAnswer, so deleteAnswer(3, "Q7")
                // removes the row stored under "Q7&3". A key with no row deletes nothing and still
                // returns true.
                database.execSQL(deleteSql, new Object[]{qid + "&" + qNo});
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

    public List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> getAnswers(String qid) {

        List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> list = new ArrayList<>();
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            // Here the transaction only brackets a read; the finally block ends it and closes the
            // handle whether or not parsing succeeds.
            database.beginTransaction();
            String querySql = "SELECT * FROM " + tableName + " WHERE qid = ?";
            Cursor cursor = database.rawQuery(querySql, new String[]{qid});
            try {
                while (cursor.moveToNext()) {
                    String object = cursor.getString(cursor.getColumnIndex(objectColumn));
                    // Parse errors are caught per row, so a corrupt JSON value is skipped and the
                    // remaining answers are still returned.
                    try {
                        DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean ans = new Gson().fromJson
                                (object, DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean.class);
                        if (ans != null) {
                            list.add(ans);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
            // Empty when the set has no rows; the query has no ORDER BY, so the order is whatever
            // SQLite returns.
            return list;
        }
    }

    public boolean clearAnswers() {
        synchronized (dbHelper) {
            if (!database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();
            try {
                // With no WHERE clause this removes the answers of every set, not just one.
                String deleteSql = "DELETE FROM " + tableName;
                Logger.info(deleteSql);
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

}
