/*
 * Builds and opens the SQLite database behind AppDataBase and hands out its three DAOs.
 * createOpenHelper gives a RoomOpenHelper a delegate that creates, drops and checks the session,
 * profile and object_json tables, then asks the configured factory for the open helper. On open,
 * the delegate records the database and starts the invalidation tracker before any registered
 * callback runs. Each DAO getter builds its implementation once, lazily, and passes this database
 * to it, so every DAO shares one connection and one transaction state.
 */
package com.brivirel.app.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * These three fields are written only inside the synchronized block of their getters. volatile
     * lets the unlocked first check see a fully built DAO.
     */
    public volatile ObjectJsonDao _objectJsonDao;
    public volatile ProfileDao _profileDao;
    public volatile SessionDao _sessionDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 3 is the schema version that RoomOpenHelper compares with the stored version to
        // choose create, migrate or drop. The hash strings after the delegate are compared with
        // the hash stored in room_master_table to detect a changed schema.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Nullability here must match validateMigration; only lasttoken accepts NULL.
                // Backtick quoting lets key and desc serve as column names even though both are
                // SQL keywords.
                db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`key` TEXT NOT NULL, `lasttoken` TEXT, `access_token` TEXT NOT NULL, `user_id` TEXT NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`user_id` TEXT NOT NULL, `user_nick` TEXT NOT NULL, `email` TEXT NOT NULL, `desc` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `object_json` (`object_key` TEXT NOT NULL, `tag` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`object_key`))");
                // room_master_table holds the identity hash that the open helper reads back on
                // later opens. INSERT OR REPLACE keeps a single row no matter how often this runs.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2938db2088dd30a58cf51b31a2a1676')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the three entity tables are dropped. room_master_table stays, and
                // createAllTables rewrites its hash.
                db.execSQL("DROP TABLE IF EXISTS `session`");
                db.execSQL("DROP TABLE IF EXISTS `profile`");
                db.execSQL("DROP TABLE IF EXISTS `object_json`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks holds the callbacks registered on the builder and is null when none
                // were added, hence the check.
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored first, so the tracker setup and every onOpen callback run
                // against a database that is already recorded.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears FTS sync triggers before migrations run. None of the three tables is
                // created as FTS, so this schema has none of its own to drop.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // Rebuilds the expected shape of each table and compares it with what
                // TableInfo.read finds after a migration; any difference throws
                // IllegalStateException and stops the open. In each Column the boolean means NOT
                // NULL and the last number is the primary-key position. For example, key is (true,
                // 1), the first and only key column, and lasttoken is (false, 0), nullable and not
                // part of the key.
                HashMap<String, TableInfo.Column> sessionColumns = new HashMap<>(4);
                sessionColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1));
                sessionColumns.put("lasttoken", new TableInfo.Column("lasttoken", "TEXT", false, 0));
                sessionColumns.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0));
                sessionColumns.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0));
                // No foreign keys or indices are expected, so both sets are empty. An index that a
                // migration adds would make equals fail.
                HashSet<TableInfo.ForeignKey> sessionSet = new HashSet<>(0);
                TableInfo sessionExpected = new TableInfo("session", sessionColumns, sessionSet, new HashSet<TableInfo.Index>(0));
                TableInfo sessionFound = TableInfo.read(db, "session");
                if (!sessionExpected.equals(sessionFound)) {
                    throw new IllegalStateException("Migration didn't properly handle session(com.brivirel.app.database.Session).\n Expected:\n" + sessionExpected + "\n" + " Found:\n" + sessionFound);
                }
                HashMap<String, TableInfo.Column> profileColumns = new HashMap<>(5);
                profileColumns.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
                profileColumns.put("user_nick", new TableInfo.Column("user_nick", "TEXT", true, 0));
                profileColumns.put("email", new TableInfo.Column("email", "TEXT", true, 0));
                profileColumns.put("desc", new TableInfo.Column("desc", "TEXT", true, 0));
                profileColumns.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", true, 0));
                HashSet<TableInfo.ForeignKey> profileSet = new HashSet<>(0);
                TableInfo profileExpected = new TableInfo("profile", profileColumns, profileSet, new HashSet<TableInfo.Index>(0));
                TableInfo profileFound = TableInfo.read(db, "profile");
                if (!profileExpected.equals(profileFound)) {
                    throw new IllegalStateException("Migration didn't properly handle profile(com.brivirel.app.database.Profile).\n Expected:\n" + profileExpected + "\n" + " Found:\n" + profileFound);
                }
                HashMap<String, TableInfo.Column> objectJsonColumns = new HashMap<>(3);
                objectJsonColumns.put("object_key", new TableInfo.Column("object_key", "TEXT", true, 1));
                objectJsonColumns.put("tag", new TableInfo.Column("tag", "TEXT", true, 0));
                objectJsonColumns.put("json", new TableInfo.Column("json", "TEXT", true, 0));
                HashSet<TableInfo.ForeignKey> objectJsonSet = new HashSet<>(0);
                TableInfo objectJsonExpected = new TableInfo("object_json", objectJsonColumns, objectJsonSet, new HashSet<TableInfo.Index>(0));
                TableInfo objectJsonFound = TableInfo.read(db, "object_json");
                if (!objectJsonExpected.equals(objectJsonFound)) {
                    throw new IllegalStateException("Migration didn't properly handle object_json(com.brivirel.app.database.ObjectJson).\n Expected:\n" + objectJsonExpected + "\n" + " Found:\n" + objectJsonFound);
                }
            }
        }, "a2938db2088dd30a58cf51b31a2a1676", "e5204f97a1c26d91be3ee1a89fc5c9eb");
        Context _context = configuration.context;
        String _name = configuration.name;
        // A null context throws IllegalArgumentException instead of building a helper. The name
        // may be null, which gives an in-memory database.
        if (_context != null) {
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(callback).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables and no views. Observers of any of the
        // three named tables are notified after writes to them.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "session", "profile", "object_json");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `session`");
            _db.execSQL("DELETE FROM `profile`");
            _db.execSQL("DELETE FROM `object_json`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, after the transaction ends. The full WAL checkpoint moves
            // logged pages into the main file, and VACUUM then shrinks it. VACUUM is skipped while
            // an outer transaction is still open, because SQLite refuses to vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SessionDao sessionDao() {
        // Double-checked lazy creation. The unlocked read returns a cached DAO quickly, and the
        // second check under the lock stops two threads from each building one.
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
        // Uses the same once-only lazy creation as sessionDao.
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
        // Uses the same once-only lazy creation as sessionDao.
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
