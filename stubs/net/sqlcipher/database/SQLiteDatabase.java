// Stand-in for SQLCipher for Android (net.sqlcipher), whose native library cannot load on the JVM: plain SQLite through android.database.sqlite, no decryption.
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SQLiteDatabase {
    public static final int NO_LOCALIZED_COLLATORS = android.database.sqlite.SQLiteDatabase.NO_LOCALIZED_COLLATORS;

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** There is no native library to load here. */
    public static void loadLibs(Context context) {
    }

    /**
     * Opens a plain SQLite file, and only there is the password ignored. An encrypted (or any other
     * non-SQLite) file fails as a wrong key does in SQLCipher: "file is not a database".
     */
    public static SQLiteDatabase openDatabase(String path, String password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags, SQLiteDatabaseHook hook) {
        // A missing or empty file skips the check and is opened unkeyed, where SQLCipher would key
        // it with the password.
        if (new File(path).length() > 0 && !isPlainSqlite(path)) throw new SQLiteException("file is not a database");
        SQLiteDatabase database = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
        // Both hooks run back to back after opening, whereas SQLCipher keys the database between
        // preKey and postKey.
        if (hook != null) {
            hook.preKey(database);
            hook.postKey(database);
        }
        return database;
    }

    private static boolean isPlainSqlite(String path) {
        byte[] header = new byte[16];
        try (InputStream in = new FileInputStream(path)) {
            return in.read(header) == header.length
                    && new String(header, StandardCharsets.US_ASCII).equals("SQLite format 3\0");
        } catch (IOException e) {
            return false;
        }
    }

    public Cursor query(String sql) {
        return db.rawQuery(sql, null);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
            String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public void close() {
        db.close();
    }
}
