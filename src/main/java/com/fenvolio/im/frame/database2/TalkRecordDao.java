/*
 * Stores and reads chat records in the talk_record table through one shared SQLiteDatabase handle.
 * Every write binds values by position into one 17-column INSERT template, and the save path first
 * deletes any row with the same pack id. Reads pick a SELECT string from the build methods, walk
 * the cursor newest first by mes_time, and turn rows into ImMessage objects through ImMessage's
 * cursor factories. Each database method locks on dbHelper, reopens the handle if an earlier call
 * closed it, wraps its work in a transaction and closes the handle at the end, so callers need no
 * open or close step.
 */
package com.fenvolio.im.frame.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolio.im.database.TalkRecord;
import com.fenvolio.im.frame.database.DatabaseHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.util.ArrayList;
import java.util.List;

public class TalkRecordDao {

	private final DatabaseHelper dbHelper;
	/**
	 * Reassigned whenever a method finds it closed, because every method closes it when done; it
	 * is only read or replaced while holding the dbHelper lock.
	 */
	private SQLiteDatabase database;
	Context context;

	public final String tableName = "talk_record";

	public final String userIdColumn = "user_id";

	public final String otherIdColumn = "other_id";

	public final String groupIdColumn = "group_id";

	public final String packIdColumn = "pack_id";

	public final String replyIdColumn = "reply_id";

	public final String isSendColumn = "is_send";

	public final String isGroupchatColumn = "is_groupchat";

	public final String mesTimeColumn = "mes_time";

	public final String stateColumn = "state";

	public final String subjectColumn = "subject";

	public final String contentColumn = "content";

	public final String soundTimeColumn = "sound_time";

	public final String soundUrlColumn = "sound_url";

	public final String imgBigUrlColumn = "img_bigurl";

	public final String imgSmallUrlColumn = "img_smallurl";

	public final String imgWidthColumn = "img_width";

	public final String imgHeightColumn = "img_height";

	/**
	 * The column list and the 17 placeholders must stay in the same order as the argument arrays
	 * built in insertMessage, saveMessage and insertChatMessage; adding a column means changing
	 * all four places.
	 */
	private final String insertSqlFormat = "INSERT INTO "
			+ tableName
			+ " ("+userIdColumn+","+otherIdColumn+","+groupIdColumn+","+packIdColumn+","+replyIdColumn
			+","+isSendColumn+","+isGroupchatColumn+","+mesTimeColumn+","+stateColumn+","+subjectColumn
			+","+contentColumn+","+soundTimeColumn+","+soundUrlColumn+","+imgBigUrlColumn
			+","+imgSmallUrlColumn+","+imgWidthColumn+","+imgHeightColumn+") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Built lazily by getInstance; the constructor is also public, and an instance made directly
	 * has its own DatabaseHelper and so locks on a different object.
	 */
	private static TalkRecordDao instance = null;

	/**
	 * Keeps a null field as SQL NULL instead of the text null; any other value is stored in its
	 * string form, so a Long 42 becomes "42".
	 */
	private static String textOrNull(Object value) {
		return value == null ? null : String.valueOf(value);
	}

	/**
	 * Opens a writable database right away, so building the object already touches the database
	 * file.
	 */
	public TalkRecordDao(Context ctx) {

		dbHelper = new DatabaseHelper(ctx);
		database = this.dbHelper.getWritableDatabase();
		this.context = ctx;
	}

	/**
	 * Synchronized so two threads cannot both see null and build two instances; only the first
	 * Context passed in is used, and later ones are ignored.
	 */
	public static synchronized TalkRecordDao getInstance(Context ctx) {
		if (instance == null) {
			instance = new TalkRecordDao(ctx);
		}
		return instance;
	}

