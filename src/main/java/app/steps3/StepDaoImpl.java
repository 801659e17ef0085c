/*
 * Room DAO for step data in two tables, step_record and day_step_count. Writes run prebuilt
 * insertion adapters or a delete statement inside a transaction. Reads acquire a RoomSQLiteQuery,
 * run it through DBUtil.query and map each row with readStepRecord or readDayStepCount. Every read
 * closes its cursor and releases its query in a finally block, and every StepsDao method first
 * asserts it is not inside a suspending transaction.
 */
package app.steps3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dao.StepsDao;

import java.util.ArrayList;
import java.util.List;

import app.bridge.NativeUtils;

public final class StepDaoImpl implements StepsDao {
    public final RoomDatabase database;

    /**
     * Binds a BootStepRecord's sessionId, bootTime and step to parameters 1, 2 and 3 of its SQL,
     * in that order.
     */
    public final EntityInsertionAdapter<BootStepRecord> insertionAdapter;

    /**
     * This is an insertion adapter too; updateDayStepCount calls its insert, which binds id,
     * firstTime, lastTime and steps to parameters 1 to 4.
     */
    public final EntityInsertionAdapter<StepSummary> updateAdapter;

    /**
     * A single SharedSQLiteStatement reused across calls. deleteStepRecordBefore binds its one
     * argument at position 1.
     */
    public final SharedSQLiteStatement deletionAdapter;

