package com.brivirel.app.database;

import a.a.a.a.c_2;

import android.database.Cursor;

import b.A.a.a.g_2;
import b.A.a.f_2;
import b.y.b.a_2;
import b.y.b_2;
import b.y.q;
import b.y.s;
import b.y.t;

import java.util.concurrent.Callable;

/**
 * Data access for the session table; each write runs in its own transaction.
 */
public final class SessionDao_Impl implements SessionDao {
    public final q __db;
    public final b_2 __insertionAdapterOfSession;
    public final t __preparedStmtOfRemoveSession;

    public SessionDao_Impl(q __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfSession = new b_2<Session>(__db2) {
            @Override
            public String createQuery() {
                // REPLACE is keyed on `key`: storing another session with the same key overwrites
                // the old one.
                return "INSERT OR REPLACE INTO `session`(`key`,`lasttoken`,`access_token`,`user_id`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(f_2 stmt, Session value) {
                // lasttoken is the only nullable column. A null key, access_token or user_id
                // cannot be stored because those columns are NOT NULL.
                if (value.getKey() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getKey());
                }
                if (value.getLasttoken() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getLasttoken());
                }
                if (value.getAccess_token() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getAccess_token());
                }
                if (value.getUser_id() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getUser_id());
                }
            }
        };
        this.__preparedStmtOfRemoveSession = new t(__db2) {
            @Override
            public String createQuery() {
                // Deletes every row, not just the 'current' one.
                return "DELETE FROM session";
            }
        };
    }

    @Override
    public e.b.b_2 insertSession(Session session) {
        return e.b.b_2.a(new Callable<Void>() {
            @Override
            public Void call() {
                SessionDao_Impl.this.__db.beginTransaction();
                try {
                    SessionDao_Impl.this.__insertionAdapterOfSession.insert(session);
                    SessionDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    SessionDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public e.b.b_2 removeSession() {
        return e.b.b_2.a(new Callable<Void>() {
            @Override
            public Void call() {
                // The statement is released in finally after endTransaction, so it is returned
                // even if the delete throws.
                f_2 _stmt = SessionDao_Impl.this.__preparedStmtOfRemoveSession.acquire();
                SessionDao_Impl.this.__db.beginTransaction();
                try {
                    ((g_2) _stmt).b();
                    SessionDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    SessionDao_Impl.this.__db.endTransaction();
                    SessionDao_Impl.this.__preparedStmtOfRemoveSession.release(_stmt);
                }
            }
        });
    }

    @Override
    public e.b.f_2<Session> getSession() {
        // Only the row whose key is the literal 'current' is read, so a session inserted under any
        // other key is never returned here. The query has no parameters, hence the 0.
        final s _statement = s.a("select * from session where [key] = 'current'", 0);
        return e.b.f_2.a(new Callable<Session>() {
            @Override
            public Session call() {
                Cursor _cursor = a_2.a(SessionDao_Impl.this.__db, _statement, false);
                try {
                    int _cursorIndexOfKey = c_2.a(_cursor, "key");
                    int _cursorIndexOfLasttoken = c_2.a(_cursor, "lasttoken");
                    int _cursorIndexOfAccessToken = c_2.a(_cursor, "access_token");
                    int _cursorIndexOfUserId = c_2.a(_cursor, "user_id");
                    Session _result = null;
                    // With no 'current' row the result stays null.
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
                _statement.b();
            }
        });
    }
}
