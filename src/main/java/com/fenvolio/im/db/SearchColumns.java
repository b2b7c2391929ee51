/*
 * Holds the schema of search_table, which DbHelper.onCreate builds from CREATE_SQL, along with
 * type codes and a small keyword and type holder.
 */
package com.fenvolio.im.db;

import android.provider.BaseColumns;

public class SearchColumns implements BaseColumns {
    public static final String SEARCH_TABLE = "search_table";
    public static final int TYPE_NONE = 0;
    /**
     * The type codes run 0, 1, 2, and TYPE_DEFAULT equals TYPE_TITLE, so it is 1.
     */
    public static final int TYPE_TITLE = TYPE_NONE + 1;
    public static final int TYPE_CONTENT = TYPE_TITLE + 1;

    public static final int TYPE_DEFAULT = TYPE_TITLE;

    public static final String[] COLUMNS = {
            _ID,
            "content",
            "type"
    };

    /**
     * _id comes from BaseColumns and, as INTEGER PRIMARY KEY, takes the SQLite rowid, so inserts
     * that omit it get a number assigned.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + SEARCH_TABLE + "(" +
            COLUMNS[0] + " INTEGER PRIMARY KEY," +
            COLUMNS[1] + " TEXT," +
            COLUMNS[2] + " INTEGER" +
            ");";

    private String keyword;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
