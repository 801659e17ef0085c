package com.zalvolia.health.db;

import android.content.Context;

import app.steps3.StepDao;
import app.steps3.StepDaoImpl;

import h1.e_2;
import h1.f_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.bridge.Y;

/**
 * Database holding the day_step_count table. dao() hands out one shared StepDao built on this
 * instance.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile, so the unlocked read in dao() sees a fully built instance published by another
     * thread.
     */
    public volatile StepDao stepDao;

    @Override
    public h1.c_2 e() {

        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);

        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);

        // No shadow tables or views are registered, so day_step_count is the only table name
        // passed on here.
        return new h1.c_2(this, _shadowTablesMap, _viewTables,
                Y.a(1455),
                "day_step_count");
    }

    @Override
    public l1.b_2 f(h1.a_2 configuration) {
        final f_2 _openCallback =
                new f_2(configuration,
                        new f_2.a_2(1) {
                            @Override
                            public void a(l1.a_2 _db) {
                                ((m1.a_2) _db).a.execSQL(Y.a(5207));

                                l1.a_2 db = _db;

                                ((m1.a_2) db).a.execSQL("CREATE TABLE IF NOT EXISTS `day_step_count` (`day_time` INTEGER NOT NULL, `first_time` INTEGER NOT NULL, `last_time` INTEGER NOT NULL, `steps` INTEGER NOT NULL, PRIMARY KEY(`day_time`))");
                                ((m1.a_2) db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

                                ((m1.a_2) db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6eddb0ff6dd779dbcbbb169e639071d')");
                            }

                            @Override
                            public void b(l1.a_2 _db) {
                                ((m1.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `step_record`");
                                ((m1.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `day_step_count`");
                            }

                            @Override
                            public void c(l1.a_2 _db) {
                                List<e_2.b_2> _callbacks = AppDatabase_Impl.this.g;

                                if (_callbacks != null) {

                                    // The size is read once, so entries added during the loop are
                                    // not visited. A null entry throws NullPointerException.
                                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
                                    }
                                }
                            }

                            @Override
                            public void d(l1.a_2 _db) {

                                // Stored before i() and the callbacks run, so they already see
                                // this database in the field.
                                AppDatabase_Impl.this.a_5 = _db;

                                AppDatabase_Impl.this.i(_db);

                                List<h1.e_2.b_2> _callbacks = AppDatabase_Impl.this.g;

                                if (_callbacks != null) {

                                    // Callbacks run in list order, and each receives the same
                                    // database.
                                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                                        AppDatabase_Impl.this.g.get(_i)
                                                .a(_db);
                                    }
                                }
                            }

                            @Override
                            public void f(l1.a_2 _db) {
                                j1.b_2.a(_db);
                            }

                            @Override
                            public void h(l1.a_2 _db) {
                                final HashMap<String, j1.e_2.a_2> _columnsStepRecord = new HashMap<String, j1.e_2.a_2>(3);
                                _columnsStepRecord.put("record_time", new j1.e_2.a_2("record_time", "INTEGER", true, 1));
                                _columnsStepRecord.put("boot_time", new j1.e_2.a_2("boot_time", "INTEGER", true, 0));
                                _columnsStepRecord.put("step", new j1.e_2.a_2("step", "INTEGER", true, 0));
                                final HashSet<j1.e_2.b_2> _foreignKeysStepRecord = new HashSet<j1.e_2.b_2>(0);
                                final HashSet<j1.e_2.d_2> _indicesStepRecord = new HashSet<j1.e_2.d_2>(0);
                                final j1.e_2 _infoStepRecord = new j1.e_2("step_record", _columnsStepRecord, _foreignKeysStepRecord, _indicesStepRecord);
                                final j1.e_2 _existingStepRecord = j1.e_2.a(_db, "step_record");
                                if (!_infoStepRecord.equals(_existingStepRecord)) {
                                    throw new IllegalStateException("Migration didn't properly handle step_record(com.zalvolia.health.db.step.StepRecordEntity).\n Expected:\n"
                                            + _infoStepRecord + "\n Found:\n" + _existingStepRecord);
                                }
                                final HashMap<String, j1.e_2.a_2> _columnsDayStepCount = new HashMap<String, j1.e_2.a_2>(4);
                                // The last argument is 1 only for day_time, the single PRIMARY KEY
                                // column in the CREATE statement. The other columns carry 0, and
                                // true matches NOT NULL.
                                _columnsDayStepCount.put("day_time", new j1.e_2.a_2("day_time", "INTEGER", true, 1));
                                _columnsDayStepCount.put("first_time", new j1.e_2.a_2("first_time", "INTEGER", true, 0));
                                _columnsDayStepCount.put("last_time", new j1.e_2.a_2("last_time", "INTEGER", true, 0));
                                _columnsDayStepCount.put("steps", new j1.e_2.a_2("steps", "INTEGER", true, 0));
                                final HashSet<j1.e_2.b_2> _foreignKeysDayStepCount = new HashSet<j1.e_2.b_2>(0);
                                final HashSet<j1.e_2.d_2> _indicesDayStepCount = new HashSet<j1.e_2.d_2>(0);
                                final j1.e_2 _infoDayStepCount = new j1.e_2("day_step_count", _columnsDayStepCount, _foreignKeysDayStepCount, _indicesDayStepCount);
                                final j1.e_2 _existingDayStepCount = j1.e_2.a(_db, "day_step_count");
                                // Any difference from the live table throws, and the message
                                // includes both descriptions for comparison.
                                if (!_infoDayStepCount.equals(_existingDayStepCount)) {
                                    throw new IllegalStateException("Migration didn't properly handle day_step_count(com.zalvolia.health.db.step.DayStepEntity).\n Expected:\n"
                                            + _infoDayStepCount + "\n Found:\n" + _existingDayStepCount);
                                }
                            }

                            @Override
                            public void e(l1.a_2 _db) {
                            }
                        }, "e6eddb0ff6dd779dbcbbb169e639071d", "9086c6001e92fa755f434d6118f8a3b1");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Only the context is required. The name is passed on unchecked.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final l1.b_2.b_3 _sqliteConfig = new l1.b_2.b_3(_context, _name, _openCallback, false);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public StepDao dao() {
        if (stepDao != null) {
            return stepDao;
        } else {
            // Double-checked locking, so at most one StepDaoImpl is created even when first calls
            // race.
            synchronized(this) {
                if(stepDao == null) {
                    stepDao = new StepDaoImpl(this);
                }
                return stepDao;
            }
        }
    }
}
