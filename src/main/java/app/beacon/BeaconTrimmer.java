/*
 * Stores a batch of beacons in one SQLite table and then limits that table's size. trimOldBeacons
 * inserts each beacon through BeaconDbHelper. If any insert succeeded, it runs a delete that
 * removes every row beyond the maxRows newest by timestamp.
 */
package app.beacon;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.List;

import app.bridge.NativeUtils;

public final class BeaconTrimmer {

    public final Beacons.Factory listener;
    public final SQLiteDatabase database;
    public final int maxRows;
    public final String tableName;

    /**
     * The writable database is opened once here, and every later insert and trim reuses that
     * handle.
     */
    public BeaconTrimmer(BeaconDbHelper path, String tableName, Beacons.Factory listener, int maxEntries) {
        this.listener = listener;
        this.database = path.getWritableDatabase();
        this.maxRows = maxEntries;
        this.tableName = tableName;
    }

    public final boolean trimOldBeacons(List<JsonValue> beacons) {
        if (beacons.isEmpty()) {
            return true;
        }
        // The trim runs only when at least one insert worked, so a batch that fails completely
        // leaves the table unchanged.
        boolean atLeastOneSuccess = false;
        for (JsonValue beacon : beacons) {
            if (BeaconDbHelper.insertBeacon(database, this.tableName, beacon)) {
                atLeastOneSuccess = true;
            }
        }
        if (atLeastOneSuccess) {
            SQLiteDatabase writableDatabase = this.database;
            String str = this.tableName;
            int keepNum = this.maxRows;
            int version = BeaconDbHelper.version;
            // Keeps only the newest keepNum rows, ordered by timestamp.
            SQLiteStatement compile = writableDatabase.compileStatement(
                    new StringBuilder(NativeUtils.getString(4573)).append(str)
                            .append(" WHERE ROWID IN (SELECT ROWID FROM ").append(str)
                            .append(" ORDER BY timestamp DESC LIMIT -1 OFFSET ").append(keepNum).append(")").toString());
            // LIMIT -1 sets no upper bound, and OFFSET keepNum skips the newest keepNum rows. With
            // keepNum 100 and 130 rows, 30 are deleted, and the count is logged.
            int numDeleted = compile.executeUpdateDelete();
            compile.close();
            ADLog.log(1, "Dropped %d old beacons from db.", numDeleted);
        }
        // Empty input has already returned, so this equals whether any insert succeeded.
        return beacons.isEmpty() || atLeastOneSuccess;
    }
}
