/* Stand-in for SQLCipher's hook interface (see SQLiteDatabase in this folder). */
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
