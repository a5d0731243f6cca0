/*
 * Stand-in for SQLCipher's connection (see SQLiteDatabase in this folder): the statements that a
 * SQLiteDatabaseHook runs go to the android.database.sqlite database.
 */
package net.zetetic.database.sqlcipher;

import android.os.CancellationSignal;

public final class SQLiteConnection {
    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteConnection(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Ignores the cancellation signal, which SQLCipher's connection honours.
     */
    public void execute(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        if (bindArgs == null) {
            db.execSQL(sql);
        } else {
            db.execSQL(sql, bindArgs);
        }
    }
}
