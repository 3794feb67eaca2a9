/*
 * Stores, deletes and looks up JSON text in the object_json table by object_key, with each
 * operation wrapped in an RxJava Completable or Single. The constructor prepares the insert
 * adapter and a shared delete statement once against the given database. The returned sources do
 * no database work until they are subscribed; writes then run inside a transaction on that
 * database.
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

public final class ObjectJsonDao_Impl implements ObjectJsonDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ObjectJson> __insertionAdapterOfObjectJson;
    public final SharedSQLiteStatement __preparedStmtOfDeleteObjectJson;

    public ObjectJsonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Each insert replaces any row with the same object_key. Nulls are bound as SQL NULL, but
        // all three columns are NOT NULL with no default, so a null field makes the insert fail
        // and the Completable completes with an error.
        this.__insertionAdapterOfObjectJson = new EntityInsertionAdapter<ObjectJson>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `object_json`(`object_key`,`tag`,`json`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ObjectJson value) {
                if (value.getObjectKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getObjectKey());
                }
                if (value.getTag() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTag());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJson());
                }
            }
        };
        // One compiled DELETE is reused across calls. acquire hands it out and release returns it,
        // so every acquire must be matched by a release.
        this.__preparedStmtOfDeleteObjectJson = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete  from object_json where object_key = ?";
            }
        };
    }

    @Override
    public Completable insertObjectJson(ObjectJson json) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Runs once per subscription. The transaction commits only when
                // setTransactionSuccessful is reached, so an exception from insert rolls it back
                // and reaches the subscriber as the Completable's error.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfObjectJson.insert(json);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteObjectJson(String objectKey) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteObjectJson.acquire();
                // A null key binds NULL, and object_key = NULL is never true. Nothing is deleted,
                // yet the Completable still completes normally.
                if (objectKey == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, objectKey);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    // Released in finally after the transaction ends, so the shared statement goes
                    // back for reuse even when the delete throws.
                    __preparedStmtOfDeleteObjectJson.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<ObjectJson> getObjectJson(String objectKey) {
        // The query is acquired and bound as soon as getObjectJson is called, but the SQL runs
        // only when the Single is subscribed. A null key matches no row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from object_json where object_key = ?", 1);
        if (objectKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, objectKey);
        }
        return Single.fromCallable(new Callable<ObjectJson>() {
            @Override
            public ObjectJson call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "object_key");
                    int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    ObjectJson _result = null;
                    // Only the first row is read, and since object_key is the primary key at most
                    // one row can match. When none matches, the callable returns null, which
                    // Single.fromCallable delivers as an error rather than a value.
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
                _statement.release();
            }
        });
    }
}
