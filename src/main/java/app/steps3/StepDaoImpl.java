package app.steps3;

import android.database.Cursor;

import h1.e_2;
import h1.g_2;
import h1.h_2;

import java.util.ArrayList;
import java.util.List;

import m1.f_2;

import app.bridge.NativeUtils;

public final class StepDaoImpl implements StepDao {
    public final e_2 database;

    public final h1.b_2 insertionAdapter;

    public final h1.b_2 updateAdapter;

    public final h_2 deletionAdapter;

    public StepDaoImpl(e_2 __db) {
        this.database = __db;

        this.insertionAdapter = new h1.b_2(__db) {
            @Override
            public String b() {
                return NativeUtils.getString(1344);
            }

            @Override
            public void d(f_2 statement, Object data) {
                BootStepRecord entity = (BootStepRecord) data;
                // Bind positions are 1-based and must follow the statement's placeholder order:
                // sessionId, bootTime, step.
                long _tmp = entity.sessionId;
                statement.a.bindLong(1, _tmp);
                long _tmp_1 = entity.bootTime;
                statement.a.bindLong(2, _tmp_1);
                long _tmp_2 = entity.step;
                statement.a.bindLong(3, _tmp_2);
            }
        };

        this.updateAdapter = new h1.b_2(__db) {
            @Override
            public String b() {
                return NativeUtils.getString(1379);
            }

            @Override
            public void d(f_2 statement, Object data) {
                StepSummary entity = (StepSummary) data;
                // Four values in fixed order: sessionId, firstTime, lastTime, steps. Reordering
                // the fields here misassigns columns silently.
                long _tmp = entity.sessionId;
                statement.a.bindLong(1, _tmp);
                long _tmp_1 = entity.firstTime;
                statement.a.bindLong(2, _tmp_1);
                long _tmp_2 = entity.lastTime;
                statement.a.bindLong(3, _tmp_2);
                long _tmp_3 = entity.steps;
                statement.a.bindLong(4, _tmp_3);
            }
        };

        this.deletionAdapter = new h_2(__db) {
            @Override
            public String b() {
                return NativeUtils.getString(1363);
            }
        };
    }

    @Override
    public void updateDayStepCount(StepSummary item) {
        this.database.b();
        this.database.c();
        // l() runs only when the update did not throw. g() runs in every case.
        try {
            this.updateAdapter.e(item);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    @Override
    public List<StepSummary> getAllDayStepCounts() {
        // Rows come back ordered by day_time.
        String _sql = "SELECT * FROM day_step_count ORDER BY day_time";
        g_2 _statement = g_2.c(_sql, 0);
        this.database.b();
        // The cursor and statement are released in finally, even when reading a row throws.
        Cursor _cursor = j1.b_2.b(this.database, _statement, false);
        try {
            ArrayList<StepSummary> _result = new ArrayList<StepSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StepSummary _item;
                _item = readDayStepCount(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.i();
        }
    }

    /**
     * A column missing from the cursor yields index -1. Its field then becomes 0 instead of
     * throwing. Lookups repeat for every row.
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
        // There is no ORDER BY, so row order is whatever SQLite returns.
        String _sql = "SELECT * FROM step_record";
        g_2 _statement = g_2.c(_sql, 0);
        this.database.b();
        Cursor _cursor = j1.b_2.b(this.database, _statement, false);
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
            _statement.i();
        }
    }

    public final BootStepRecord readStepRecord(Cursor _cursor) {
        // The record's sessionId field is filled from the record_time column.
        final int _columnIndexOfSessionId = _cursor.getColumnIndex("record_time");
        final int _columnIndexOfBootTime = _cursor.getColumnIndex("boot_time");
        final int _columnIndexOfStep = _cursor.getColumnIndex("step");

        long _tmpSessionId = _columnIndexOfSessionId == -1 ? 0 : _cursor.getLong(_columnIndexOfSessionId);
        long _tmpBootTime = _columnIndexOfBootTime == -1 ? 0 : _cursor.getLong(_columnIndexOfBootTime);
        long _tmpStep = _columnIndexOfStep == -1 ? 0 : _cursor.getLong(_columnIndexOfStep);
        return new BootStepRecord(_tmpSessionId, _tmpBootTime, _tmpStep);
    }
}
