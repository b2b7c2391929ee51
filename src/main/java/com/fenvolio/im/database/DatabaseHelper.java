/*
 * Lazily shared holder that resolves the file path of the old C2HW_DB database without opening or
 * creating it.
 */
package com.fenvolio.im.database;

import android.content.Context;

/**
 * The chat database of the app's earlier versions. It is only read, by
 * {@link com.fenvolio.im.legacy.database.LegacyTalkRecordDao}, to move its records into the new
 * stores once; it is never created here.
 */
public class DatabaseHelper {
    private static final String dbName = "C2HW_DB";

    private static DatabaseHelper instance;

    private final Context context;

    private DatabaseHelper(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for the whole process; contexts passed later are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    public String getDatabasePath() {
        // getDatabasePath only builds a path, so the result may name a file that does not exist.
        return context.getDatabasePath(dbName).getPath();
    }
}
