package com.brivirel.app.database;

import android.content.Context;

import b.A.a.a.e_2;
import b.y.f_2;
import b.y.q;
import b.y.r;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Database for the session, profile and object_json tables. The DAO fields are volatile so the
 * lazy getters can hand them out without locking on the fast path.
 */
public final class AppDataBase_Impl extends AppDataBase {
    public volatile ObjectJsonDao _objectJsonDao;
    public volatile ProfileDao _profileDao;
    public volatile SessionDao _sessionDao;

    @Override
    public b.A.a.c_2 createOpenHelper(b.y.a_2 configuration) {
        // The first hash string passed after this callback is the same literal that
        // createAllTables stores in room_master_table. Change one without the other and they no
        // longer match.
        r callback = new r(configuration, new r.a_2(3) {
            // Every statement uses IF NOT EXISTS or INSERT OR REPLACE, so running this on an
            // existing file keeps the tables and only rewrites the single id 42 row.
            @Override
            public void createAllTables(b.A.a.b_2 db) {
                ((b.A.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `session` (`key` TEXT NOT NULL, `lasttoken` TEXT, `access_token` TEXT NOT NULL, `user_id` TEXT NOT NULL, PRIMARY KEY(`key`))");
                ((b.A.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`user_id` TEXT NOT NULL, `user_nick` TEXT NOT NULL, `email` TEXT NOT NULL, `desc` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
                ((b.A.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `object_json` (`object_key` TEXT NOT NULL, `tag` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`object_key`))");
                ((b.A.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b.A.a.a.b_2) db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2938db2088dd30a58cf51b31a2a1676')");
            }

            // Only the three data tables are dropped; room_master_table stays and is rewritten
            // when createAllTables runs again.
            @Override
            public void dropAllTables(b.A.a.b_2 db) {
                ((b.A.a.a.b_2) db).b.execSQL("DROP TABLE IF EXISTS `session`");
                ((b.A.a.a.b_2) db).b.execSQL("DROP TABLE IF EXISTS `profile`");
                ((b.A.a.a.b_2) db).b.execSQL("DROP TABLE IF EXISTS `object_json`");
            }

            @Override
            public void onCreate(b.A.a.b_2 db) {
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((q.b_2) AppDataBase_Impl.this.mCallbacks.get(_i)).a(db);
                    }
                }
            }

            @Override
            public void onOpen(b.A.a.b_2 db) {
                // mDatabase is set before the invalidation tracker and the callbacks run, so both
                // see the opened database.
                AppDataBase_Impl.this.mDatabase = db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((q.b_2) AppDataBase_Impl.this.mCallbacks.get(_i)).b(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(b.A.a.b_2 db) {
                b.y.b.a_2.a(db);
            }

            @Override
            public void onPostMigrate(b.A.a.b_2 db) {
            }

            // Each expected table mirrors createAllTables: the boolean follows NOT NULL and the
            // number follows PRIMARY KEY. A mismatch throws, so the app stops rather than working
            // on a wrongly migrated file.
            @Override
            public void validateMigration(b.A.a.b_2 db) {
                HashMap<String, b.y.b.c_2.a_2> sessionColumns = new HashMap<>(4);
                sessionColumns.put("key", new b.y.b.c_2.a_2("key", "TEXT", true, 1));
                // lasttoken is the only nullable session column, hence false.
                sessionColumns.put("lasttoken", new b.y.b.c_2.a_2("lasttoken", "TEXT", false, 0));
                sessionColumns.put("access_token", new b.y.b.c_2.a_2("access_token", "TEXT", true, 0));
                sessionColumns.put("user_id", new b.y.b.c_2.a_2("user_id", "TEXT", true, 0));
                HashSet<b.y.b.c_2.b_2> sessionSet = new HashSet<>(0);
                b.y.b.c_2 sessionExpected = new b.y.b.c_2("session", sessionColumns, sessionSet, new HashSet<b.y.b.c_2.d_2>(0));
                b.y.b.c_2 sessionFound = b.y.b.c_2.a(db, "session");
                if (!sessionExpected.equals(sessionFound)) {
                    throw new IllegalStateException("Migration didn't properly handle session(com.brivirel.app.database.Session).\n Expected:\n" + sessionExpected + "\n" + " Found:\n" + sessionFound);
                }
                HashMap<String, b.y.b.c_2.a_2> profileColumns = new HashMap<>(5);
                profileColumns.put("user_id", new b.y.b.c_2.a_2("user_id", "TEXT", true, 1));
                profileColumns.put("user_nick", new b.y.b.c_2.a_2("user_nick", "TEXT", true, 0));
                profileColumns.put("email", new b.y.b.c_2.a_2("email", "TEXT", true, 0));
                profileColumns.put("desc", new b.y.b.c_2.a_2("desc", "TEXT", true, 0));
                profileColumns.put("avatar_url", new b.y.b.c_2.a_2("avatar_url", "TEXT", true, 0));
                HashSet<b.y.b.c_2.b_2> profileSet = new HashSet<>(0);
                b.y.b.c_2 profileExpected = new b.y.b.c_2("profile", profileColumns, profileSet, new HashSet<b.y.b.c_2.d_2>(0));
                b.y.b.c_2 profileFound = b.y.b.c_2.a(db, "profile");
                if (!profileExpected.equals(profileFound)) {
                    throw new IllegalStateException("Migration didn't properly handle profile(com.brivirel.app.database.Profile).\n Expected:\n" + profileExpected + "\n" + " Found:\n" + profileFound);
                }
                HashMap<String, b.y.b.c_2.a_2> objectJsonColumns = new HashMap<>(3);
                objectJsonColumns.put("object_key", new b.y.b.c_2.a_2("object_key", "TEXT", true, 1));
                objectJsonColumns.put("tag", new b.y.b.c_2.a_2("tag", "TEXT", true, 0));
                objectJsonColumns.put("json", new b.y.b.c_2.a_2("json", "TEXT", true, 0));
                HashSet<b.y.b.c_2.b_2> objectJsonSet = new HashSet<>(0);
                b.y.b.c_2 objectJsonExpected = new b.y.b.c_2("object_json", objectJsonColumns, objectJsonSet, new HashSet<b.y.b.c_2.d_2>(0));
                b.y.b.c_2 objectJsonFound = b.y.b.c_2.a(db, "object_json");
                if (!objectJsonExpected.equals(objectJsonFound)) {
                    throw new IllegalStateException("Migration didn't properly handle object_json(com.brivirel.app.database.ObjectJson).\n Expected:\n" + objectJsonExpected + "\n" + " Found:\n" + objectJsonFound);
                }
            }
        }, "a2938db2088dd30a58cf51b31a2a1676", "e5204f97a1c26d91be3ee1a89fc5c9eb");
        // A null context is rejected with IllegalArgumentException before any helper is created.
        Context _context = configuration.b;
        String _name = configuration.c;
        if (_context != null) {
            return ((e_2) configuration.a).a(new b.A.a.c_2.b_2(_context, _name, callback));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public f_2 createInvalidationTracker() {
        // Lists every table from createAllTables; a table added there belongs here too.
        return new f_2(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "session", "profile", "object_json");
    }

    @Override
    public void clearAllTables() {
        // The deletes, checkpoint and VACUUM below are blocking disk work, so this refuses the
        // main thread.
        super.assertNotMainThread();
        b.A.a.b_2 _db = ((b.A.a.a.d_2) mOpenHelper).a();
        try {
            // The three deletes commit together or not at all.
            super.beginTransaction();
            ((b.A.a.a.b_2) _db).b.execSQL("DELETE FROM `session`");
            ((b.A.a.a.b_2) _db).b.execSQL("DELETE FROM `profile`");
            ((b.A.a.a.b_2) _db).b.execSQL("DELETE FROM `object_json`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            ((b.A.a.a.b_2) _db).b("PRAGMA wal_checkpoint(FULL)").close();
            if (!((b.A.a.a.b_2) _db).b()) {
                ((b.A.a.a.b_2) _db).b.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SessionDao sessionDao() {
        // Unlocked read for the common case, locked re-check so at most one SessionDao_Impl exists
        // per database; profileDao and objectJsonDao follow the same pattern.
        if (this._sessionDao != null) {
            return this._sessionDao;
        }
        synchronized (this) {
            if (this._sessionDao == null) {
                this._sessionDao = new SessionDao_Impl(this);
            }
        }
        return this._sessionDao;
    }

    @Override
    public ProfileDao profileDao() {
        if (this._profileDao != null) {
            return this._profileDao;
        }
        synchronized (this) {
            if (this._profileDao == null) {
                this._profileDao = new ProfileDao_Impl(this);
            }
        }
        return this._profileDao;
    }

    @Override
    public ObjectJsonDao objectJsonDao() {
        if (this._objectJsonDao != null) {
            return this._objectJsonDao;
        }
        synchronized (this) {
            if (this._objectJsonDao == null) {
                this._objectJsonDao = new ObjectJsonDao_Impl(this);
            }
        }
        return this._objectJsonDao;
    }
}
