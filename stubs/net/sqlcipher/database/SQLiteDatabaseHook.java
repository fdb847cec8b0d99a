// Stand-in for SQLCipher for Android (net.sqlcipher) SQLiteDatabaseHook: called around keying the database.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
