/*
 * Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android): its native library is built
 * for Android devices and does not load on the JVM under Robolectric. Every call hands on to
 * android.database.sqlite. The app opens its files with an empty key, and with an empty key
 * SQLCipher reads a plain SQLite file, which is what this opens.
 */
package net.zetetic.database.sqlcipher;

import android.database.Cursor;

public class SQLiteDatabase {
    public static final int NO_LOCALIZED_COLLATORS =
            android.database.sqlite.SQLiteDatabase.NO_LOCALIZED_COLLATORS;

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens the file; the hook runs around the keying step as in SQLCipher, with the empty key. */
    public static SQLiteDatabase openDatabase(String path, String password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags,
            SQLiteDatabaseHook hook) {
        // The password is never used: the file opens unkeyed, where SQLCipher keys it with the
        // password.
        android.database.sqlite.SQLiteDatabase db =
                android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags);
        if (hook != null) {
            SQLiteConnection connection = new SQLiteConnection(db);
            // The hooks run back to back with no keying between them.
            hook.preKey(connection);
            hook.postKey(connection);
        }
        return new SQLiteDatabase(db);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void close() {
        db.close();
    }
}