	/**
	 * Inserts one message as a new row and returns true only if the insert committed; duplicates
	 * by pack id are not checked here.
	 */
	public boolean insertMessage(ImMessage im) {

		synchronized (dbHelper) {

			if (!database.isOpen()) {
				database = this.dbHelper.getWritableDatabase();
			}
			database.beginTransaction();

			try {
				String sql = insertSqlFormat;
				// Booleans are stored as 1 or 0, and nullable object fields go through textOrNull
				// so they stay NULL.
				Object[] args = new Object[] {
						textOrNull(im.uid), textOrNull(im.friend_id),
						textOrNull(im.groupId), textOrNull(im.packId),
						textOrNull(im.replyId), im.isSend ? 1 : 0,
						im.isGroupchat ? 1 : 0, im.time, im.state, im.subject,
						textOrNull(im.content), im.voicetime,
						textOrNull(im.voiceurl), textOrNull(im.bigurl),
						textOrNull(im.smallurl), im.width, im.height };
				Logger.info(sql);

				database.execSQL(sql, args);
				// The success path ends the transaction and closes the handle itself; the catch
				// does the same on failure, so the lock is never released with the transaction
				// still open.
				database.setTransactionSuccessful();
				database.endTransaction();
				database.close();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.verbose("Error: " + e.toString());
				database.endTransaction();
				database.close();
				// Any exception, such as a constraint error from execSQL, leads here before
				// setTransactionSuccessful, so nothing from this call is committed.
				return false;
			}
			return true;
		}
	}

	/**
	 * Replaces the stored copy of a message keyed by pack id: the delete and the insert share one
	 * transaction, so they commit together or not at all.
	 */
	public boolean saveMessage(ImMessage im) {

		synchronized (dbHelper) {

			if (!database.isOpen()) {
				database = this.dbHelper.getWritableDatabase();
			}
			database.beginTransaction();

			try {
				// The inner catch only logs a failed delete, so the insert below still runs and
				// the method can return true.
				try {
					// remove any existing record with the same pack id first
					String sql = "delete from "
							+ tableName
							+ " where "
							+ packIdColumn
							+ " = ?";
					database.execSQL(sql,
							new Object[] { String.valueOf(im.packId) });
				} catch (Exception e) {
					e.printStackTrace();
					Logger.verbose("Error: " + e.toString());
				}

				String sql = insertSqlFormat;
				// Unlike insertMessage, every object field here goes through String.valueOf, so a
				// null uid or url is stored as the text null, not as SQL NULL.
				Object[] args = new Object[] {
						String.valueOf(im.uid), String.valueOf(im.friend_id),
						String.valueOf(im.groupId), String.valueOf(im.packId),
						String.valueOf(im.replyId), im.isSend ? 1 : 0,
						im.isGroupchat ? 1 : 0, im.time, im.state, im.subject,
						String.valueOf(im.content), im.voicetime,
						String.valueOf(im.voiceurl), String.valueOf(im.bigurl),
						String.valueOf(im.smallurl), im.width, im.height };
				Logger.info(sql);

				database.execSQL(sql, args);
				database.setTransactionSuccessful();
				database.endTransaction();
				database.close();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.verbose("Error: " + e.toString());
				database.endTransaction();
				database.close();
				return false;
			}
			return true;
		}
	}

	/**
	 * Removes every row with this pack id; failures are only logged, and the caller gets no
	 * result.
	 */
	public void deleteByPackId(String packId) {
		synchronized (dbHelper) {

			if (!database.isOpen()) {
				database = this.dbHelper.getReadableDatabase();
			}
			database.beginTransaction();
			String sql = "delete from "
					+ tableName
					+ " where "
					+ packIdColumn
					+ " = ?";

			Logger.info(sql);
			try {
				// The id is bound as a parameter; String.valueOf turns a null id into the text
				// null.
				database.execSQL(sql, new Object[] { String.valueOf(packId) });

				database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.verbose("Error: " + e.toString());
			} finally {
				database.endTransaction();
				database.close();
			}
		}

	}

	/**
	 * Builds a newest-first query for one user's non-group rows whose subject is 601, 602, 603 or
	 * 604.
	 */
	public String buildNoticeQuery(String userId) {
		return "SELECT * FROM " + tableName
				+ " where "
				+ userIdColumn
				+ " = '" + userId + "' AND "
				+ isGroupchatColumn
				+ " = 0 "

				+ " AND "
				+ subjectColumn
				+ " in ( 601,602,603,604 ) " + " order by "
				+ mesTimeColumn
				+ " DESC";
	}

	/**
	 * Same shape as the notice query, but for subjects 301 and 801.
	 */
	public String buildTaskQuery(String userId) {
		return "SELECT * FROM " + tableName
				+ " where "
				+ userIdColumn
				+ " = '" + userId + "' AND "
				+ isGroupchatColumn
				+ " = 0 "

				+ " AND "
				+ subjectColumn
				+ " IN (301,801) " + " order by "
				+ mesTimeColumn
				+ " DESC";

	}

