/* Stand-in for SQLCipher's compiled statement (see SQLiteDatabase in this folder). */
package net.zetetic.database.sqlcipher;

/**
 * Wraps Android's statement; SQLCipher's class offers many more bind methods.
 */
public class SQLiteStatement {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public void close() {
        statement.close();
    }
}
