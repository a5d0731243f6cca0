/*
 * Hands out one shared ORMLite open helper, bound to the application context, for the database
 * file whose name carries the installed version code.
 */
package com.telsaria.dream.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * ORMLite over the current database file, the one that DBUtil.init copied for this version. The
 * tables come with the file, so nothing is created or upgraded here.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static DBHelper instance;
    private final Context appContext;

    private DBHelper(Context context) {
        // The file name follows the version code, so code 1 opens dream_1.db and an unreadable
        // package opens dream_0.db.
        super(context, "dream_" + CommonUtil.getPackageVersionCode(context) + ".db", null, DATABASE_VERSION);
        appContext = context;
    }

    public static synchronized DBHelper getInstance(Context context) {
        // A new helper is built when none exists yet or when the application context has changed,
        // so callers never get a helper tied to a different Application.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
