/*
 * Saves and reads user profiles in the profile table, keyed by user_id, through RxJava sources.
 * The constructor builds one insert adapter bound to the database. insertProfile runs that adapter
 * in a transaction when subscribed. getProfile binds its query at call time but reads the row only
 * at subscription.
 */
package com.brivirel.app.database;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class ProfileDao_Impl implements ProfileDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

    public ProfileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Values bind in the order of the VALUES list: user_id 1, user_nick 2, email 3, desc 4,
        // avatar_url 5. An existing profile with the same user_id is replaced whole. All five
        // columns are NOT NULL, so a null getter value makes the insert fail and the Completable
        // errors.
        this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `profile`(`user_id`,`user_nick`,`email`,`desc`,`avatar_url`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Profile value) {
                if (value.getUser_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUser_id());
                }
                if (value.getUser_nick() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUser_nick());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEmail());
                }
                if (value.getDesc() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDesc());
                }
                if (value.getAvatar_url() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAvatar_url());
                }
            }
        };
    }

    @Override
    public Completable insertProfile(Profile profile) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // The commit depends on reaching setTransactionSuccessful. If insert throws,
                // endTransaction rolls back and the error passes to the subscriber.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfProfile.insert(profile);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<Profile> getProfile(String userId) {
        // Binding happens here, on the calling thread. A null userId binds NULL, which user_id = ?
        // never matches.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from profile where user_id = ?", 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        return Single.fromCallable(new Callable<Profile>() {
            @Override
            public Profile call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Columns are looked up by name, so the order in which select * returns them
                    // does not matter. getColumnIndexOrThrow fails if a column is missing.
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    int _cursorIndexOfUserNick = CursorUtil.getColumnIndexOrThrow(_cursor, "user_nick");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                    Profile _result = null;
                    // user_id is the primary key, so at most one row exists. With none, the
                    // callable returns null and Single.fromCallable turns that into an error.
                    if (_cursor.moveToFirst()) {
                        _result = new Profile(_cursor.getString(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfUserNick), _cursor.getString(_cursorIndexOfEmail), _cursor.getString(_cursorIndexOfDesc), _cursor.getString(_cursorIndexOfAvatarUrl));
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally whether mapping succeeds or throws.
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
