package com.fenvolio.im.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database of earlier versions. Its talk_record table has the columns of today's;
 * LoadingActivity moves the talks into the current stores once and then deletes the file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    static final String DB_NAME = "im_talk.db";

    private static DatabaseHelper instance;

    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    public String getDatabasePath() {
        return context.getDatabasePath(DB_NAME).getPath();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE talk_record (user_id text NOT NULL, other_id text NOT NULL,"
                + " group_id text, pack_id text, reply_id text, is_send integer NOT NULL,"
                + " is_groupchat integer default 0, mes_time integer NOT NULL,"
                + " state integer NOT NULL, subject integer NOT NULL, content text NOT NULL,"
                + " sound_time integer, sound_url text, img_bigurl text, img_smallurl text,"
                + " PRIMARY KEY (is_send, pack_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
