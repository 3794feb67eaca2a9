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

public final class ObjectJsonDao_Impl implements ObjectJsonDao {
    public final q __db;
    public final b_2 __insertionAdapterOfObjectJson;
    public final t __preparedStmtOfDeleteObjectJson;

    public ObjectJsonDao_Impl(q __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfObjectJson = new b_2<ObjectJson>(__db2) {
            @Override
            public String createQuery() {
                // REPLACE means a second insert with the same object_key overwrites the earlier
                // row instead of failing.
                return "INSERT OR REPLACE INTO `object_json`(`object_key`,`tag`,`json`) VALUES (?,?,?)";
            }

            @Override
            public void bind(f_2 stmt, ObjectJson value) {
                // All three columns are NOT NULL with no default, so a null value cannot be
                // stored; even REPLACE aborts in that case.
                if (value.getObjectKey() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getObjectKey());
                }
                if (value.getTag() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getTag());
                }
                if (value.getJson() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getJson());
                }
            }
        };
        this.__preparedStmtOfDeleteObjectJson = new t(__db2) {
            @Override
            public String createQuery() {
                // Parameter 1 is the object_key. A key with no row deletes nothing and still
                // succeeds.
                return "delete  from object_json where object_key = ?";
            }
        };
    }

    @Override
    public e.b.b_2 insertObjectJson(ObjectJson json) {
        return e.b.b_2.a(new Callable<Void>() {
            @Override
            public Void call() {
                ObjectJsonDao_Impl.this.__db.beginTransaction();
                try {
                    ObjectJsonDao_Impl.this.__insertionAdapterOfObjectJson.insert(json);
                    ObjectJsonDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ObjectJsonDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public e.b.b_2 deleteObjectJson(String objectKey) {
        return e.b.b_2.a(new Callable<Void>() {
            @Override
            public Void call() {
                // The shared statement is bound before the transaction and released in finally,
                // after endTransaction, so it is returned even when the delete throws.
                f_2 _stmt = ObjectJsonDao_Impl.this.__preparedStmtOfDeleteObjectJson.acquire();
                if (objectKey == null) {
                    _stmt.a(1);
                } else {
                    _stmt.a(1, objectKey);
                }
                ObjectJsonDao_Impl.this.__db.beginTransaction();
                try {
                    ((g_2) _stmt).b();
                    ObjectJsonDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ObjectJsonDao_Impl.this.__db.endTransaction();
                    ObjectJsonDao_Impl.this.__preparedStmtOfDeleteObjectJson.release(_stmt);
                }
            }
        });
    }

    @Override
    public e.b.f_2<ObjectJson> getObjectJson(String objectKey) {
        // The key is bound now, when getObjectJson is called, not when the callable later runs.
        s _statement = s.a("select * from object_json where object_key = ?", 1);
        if (objectKey == null) {
            _statement.a(1);
        } else {
            _statement.a(1, objectKey);
        }
        return e.b.f_2.a(new Callable<ObjectJson>() {
            @Override
            public ObjectJson call() {
                Cursor _cursor = a_2.a(ObjectJsonDao_Impl.this.__db, _statement, false);
                try {
                    // Columns are looked up by name, so the order in which select * returns them
                    // does not matter.
                    int _cursorIndexOfObjectKey = c_2.a(_cursor, "object_key");
                    int _cursorIndexOfTag = c_2.a(_cursor, "tag");
                    int _cursorIndexOfJson = c_2.a(_cursor, "json");
                    // object_key is the primary key, so at most one row matches; no row leaves the
                    // result null.
                    ObjectJson _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new ObjectJson(_cursor.getString(_cursorIndexOfObjectKey), _cursor.getString(_cursorIndexOfTag), _cursor.getString(_cursorIndexOfJson));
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