	/**
	 * One user's one-to-one conversation with otherId, limited to subjects 1, 2 and 3;
	 * sqlEscapeString wraps otherId in single quotes and doubles any quote inside it.
	 */
	public String buildChatQuery(String userId, String otherId) {
		return "SELECT * FROM " + tableName
				+ " where "
				+ userIdColumn
				+ " = '" + userId + "' and "
				+ otherIdColumn
				+ " = " + DatabaseUtils.sqlEscapeString(String.valueOf(otherId))

				+ " AND "
				+ isGroupchatColumn
				+ " =0 "

				+ " AND "
				+ subjectColumn
				+ " in (1,2,3) " + " order by "
				+ mesTimeColumn
				+ " Desc";
	}

	/**
	 * Group counterpart of buildChatQuery: matches groupId instead of otherId and requires
	 * is_groupchat = 1.
	 */
	public String buildGroupQuery(String userId, String groupId) {
		return "SELECT * FROM " + tableName
				+ " where "
				+ userIdColumn
				+ " = '" + userId + "' and "
				+ groupIdColumn
				+ " = " + DatabaseUtils.sqlEscapeString(String.valueOf(groupId)) + " AND "
				+ isGroupchatColumn
				+ " =1 "

				+ " AND "
				+ subjectColumn
				+ " in (1,2,3) " + " order by "
				+ mesTimeColumn
				+ " Desc";
	}

	/**
	 * Matches one subject for one user with no group filter, so both group and one-to-one rows
	 * come back.
	 */
	public String buildUserSubjectQuery(String userId, int subject) {
		return "SELECT * FROM " + tableName
				+ " where "
				+ userIdColumn
				+ " = '" + userId + "' AND "
				+ subjectColumn
				+ " = " + subject + " order by "
				+ mesTimeColumn
				+ " Desc";
	}

