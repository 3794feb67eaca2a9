/*
 * Keeps the login session in the session table. insertSession writes a row, removeSession empties
 * the table, and getSession reads the row whose key is 'current'. Each method returns an RxJava
 * source whose SQL runs only on subscription. Writes run in a transaction on the shared database,
 * and the delete statement is compiled once and reused.
 */
package com.brivirel.app.database;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class SessionDao_Impl implements SessionDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Session> __insertionAdapterOfSession;
    public final SharedSQLiteStatement __preparedStmtOfRemoveSession;

    public SessionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Values bind in the order of the column list: key 1, lasttoken 2, access_token 3, user_id
        // 4. A row with the same key is replaced. Only lasttoken may be null; a null key,
        // access_token or user_id breaks a NOT NULL constraint and fails the insert.
        this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `session`(`key`,`lasttoken`,`access_token`,`user_id`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Session value) {
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }
                if (value.getLasttoken() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLasttoken());
                }
                if (value.getAccess_token() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAccess_token());
                }
                if (value.getUser_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUser_id());
                }
            }
        };
        // Deletes every row, not just 'current', so rows stored under any other key are removed
        // too.
        this.__preparedStmtOfRemoveSession = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM session";
            }
        };
    }

    @Override
    public Completable insertSession(Session session) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSession.insert(session);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable removeSession() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Acquired before the transaction and released in finally after endTransaction, so
                // the shared statement returns for reuse even on failure.
                SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSession.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfRemoveSession.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<Session> getSession() {
        // Takes no arguments because the key is fixed in the SQL, where square brackets quote key
        // as an identifier. The row is read only when the Single is subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from session where [key] = 'current'", 0);
        return Single.fromCallable(new Callable<Session>() {
            @Override
            public Session call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfLasttoken = CursorUtil.getColumnIndexOrThrow(_cursor, "lasttoken");
                    int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    Session _result = null;
                    // With no 'current' row, the callable returns null, which Single.fromCallable
                    // signals as an error rather than an empty result. lasttoken may come back
                    // null.
                    if (_cursor.moveToFirst()) {
                        _result = new Session(_cursor.getString(_cursorIndexOfKey), _cursor.getString(_cursorIndexOfLasttoken), _cursor.getString(_cursorIndexOfAccessToken), _cursor.getString(_cursorIndexOfUserId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
