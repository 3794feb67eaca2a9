package com.brivirel.app.database;

import a.a.a.a.c_2;

import android.database.Cursor;

import b.A.a.f_2;
import b.y.b.a_2;
import b.y.b_2;
import b.y.q;
import b.y.s;

import java.util.concurrent.Callable;

public final class ProfileDao_Impl implements ProfileDao {
    public final q __db;
    public final b_2 __insertionAdapterOfProfile;

    public ProfileDao_Impl(q __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfProfile = new b_2<Profile>(__db2) {
            @Override
            public String createQuery() {
                // REPLACE overwrites an existing row with the same user_id instead of failing.
                return "INSERT OR REPLACE INTO `profile`(`user_id`,`user_nick`,`email`,`desc`,`avatar_url`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(f_2 stmt, Profile value) {
                // Every profile column is NOT NULL without a default, so a null field makes the
                // insert abort even under REPLACE.
                if (value.getUser_id() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getUser_id());
                }
                if (value.getUser_nick() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getUser_nick());
                }
                if (value.getEmail() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getEmail());
                }
                if (value.getDesc() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getDesc());
                }
                if (value.getAvatar_url() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getAvatar_url());
                }
            }
        };
    }

    @Override
    public e.b.b_2 insertProfile(Profile profile) {
        return e.b.b_2.a(new Callable<Void>() {
            @Override
            public Void call() {
                // The single insert runs in its own transaction inside call(), on whatever thread
                // invokes it.
                ProfileDao_Impl.this.__db.beginTransaction();
                try {
                    ProfileDao_Impl.this.__insertionAdapterOfProfile.insert(profile);
                    ProfileDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ProfileDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public e.b.f_2<Profile> getProfile(String userId) {
        // userId is bound when getProfile is called, not when the callable later runs.
        s _statement = s.a("select * from profile where user_id = ?", 1);
        if (userId == null) {
            _statement.a(1);
        } else {
            _statement.a(1, userId);
        }
        return e.b.f_2.a(new Callable<Profile>() {
            @Override
            public Profile call() {
                Cursor _cursor = a_2.a(ProfileDao_Impl.this.__db, _statement, false);
                try {
                    int _cursorIndexOfUserId = c_2.a(_cursor, "user_id");
                    int _cursorIndexOfUserNick = c_2.a(_cursor, "user_nick");
                    int _cursorIndexOfEmail = c_2.a(_cursor, "email");
                    int _cursorIndexOfDesc = c_2.a(_cursor, "desc");
                    int _cursorIndexOfAvatarUrl = c_2.a(_cursor, "avatar_url");
                    // user_id is the primary key, so at most one row comes back; an unknown id
                    // yields null.
                    Profile _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new Profile(_cursor.getString(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfUserNick), _cursor.getString(_cursorIndexOfEmail), _cursor.getString(_cursorIndexOfDesc), _cursor.getString(_cursorIndexOfAvatarUrl));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is released only when the callable is finalized, not after each
                // query, so repeated calls reuse the same bound statement.
                _statement.b();
            }
        });
    }
}
