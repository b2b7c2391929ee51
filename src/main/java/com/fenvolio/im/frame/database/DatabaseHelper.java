/*
 * Creates and upgrades the app's SQLite database, version 3, which holds user info, chat messages,
 * per-contact meeting rows, history entries, cached JSON, and video and dtk records. onCreate
 * builds every table at the current schema, including reply_id and dtk_record, so a fresh install
 * never runs onUpgrade. onUpgrade applies the schema steps by version number when an older file is
 * opened.
 */
package com.fenvolio.im.frame.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String dbName = "AIXUE_DB";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, so each new
     * step needs a matching branch there.
     */
    private static final int dbVersion = 3;

    public DatabaseHelper(Context ctx) {
        super(ctx, dbName, null, dbVersion);
    }

    /**
     * Allows another file name and version. The onUpgrade branches still compare against the
     * version passed here.
     */
    public DatabaseHelper(Context ctx, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(ctx, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String query = "";

        query = "CREATE TABLE user_info (\n"
                + "userId text NOT NULL,\n"
                + "userPhoto text NOT NULL,\n"
                + "userName text NOT NULL,\n"
                + "userType integer default 0,\n"
                + "block integer default 0,\n"
                + "isBlocked integer default 0,\n"
                + "isBoth integer default 0,\n"
                + "PRIMARY KEY (userId)\n"
                + ")";

        db.execSQL(query);
        // The key (is_send, pack_id) allows one sent row and one received row with the same
        // pack_id. A second insert of the same pair conflicts.
        query = "CREATE TABLE talk_record (\n"
                + "\"ref\"            integer,\n"
                + "\"user_id\"        text NOT NULL,\n"
                + "\"other_id\"       text NOT NULL,\n"
                + "\"group_id\"       text,\n"
                + "\"pack_id\"        text,\n"
                + "\"reply_id\"       text,\n"
                + "\"is_send\"        integer NOT NULL,\n"
                + "\"is_groupchat\"   integer default 0,\n"
                + "\"mes_time\"       integer NOT NULL,\n"
                + "\"state\"          integer NOT NULL,\n"
                + "\"subject\"        integer NOT NULL,\n"
                + "\"content\"        text NOT NULL,\n"
                + "\"sound_time\"     integer,\n"
                + "\"sound_url\"      text,\n"
                + "\"img_bigurl\"     text,\n"
                + "\"img_smallurl\"   text,\n"
                + "\"img_width\"      text,\n"
                + "\"img_height\"     text,\n"
                + "PRIMARY KEY (\"is_send\", \"pack_id\")"
                + ")";

        db.execSQL(query);
        // One row per user pair, so a new meeting with the same contact must update the row rather
        // than insert.
        query = "CREATE TABLE meet_record (\n"
                + "\"user_id\"        integer NOT NULL,\n"
                + "\"other_id\"       integer NOT NULL,\n"
                + "\"meet_time\"      integer NOT NULL,\n"
                + "\"type\"           integer default 0,\n"
                + "\"unread\"         integer default 0,\n"
                + "\"content\"        text,\n"
                + "PRIMARY KEY(\"user_id\", \"other_id\")"
                + ")";
        db.execSQL(query);

        // The key (content, type) stops the same text from being stored twice under one type.
        query = "CREATE TABLE \"history_record\" (\n"
                + "\"type\"       integer NOT NULL,\n"
                + "\"content\"    text NOT NULL,\n"
                + "\"time\"       integer NOT NULL,\n"
                + "PRIMARY KEY (\"content\", \"type\")"
                + ")";
        db.execSQL(query);
        // Holds one cached JSON string per (type, user_id).
        query = "CREATE TABLE \"json_record\" (\n"
                + "\"user_id\"        integer NOT NULL,\n"
                + "\"type\"       integer NOT NULL,\n"
                + "\"content\"    text NOT NULL,\n"
                + "\"time\"       integer NOT NULL,\n"
                + "PRIMARY KEY (\"type\", \"user_id\")"
                + ")";
        db.execSQL(query);
        query = "CREATE TABLE \"video_record\" (\n"
                + "\"id\"         text NOT NULL,\n"
                + "\"object\"     text NOT NULL,\n"
                + "\"time\"       integer NOT NULL,\n"
                + "PRIMARY KEY (\"id\")"
                + ")";
        db.execSQL(query);
        query = "CREATE TABLE \"dtk_record\" (\n"
                + "\"id\"         text NOT NULL,\n"
                + "\"qid\"         text NOT NULL,\n"
                + "\"object\"     text NOT NULL,\n"
                + "\"time\"       integer NOT NULL,\n"
                + "PRIMARY KEY (\"id\")"
                + ")";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        // Any upgrade from version 1 to version 2 or later adds reply_id.
        if (oldVersion < 2 && newVersion >= 2) {
            db.execSQL("ALTER TABLE talk_record ADD reply_id INTEGER");
        }

        // dtk_record is created only when the target version is exactly 3, matching the table
        // onCreate makes for new installs.
        if (newVersion == 3) {
            String query = "CREATE TABLE \"dtk_record\" (\n"
                    + "\"id\"         text NOT NULL,\n"
                    + "\"qid\"         text NOT NULL,\n"
                    + "\"object\"     text NOT NULL,\n"
                    + "\"time\"       integer NOT NULL,\n"
                    + "PRIMARY KEY (\"id\")"
                    + ")";
            db.execSQL(query);
        }
    }


}
