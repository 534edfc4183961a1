package com.rennorix.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper that is opened and closed around each use: open() hands out the writable
 * database through getDb(), and close() releases it once every open() has been matched.
 */
public abstract class DatabaseManagerV2 extends SQLiteOpenHelper {

    private int openCount = 0;
    private SQLiteDatabase db;

    public DatabaseManagerV2(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
    }

    public synchronized void open() {
        openCount++;
        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
    }

    public synchronized SQLiteDatabase getDb() {
        return db;
    }

    @Override
    public synchronized void close() {
        if (openCount > 0) {
            openCount--;
        }
        if (openCount == 0) {
            super.close();
            db = null;
        }
    }
}
