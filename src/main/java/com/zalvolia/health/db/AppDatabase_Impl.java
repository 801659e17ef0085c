/*
 * Room database implementation of a single-version schema whose tables step_record and
 * day_step_count it drops, validates and clears. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops, validates and opens the schema, while dao hands out one shared StepDaoImpl.
 * On open, the delegate stores the database in mDatabase and starts the invalidation tracker
 * before running registered callbacks. The hash written into room_master_table must equal the
 * first hash given to RoomOpenHelper, or opening fails Room's integrity check.
 */
package com.zalvolia.health.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.steps3.StepDaoImpl;

import dao.StepsDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.bridge.Y;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * volatile, so the double-checked locking in dao publishes a fully constructed StepDaoImpl to
     * other threads. Null until the first dao call.
     */
    public volatile StepsDao stepDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {

        // Both maps are empty: no shadow tables and no views, so the tracker watches only the two
        // tables named below.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);

        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);

        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                Y.a(1455),
                "day_step_count");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version is 1. The two strings after the delegate are the identity hash and the
        // legacy hash that RoomOpenHelper compares with the value stored in room_master_table.
        final RoomOpenHelper _openCallback =
                new RoomOpenHelper(configuration,
                        new RoomOpenHelper.Delegate(1) {
                            @Override
                            public void createAllTables(SupportSQLiteDatabase _db) {
                                _db.execSQL(Y.a(5207));

                                SupportSQLiteDatabase db = _db;

                                // day_time is the single-column primary key. IF NOT EXISTS makes
                                // the statement a no-op when the table is already there.
                                db.execSQL("CREATE TABLE IF NOT EXISTS `day_step_count` (`day_time` INTEGER NOT NULL, `first_time` INTEGER NOT NULL, `last_time` INTEGER NOT NULL, `steps` INTEGER NOT NULL, PRIMARY KEY(`day_time`))");
                                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

                                // Row id 42 holds the schema hash. It must equal the identity hash
                                // passed to RoomOpenHelper below, or the next open fails the
                                // check.
                                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6eddb0ff6dd779dbcbbb169e639071d')");
                            }

                            @Override
                            public void dropAllTables(SupportSQLiteDatabase _db) {
                                _db.execSQL("DROP TABLE IF EXISTS `step_record`");
                                _db.execSQL("DROP TABLE IF EXISTS `day_step_count`");
                            }

                            @Override
                            public void onCreate(SupportSQLiteDatabase _db) {
                                // Runs only for a newly created database. Every registered
                                // callback gets the same handle, and a null entry throws
                                // NullPointerException through requireNonNull.
                                List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;

                                if (_callbacks != null) {

                                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                                    }
                                }
                            }

                            @Override
                            public void onOpen(SupportSQLiteDatabase _db) {

                                // mDatabase is set before the tracker is initialised and before
                                // callbacks run, so both can reach the open database through this
                                // object.
                                AppDatabase_Impl.this.mDatabase = _db;

                                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);

                                List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;

                                if (_callbacks != null) {

                                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                                        AppDatabase_Impl.this.mCallbacks.get(_i)
                                                .onOpen(_db);
                                    }
                                }
                            }

                            @Override
                            public void onPreMigrate(SupportSQLiteDatabase _db) {
                                DBUtil.dropFtsSyncTriggers(_db);
                            }

                            @Override
                            public void validateMigration(SupportSQLiteDatabase _db) {
                                // Expected shape of step_record. The last Column argument is the
                                // primary-key position, so record_time (1) is the sole key, while
                                // boot_time and step (0) are plain NOT NULL integers.
                                final HashMap<String, TableInfo.Column> _columnsStepRecord = new HashMap<String, TableInfo.Column>(3);
                                _columnsStepRecord.put("record_time", new TableInfo.Column("record_time", "INTEGER", true, 1));
                                _columnsStepRecord.put("boot_time", new TableInfo.Column("boot_time", "INTEGER", true, 0));
                                _columnsStepRecord.put("step", new TableInfo.Column("step", "INTEGER", true, 0));
                                final HashSet<TableInfo.ForeignKey> _foreignKeysStepRecord = new HashSet<TableInfo.ForeignKey>(0);
                                final HashSet<TableInfo.Index> _indicesStepRecord = new HashSet<TableInfo.Index>(0);
                                final TableInfo _infoStepRecord = new TableInfo("step_record", _columnsStepRecord, _foreignKeysStepRecord, _indicesStepRecord);
                                // TableInfo.read inspects the live table. Any difference in
                                // columns, types, nullability, keys, foreign keys or indices fails
                                // equals and aborts with both descriptions in the message.
                                final TableInfo _existingStepRecord = TableInfo.read(_db, "step_record");
                                if (!_infoStepRecord.equals(_existingStepRecord)) {
                                    throw new IllegalStateException("Migration didn't properly handle step_record(com.zalvolia.health.db.step.StepRecordEntity).\n Expected:\n"
                                            + _infoStepRecord + "\n Found:\n" + _existingStepRecord);
                                }
                                // Same check for day_step_count, matching the CREATE statement
                                // above: day_time has key position 1, and the other three columns
                                // are NOT NULL integers.
                                final HashMap<String, TableInfo.Column> _columnsDayStepCount = new HashMap<String, TableInfo.Column>(4);
                                _columnsDayStepCount.put("day_time", new TableInfo.Column("day_time", "INTEGER", true, 1));
                                _columnsDayStepCount.put("first_time", new TableInfo.Column("first_time", "INTEGER", true, 0));
                                _columnsDayStepCount.put("last_time", new TableInfo.Column("last_time", "INTEGER", true, 0));
                                _columnsDayStepCount.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0));
                                final HashSet<TableInfo.ForeignKey> _foreignKeysDayStepCount = new HashSet<TableInfo.ForeignKey>(0);
                                final HashSet<TableInfo.Index> _indicesDayStepCount = new HashSet<TableInfo.Index>(0);
                                final TableInfo _infoDayStepCount = new TableInfo("day_step_count", _columnsDayStepCount, _foreignKeysDayStepCount, _indicesDayStepCount);
                                final TableInfo _existingDayStepCount = TableInfo.read(_db, "day_step_count");
                                if (!_infoDayStepCount.equals(_existingDayStepCount)) {
                                    throw new IllegalStateException("Migration didn't properly handle day_step_count(com.zalvolia.health.db.step.DayStepEntity).\n Expected:\n"
                                            + _infoDayStepCount + "\n Found:\n" + _existingDayStepCount);
                                }
                            }

                            @Override
                            public void onPostMigrate(SupportSQLiteDatabase _db) {
                            }
                        }, "e6eddb0ff6dd779dbcbbb169e639071d", "9086c6001e92fa755f434d6118f8a3b1");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context is rejected here, before any SQLite helper configuration is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The name is passed on as given. The callback is the RoomOpenHelper above, which drives
        // create, migrate and open, and the configured factory picks the concrete helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public StepsDao dao() {
        if (stepDao != null) {
            return stepDao;
        } else {
            synchronized(this) {
                // Checked again under the lock, so two threads racing past the first check create
                // only one StepDaoImpl.
                if(stepDao == null) {
                    stepDao = new StepDaoImpl(this);
                }
                return stepDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the deletes below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction. If either throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls both back, so neither table is emptied
            // alone.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `step_record`");
            _db.execSQL("DELETE FROM `day_step_count`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }
}