    /**
     * The adapters are built once, against the given database, and every call reuses them.
     */
    public StepDaoImpl(RoomDatabase __db) {
        this.database = __db;

        this.insertionAdapter = new EntityInsertionAdapter<BootStepRecord>(__db) {
            @Override
            public String createQuery() {
                // The SQL comes from NativeUtils; its placeholders must line up with the three
                // bindings in bind.
                return NativeUtils.getString(1344);
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BootStepRecord data) {
                BootStepRecord entity = data;
                long _tmp = entity.sessionId;
                statement.bindLong(1, _tmp);
                long _tmp_1 = entity.bootTime;
                statement.bindLong(2, _tmp_1);
                long _tmp_2 = entity.step;
                statement.bindLong(3, _tmp_2);
            }
        };

        this.updateAdapter = new EntityInsertionAdapter<StepSummary>(__db) {
            @Override
            public String createQuery() {
                return NativeUtils.getString(1379);
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StepSummary data) {
                StepSummary entity = data;
                long _tmp = entity.id;
                statement.bindLong(1, _tmp);
                long _tmp_1 = entity.firstTime;
                statement.bindLong(2, _tmp_1);
                long _tmp_2 = entity.lastTime;
                statement.bindLong(3, _tmp_2);
                long _tmp_3 = entity.steps;
                statement.bindLong(4, _tmp_3);
            }
        };

        this.deletionAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Its single placeholder is bound by deleteStepRecordBefore.
                return NativeUtils.getString(1363);
            }
        };
    }

    @Override
    public void updateDayStepCount(StepSummary item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // setTransactionSuccessful() runs only when the update did not throw. endTransaction() runs
        // in every case.
        try {
            this.updateAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<StepSummary> getAllDayStepCounts() {
        // Rows come back ordered by day_time ascending. The list is sized from getCount before the
        // loop.
        String _sql = "SELECT * FROM day_step_count ORDER BY day_time";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory.
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            ArrayList<StepSummary> _result = new ArrayList<StepSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StepSummary _item;
                _item = readDayStepCount(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally returns the RoomSQLiteQuery to
            // Room's shared pool, even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * getColumnIndex returns -1 for a column the cursor lacks, and such a field becomes 0 instead
     * of failing. For example, a row without a steps column yields steps 0. Values go to
     * StepSummary in the order id, firstTime, lastTime, steps.
     */
    public final StepSummary readDayStepCount(Cursor _cursor) {
        final int _columnIndexOfSessionId = _cursor.getColumnIndex(NativeUtils.getString(351));
        final int _columnIndexOfFirstTime = _cursor.getColumnIndex("first_time");
        final int _columnIndexOfLastTime = _cursor.getColumnIndex("last_time");
        final int _columnIndexOfSteps = _cursor.getColumnIndex("steps");

        long _tmpSessionId = _columnIndexOfSessionId == -1 ? 0 : _cursor.getLong(_columnIndexOfSessionId);
        long _tmpFirstTime = _columnIndexOfFirstTime == -1 ? 0 : _cursor.getLong(_columnIndexOfFirstTime);
        long _tmpLastTime = _columnIndexOfLastTime == -1 ? 0 : _cursor.getLong(_columnIndexOfLastTime);
        long _tmpSteps = _columnIndexOfSteps == -1 ? 0 : _cursor.getLong(_columnIndexOfSteps);
        return new StepSummary(_tmpSessionId, _tmpFirstTime, _tmpLastTime, _tmpSteps);
    }

    @Override
    public List<BootStepRecord> getAllStepRecords() {
        String _sql = "SELECT * FROM step_record";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            ArrayList<BootStepRecord> _result = new ArrayList<BootStepRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BootStepRecord _item;
                _item = readStepRecord(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * record_time fills the first constructor argument, and the insertion adapter writes that same
     * value back from sessionId, so a record survives a round trip. Missing columns read as 0.
     */
    public final BootStepRecord readStepRecord(Cursor _cursor) {
        final int _columnIndexOfSessionId = _cursor.getColumnIndex("record_time");
        final int _columnIndexOfBootTime = _cursor.getColumnIndex("boot_time");
        final int _columnIndexOfStep = _cursor.getColumnIndex("step");

        long _tmpSessionId = _columnIndexOfSessionId == -1 ? 0 : _cursor.getLong(_columnIndexOfSessionId);
        long _tmpBootTime = _columnIndexOfBootTime == -1 ? 0 : _cursor.getLong(_columnIndexOfBootTime);
        long _tmpStep = _columnIndexOfStep == -1 ? 0 : _cursor.getLong(_columnIndexOfStep);
        return new BootStepRecord(_tmpSessionId, _tmpBootTime, _tmpStep);
    }

    @Override
    public void insertStepRecord(BootStepRecord record) {
        // Same pattern as updateDayStepCount: the transaction is marked successful only if insert
        // did not throw, and endTransaction always runs.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<BootStepRecord> getStepRecordsFrom(long startTime) {
        // The bound is inclusive: records at or after startTime, oldest first.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM step_record WHERE record_time >= ? ORDER BY record_time", 1);
        _statement.bindLong(1, startTime);
        return queryStepRecords(_statement);
    }

    @Override
    public BootStepRecord getLastStepRecordBefore(long time) {
        // DESC with LIMIT 1 gives the newest record strictly before time, or null if there is
        // none. For example, records at 100, 200 and 300 with time 300 give the one at 200.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM step_record WHERE record_time < ? ORDER BY record_time DESC LIMIT 1", 1);
        _statement.bindLong(1, time);
        List<BootStepRecord> _result = queryStepRecords(_statement);
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<StepSummary> loadDaySteps(long startTime, long endTime) {
        // Both bounds are inclusive: startTime 10 and endTime 20 match day_time 10 and day_time
        // 20.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM day_step_count WHERE day_time >= ? AND day_time <= ? ORDER BY day_time", 2);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        return queryDaySteps(_statement);
    }

    @Override
    public List<StepSummary> getLatestDayStepList(int count) {
        // Returns the latest count days newest first, the reverse of loadDaySteps' order. SQLite
        // treats a negative LIMIT as no limit.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM day_step_count ORDER BY day_time DESC LIMIT ?", 1);
        _statement.bindLong(1, count);
        return queryDaySteps(_statement);
    }

    @Override
    public int countStepRecordBefore(long time) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM step_record WHERE record_time < ?", 1);
        _statement.bindLong(1, time);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // COUNT(*) gives one row; if none comes back, the result is 0.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteStepRecordBefore(long time) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction starts and is released in finally
        // after endTransaction, so it goes back to deletionAdapter even on failure.
        SupportSQLiteStatement _stmt = this.deletionAdapter.acquire();
        _stmt.bindLong(1, time);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deletionAdapter.release(_stmt);
        }
    }

    @Override
    public void deleteRecordsOlderThan(long time) {
        this.database.assertNotSuspendingTransaction();
        // Compiles a new statement on each call. The comparison is strict, so a record at exactly
        // time is kept.
        SupportSQLiteStatement _stmt = this.database.compileStatement("DELETE FROM step_record WHERE record_time < ?");
        _stmt.bindLong(1, time);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs a query that is already bound and maps every row with readStepRecord. It releases the
     * query, so callers must not use it afterwards.
     */
    private List<BootStepRecord> queryStepRecords(RoomSQLiteQuery _statement) {
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            ArrayList<BootStepRecord> _result = new ArrayList<BootStepRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readStepRecord(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same as queryStepRecords, but maps each row with readDayStepCount and likewise releases the
     * query when done.
     */
    private List<StepSummary> queryDaySteps(RoomSQLiteQuery _statement) {
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            ArrayList<StepSummary> _result = new ArrayList<StepSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readDayStepCount(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