	/**
	 * queryType picks the query: 0 means chat with friendId, 1 means group friendId, and any other
	 * value is used as a subject number; for example 601 runs buildUserSubjectQuery(userId, 601).
	 */
	public ImMessage findLatestMessage(String userId, String friendId,
			int queryType) {
		synchronized (dbHelper) {

			if (!database.isOpen()) {
				database = this.dbHelper.getReadableDatabase();
			}
			database.beginTransaction();
			ImMessage im = null;
			String queryString = "";
			switch (queryType) {
			case 0:
				queryString = buildChatQuery(userId, friendId);
				break;
			case 1:
				queryString = buildGroupQuery(userId, friendId);
				break;
			default:
				queryString = buildUserSubjectQuery(userId, queryType);
				break;
			}

			Cursor cursor = database.rawQuery(queryString, null);
			try {
				// The break makes this read only the first row, which is the newest because every
				// query orders by mes_time descending; im stays null when there is no row or the
				// factory throws.
				while (cursor.moveToNext()) {
					im = ImMessage.creatImMessageByCursor(cursor,
							TalkRecordDao.this);
					break;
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
			return im;

		}
	}

	/**
	 * Pages backward through a chat: valuePre rows are skipped from the newest end and up to count
	 * rows are kept.
	 */
	public List<ImMessage> listChatMessages(String userId, String otherId,
			int valuePre, int count) {

		List<ImMessage> list = new ArrayList<ImMessage>();
		ImMessage item;
		synchronized (dbHelper) {

			if (!database.isOpen()) {
				database = this.dbHelper.getReadableDatabase();
			}
			database.beginTransaction();
			String queryString = buildChatQuery(userId, otherId);

			Logger.info(queryString);
			Cursor cursor = database.rawQuery(queryString, null);
			try {
				int i = 0;
				// With valuePre 20 and count 10, rows 0 to 19 are skipped, rows 20 to 29 are read,
				// and the loop stops once the list holds 10 items or the cursor runs out.
				while (cursor.moveToNext() && list.size() < count) {
					if (i >= valuePre) {
						item = ImMessage.creatImMessageByCursor(cursor,
								TalkRecordDao.this);
						// Adding at index 0 reverses the newest-first cursor order, so the
						// returned page runs from oldest to newest.
						list.add(0, item);
					}
					i++;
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
		}
		return list;
	}

	/**
	 * Same paging as listChatMessages over buildGroupQuery; the page also comes back oldest first.
	 */
	public List<ImMessage> listGroupMessages(String userId, String groupId,
			int valuePre, int count) {

		List<ImMessage> list = new ArrayList<ImMessage>();
		ImMessage item;
		synchronized (dbHelper) {

			if (!database.isOpen()) {
				database = this.dbHelper.getReadableDatabase();
			}
			database.beginTransaction();
			String queryString = buildGroupQuery(userId, groupId);

			Logger.info(queryString);
			Cursor cursor = database.rawQuery(queryString, null);
			try {
				int i = 0;
				while (cursor.moveToNext() && list.size() < count) {
					if (i >= valuePre) {
						item = ImMessage.creatImMessageByCursor(cursor,
								TalkRecordDao.this);
						list.add(0, item);
					}
					i++;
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
		}
		return list;
	}

	/**
	 * Pages task rows the same way, but items are appended and built with
	 * creatTaskMessageByCursor, so this list stays newest first.
	 */
	public List<ImMessage> listTaskMessages(String userId, int valuePre,
			int count) {
		List<ImMessage> list = new ArrayList<ImMessage>();
		synchronized (dbHelper) {

			if (!database.isOpen()) {
				database = this.dbHelper.getReadableDatabase();
			}
			database.beginTransaction();
			String queryString = buildTaskQuery(userId);

			Logger.info(queryString);
			Cursor cursor = database.rawQuery(queryString, null);
			try {
				int i = 0;
				while (cursor.moveToNext() && list.size() < count) {
					if (i >= valuePre) {
						ImMessage im = ImMessage.creatTaskMessageByCursor(
								cursor, TalkRecordDao.this);
						list.add(im);
					}
					i++;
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
		}
		return list;
	}

	/**
	 * Pages notice rows, appended in newest-first order like listTaskMessages.
	 */
	public List<ImMessage> listNoticeMessages(String userId, int valuePre,
			int count) {
		List<ImMessage> list = new ArrayList<ImMessage>();
		synchronized (dbHelper) {

			if (!database.isOpen()) {
				database = this.dbHelper.getReadableDatabase();
			}
			database.beginTransaction();
			String queryString = buildNoticeQuery(userId);

			Logger.info(queryString);
			Cursor cursor = database.rawQuery(queryString, null);
			try {
				int i = 0;
				while (cursor.moveToNext() && list.size() < count) {
					if (i >= valuePre) {
						list.add(ImMessage.creatImMessageByCursor(cursor,
								TalkRecordDao.this));
					}
					i++;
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
		}
		return list;
	}

	/**
	 * Writes a TalkRecord through the shared INSERT template; getType fills the is_send column,
	 * and image width and height are always stored as 100.
	 */
	public boolean insertChatMessage(TalkRecord talkRecord) {

		synchronized (dbHelper) {

			if (!database.isOpen()) {
				database = this.dbHelper.getWritableDatabase();
			}
			database.beginTransaction();

			try {
				String sql = insertSqlFormat;
				// Concatenating with the empty string turns a null id into the text null, as
				// String.valueOf does for the other fields.
				Object[] args = new Object[] {
						talkRecord.getUserId() + "", talkRecord.getOtherId()
								+ "", String.valueOf(talkRecord.getGroupId()),
						String.valueOf(talkRecord.getPackId()),
						String.valueOf(talkRecord.getReplyId()),
						talkRecord.getType(),
						talkRecord.isGroupChat(),
						talkRecord.getMesTime(),
						// a record still in state 2 is stored as state 1
						talkRecord.getState() == 2 ? 1
								: talkRecord.getState(),
						talkRecord.getSubject(),
						String.valueOf(talkRecord.getContent()),
						talkRecord.getSoundTime(),
						String.valueOf(talkRecord.getSoundUrl()),
						String.valueOf(talkRecord.getImgBigUrl()),
						String.valueOf(talkRecord.getImgSmallUrl()), 100, 100 };
				Logger.info(sql);

				database.execSQL(sql, args);
				database.setTransactionSuccessful();
				database.endTransaction();
				database.close();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.verbose("Error: " + e.toString());
				database.endTransaction();
				database.close();
				return false;
			}
			return true;
		}
	}

	/**
	 * Cursor-style paging by time: type_id is a mes_time, not an offset; pass 0 for the first
	 * page, then the mes_time of the last item received to get older rows.
	 */
	public List<ImMessage> listTaskMessagesPaged(String uid, long type_id,
			int count, int subject) {
		List<ImMessage> list = new ArrayList<ImMessage>();
		synchronized (dbHelper) {

			if (!database.isOpen()) {
				database = this.dbHelper.getReadableDatabase();
			}
			database.beginTransaction();
			String queryString = "";

			// Zero means no time bound, so the first page starts from the newest row.
			if (type_id == 0L) {
				queryString = buildSubjectQuery(uid, subject);
			} else {
				queryString = buildSubjectBeforeQuery(uid, subject, type_id);
			}

			Logger.info(queryString);
			Cursor cursor = database.rawQuery(queryString, null);
			try {
				// There is no skip counter here; the time bound in the query already excludes
				// earlier pages, and reading stops after count items.
				while (cursor.moveToNext() && list.size() < count) {
					ImMessage im = ImMessage.creatTaskMessageByCursor(cursor,
							TalkRecordDao.this);
					list.add(im);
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
		}
		return list;
	}

	/**
	 * Builds a newest-first query for one user and one subject, with no group filter.
	 */
	public String buildSubjectQuery(String userId, int subject) {

		// subject 402 also takes in records with subject 404
		if (subject == 402) {

			return "SELECT * FROM " + tableName
					+ " where "
					+ userIdColumn
					+ " = '" + userId + "' AND ("
					+ subjectColumn
					+ " = " + subject + " OR "
					+ subjectColumn
					+ " = 404) order by "
					+ mesTimeColumn
					+ " Desc";
		} else {
			return "SELECT * FROM " + tableName
					+ " where "
					+ userIdColumn
					+ " = '" + userId + "' AND "

					+ subjectColumn
					+ " = " + subject + " order by "

					+ mesTimeColumn
					+ " Desc";

		}
	}

	/**
	 * Like buildSubjectQuery, but only keeps rows with mes_time strictly below mes_time; with 1000
	 * passed in, a row at 999 is returned and the row at 1000 is not.
	 */
	public String buildSubjectBeforeQuery(String userId, int subject,
			long mes_time) {

		// subject 402 also takes in records with subject 404
		if (subject == 402) {
			String ret = "SELECT * FROM " + tableName
					+ " where "
					+ userIdColumn
					+ " = '" + userId + "' AND ("
					+ subjectColumn
					+ " = " + subject + " OR "
					+ subjectColumn
					+ " = 404) AND "
					+ mesTimeColumn
					+ " < " + mes_time + " order by "
					+ mesTimeColumn
					+ " Desc";
			return ret;
		} else {
			String ret = "SELECT * FROM " + tableName
					+ " where "
					+ userIdColumn
					+ " = '" + userId + "' AND "
					+ subjectColumn
					+ " = " + subject + " AND "

					+ mesTimeColumn
					+ " < " + mes_time + " order by "

					+ mesTimeColumn
					+ " Desc";
			return ret;
		}
	}

	/**
	 * Deletes every row whose other_id matches, for all users and for both group and one-to-one
	 * rows; the parameter name does not restrict it to the user_id column.
	 */
	public void deleteByOtherId(String uid) {
		synchronized (dbHelper) {

			if (!database.isOpen()) {
				database = this.dbHelper.getReadableDatabase();
			}
			database.beginTransaction();
			String sql = "delete from "
					+ tableName
					+ " where "
					+ otherIdColumn
					+ " = ?";
			Logger.info(sql);
			try {
				database.execSQL(sql, new Object[] { String.valueOf(uid) });

				database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.verbose("Error: " + e.toString());
			} finally {
				database.endTransaction();
				database.close();
			}
		}
	}

	/**
	 * Deletes all rows with this subject for every user; the int is written straight into the SQL
	 * because it can hold only digits and a sign.
	 */
	public void deleteBySubject(int subject) {

		synchronized (dbHelper) {

			if (!database.isOpen()) {
				database = this.dbHelper.getReadableDatabase();
			}
			database.beginTransaction();
			String sql = "delete from "
					+ tableName
					+ " where "
					+ subjectColumn
					+ " = " + subject;
			Logger.info(sql);
			try {
				database.execSQL(sql);

				database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.verbose("Error: " + e.toString());
			} finally {
				database.endTransaction();
				database.close();
			}
		}
	}
}
