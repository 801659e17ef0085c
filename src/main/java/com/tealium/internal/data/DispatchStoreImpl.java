/*
 * Keeps Dispatch objects in a local SQLite database so they can be handed back later in one batch.
 * The constructor opens the database and runs a schema statement, then update() stores the limit
 * and expiration, runs a delete bound to a time cutoff derived from the expiration, and re-reads
 * the row count into storedCount. enqueueDispatch repeats that pruning, runs an extra statement
 * bound to the overflow when the limit is exceeded, and then inserts the dispatch's JSON and
 * creation time. dequeueDispatches reads every row, rebuilds each Dispatch from its JSON, deletes
 * the table contents and zeroes the count. Every SQL text and identifier is assembled at run time
 * from XOR-built char arrays.
 */
package com.tealium.internal.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tealium.library.Tealium;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SQLite-backed DispatchStore. Its one piece of mutable bookkeeping, storedCount, is kept in
 * step with the table by hand in each method, so any new method that writes rows must also update
 * or refresh that field.
 */
public final class DispatchStoreImpl implements DispatchStore {


    /**
     * Opened once in the constructor and shared by every method; each static helper receives it as
     * a parameter rather than reading the field.
     */
    private final SQLiteDatabase database;
    /**
     * Read only in enqueueDispatch, where 0 and -1 are special values and any other value is the
     * cap checked against the count after adding one.
     */
    private int limit;
    /**
     * Age limit in days; a negative value turns off deleteExpired entirely, and fractions are
     * honoured when the cutoff is computed.
     */
    private float expiration;

    /**
     * Cached row count, set by refreshCount, zeroed by dequeueDispatches and adjusted by
     * enqueueDispatch. getCount and the early return in dequeueDispatches trust it without
     * querying.
     */
    private int storedCount;

    /**
     * Primary constructor for initialising this {@link DispatchStoreImpl} instance to be
     * responsible for enqueuing and dequeuing {@link Dispatch}s.
     *
     * @param config the {@link Tealium.Config} to be used.
     */
    public DispatchStoreImpl(Tealium.Config config) {
        // The database must be opened and its schema statement run before update() below, because
        // update immediately deletes from and counts the table.
        this.database = openDatabase(config);
        // Both settings come from the publish settings, so a freshly built store starts already
        // pruned and with an accurate count.
        update(config.getPublishSettings().getOfflineDispatchLimit(), config.getPublishSettings().getDispatchExpiration());
    }

    /**
     * Re-reads the row count from the database into storedCount. The query text is built character
     * by character, each character derived by XOR from an earlier one, so the array must be filled
     * completely before the String is created.
     */
    private void refreshCount() {
        char[] countQuery = new char[29];
        countQuery[3] = (char) (0xffffaab4 ^ 0xffffaaf1);
        countQuery[27] = (char) (countQuery[3] ^ 0x26);
        countQuery[18] = (char) (countQuery[27] ^ 0x2c);
        countQuery[5] = (char) (countQuery[27] ^ 0x37);
        countQuery[14] = (char) (countQuery[3] ^ 0x6c);
        countQuery[7] = (char) (countQuery[18] ^ 0xc);
        countQuery[20] = (char) (countQuery[3] ^ 0x65);
        countQuery[22] = (char) (countQuery[18] ^ 0x26);
        countQuery[8] = (char) (countQuery[7] ^ 0xc);
        countQuery[12] = (char) (countQuery[7] ^ 0x6b);
        countQuery[19] = (char) (countQuery[18] ^ 2);
        countQuery[26] = (char) (countQuery[14] ^ 0x5d);
        countQuery[17] = (char) (countQuery[26] ^ 0x26);
        countQuery[10] = (char) (countQuery[19] ^ 3);
        countQuery[4] = (char) (countQuery[8] ^ 0xc);
        countQuery[21] = (char) (countQuery[27] ^ 7);
        countQuery[13] = (char) (countQuery[26] ^ 0x5e);
        countQuery[6] = (char) (countQuery[20] ^ 0);
        countQuery[23] = (char) (countQuery[6] ^ 0x53);
        countQuery[2] = (char) (countQuery[19] ^ 1);
        countQuery[1] = (char) (countQuery[8] ^ 0xa);
        countQuery[24] = (char) (countQuery[4] ^ 0x33);
        countQuery[11] = (char) (countQuery[1] ^ 0x11);
        countQuery[0] = (char) (countQuery[20] ^ 0x73);
        countQuery[25] = (char) (countQuery[19] ^ 0x2c);
        countQuery[28] = (char) (countQuery[1] ^ 0x2d);
        countQuery[15] = (char) (countQuery[8] ^ 0x6f);
        countQuery[9] = (char) (countQuery[12] ^ 0x7d);
        countQuery[16] = (char) (countQuery[6] ^ 0x66);
        // The query is run without bind arguments.
        Cursor c = database.rawQuery(new String(countQuery).intern(), null);
        // The result of moveToFirst is not checked, so the query must always return at least one
        // row for getInt(0) to succeed.
        c.moveToFirst();
        // Only the first column of the first row is read, as an int.
        storedCount = c.getInt(0);
        c.close();
    }

    /**
     * Will {@link SQLiteDatabase#query(String, String[], String, String[], String, String, String)} the database for all
     * previously {@link #enqueueDispatch(Dispatch)} added {@code Dispatch}es and then attempt to
     * reinstantiate them from their stored JSON for returning to the appropriate
     * component for delivery.
     * <p>
     * Note: {@code Dispatch}es which do not pass reinstantiation will be discarded at this point.
     *
     * @return {@code Dispatch[]}; never {@code null}.
     */
    @Override
    public Dispatch[] dequeueDispatches() {
        // Uses the cached count to skip both the query and the delete below; if storedCount fell
        // out of step with the table, rows would stay unread until the next refreshCount.
        if (storedCount == 0) { return new Dispatch[0]; }

        // Two columns are requested; the loop later reads index 0 as a long and index 1 as a JSON
        // string, so their order here must match that.
        String[] columns = new String[2];
        char[] firstColumn = new char[9];
        firstColumn[4] = (char) (0x6cf ^ 0x690);
        firstColumn[0] = (char) (firstColumn[4] ^ 0x2f);
        firstColumn[5] = (char) (firstColumn[0] ^ 4);
        firstColumn[1] = (char) (firstColumn[0] ^ 0x1f);
        firstColumn[8] = (char) (firstColumn[0] ^ 0x15);
        firstColumn[3] = (char) (firstColumn[5] ^ 0);
        firstColumn[6] = (char) (firstColumn[8] ^ 0xc);
        firstColumn[2] = (char) (firstColumn[0] ^ 3);
        firstColumn[7] = (char) (firstColumn[0] ^ 0x1d);
        columns[0] = new String(firstColumn).intern();
        char[] secondColumn = new char[9];
        secondColumn[1] = (char) (0xffffcb09 ^ 0xffffcb68);
        secondColumn[2] = (char) (secondColumn[1] ^ 0x15);
        secondColumn[0] = (char) (secondColumn[1] ^ 5);
        secondColumn[7] = (char) (secondColumn[1] ^ 0xe);
        secondColumn[8] = (char) (secondColumn[7] ^ 1);
        secondColumn[4] = (char) (secondColumn[2] ^ 0x2b);
        secondColumn[3] = (char) (secondColumn[1] ^ 0);
        secondColumn[6] = (char) (secondColumn[3] ^ 0x12);
        secondColumn[5] = (char) (secondColumn[0] ^ 0xe);
        columns[1] = new String(secondColumn).intern();
        // Name of the table queried below, built the same XOR way.
        char[] tableChars = new char[8];
        tableChars[1] = (char) (0xffff8a7a ^ 0xffff8a13);
        tableChars[2] = (char) (tableChars[1] ^ 0x1a);
        tableChars[3] = (char) (tableChars[1] ^ 0x19);
        tableChars[7] = (char) (tableChars[1] ^ 1);
        tableChars[5] = (char) (tableChars[3] ^ 4);
        tableChars[6] = (char) (tableChars[1] ^ 0xa);
        tableChars[4] = (char) (tableChars[6] ^ 2);
        tableChars[0] = (char) (tableChars[1] ^ 0xd);
        String table = new String(tableChars).intern();
        // Order-by clause handed to query(); it fixes the order in which dispatches appear in the
        // returned array.
        char[] orderByChars = new char[13];
        orderByChars[11] = (char) (0xffffa8b1 ^ 0xffffa8e2);
        orderByChars[10] = (char) (orderByChars[11] ^ 0x12);
        orderByChars[1] = (char) (orderByChars[11] ^ 0x3c);
        orderByChars[5] = (char) (orderByChars[1] ^ 0x1b);
        orderByChars[12] = (char) (orderByChars[1] ^ 0x2c);
        orderByChars[0] = (char) (orderByChars[10] ^ 0x31);
        orderByChars[9] = (char) (orderByChars[1] ^ 0x4f);
        orderByChars[4] = (char) (orderByChars[11] ^ 0xc);
        orderByChars[6] = (char) (orderByChars[12] ^ 0x2a);
        orderByChars[8] = (char) (orderByChars[1] ^ 0xa);
        orderByChars[3] = (char) (orderByChars[1] ^ 0x1b);
        orderByChars[2] = (char) (orderByChars[1] ^ 0x1c);
        orderByChars[7] = (char) (orderByChars[12] ^ 0x2e);
        // No selection, grouping or having clause, so every row of the table is returned.
        Cursor c = database.query(
            table,
            columns,
            null, null, null, null, new String(orderByChars).intern());

        // Sized for every row up front; entries that fail to parse leave unused slots at the end,
        // which are trimmed after the loop.
        Dispatch[] dispatches = new Dispatch[c.getCount()];
        int offset = 0;
        // On an empty cursor the loop body does not run and an empty array results.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            try {
                // A row whose text is not valid JSON throws before offset is incremented, so the
                // next good row fills the same slot. Example: three rows with the middle one bad
                // give offset 2 and a two-element array.
                dispatches[offset] = new Dispatch(c.getLong(0), new JSONObject(c.getString(1)));
                offset++;
            } catch (JSONException ex) {
                //no-op, Dispatch will be discarded.
            }
        }

        // Arrays.copyOf drops the trailing null slots, so callers never see null entries.
        if (offset != dispatches.length) { dispatches = Arrays.copyOf(dispatches, offset); }
        // The cursor is closed only after all rows have been copied out, and before the delete
        // runs.
        c.close();

        // Table name for the delete, assembled separately from the one used in the query.
        char[] deleteTableChars = new char[8];
        deleteTableChars[0] = (char) (0x56b6 ^ 0x56d2);
        deleteTableChars[5] = (char) (deleteTableChars[0] ^ 0x10);
        deleteTableChars[3] = (char) (deleteTableChars[0] ^ 0x14);
        deleteTableChars[2] = (char) (deleteTableChars[3] ^ 3);
        deleteTableChars[7] = (char) (deleteTableChars[2] ^ 0x1b);
        deleteTableChars[4] = (char) (deleteTableChars[3] ^ 0x11);
        deleteTableChars[6] = (char) (deleteTableChars[3] ^ 0x13);
        deleteTableChars[1] = (char) (deleteTableChars[4] ^ 8);
        // A null where clause makes SQLiteDatabase.delete remove every row of the named table,
        // including rows that failed to parse above, so those are lost rather than retried.
        database.delete(
            new String(deleteTableChars).intern(), null, null);
        // Set directly rather than re-queried, matching the delete of all rows just above.
        storedCount = 0;

        return dispatches;
    }

    /**
     * Will cache the provided {@link Dispatch} in a suitable manner so that it can
     * be {@link #dequeueDispatches()} on a future date, for example; when the app restarts.
     * <p>
     * If the provided {@code Dispatch} is {@code null}, an {@link IllegalArgumentException} is thrown.
     *
     * @param dispatch a valid {@link Dispatch}.
     */
    @Override
    public void enqueueDispatch(Dispatch dispatch) {
        // A null dispatch is rejected before any database work, so neither pruning nor count
        // changes happen for it.
        if (dispatch == null) {
            char[] message = new char[26];
            message[23] = (char) (0xffff8dd4 ^ 0xffff8db8);
            message[6] = (char) (message[23] ^ 0xf);
            message[17] = (char) (message[23] ^ 0x4c);
            message[2] = (char) (message[17] ^ 0x53);
            message[14] = (char) (message[17] ^ 0x4e);
            message[4] = (char) (message[2] ^ 0x12);
            message[5] = (char) (message[14] ^ 0x1a);
            message[0] = (char) (message[23] ^ 8);
            message[18] = (char) (message[23] ^ 0xe);
            message[10] = (char) (message[2] ^ 6);
            message[21] = (char) (message[14] ^ 0);
            message[13] = (char) (message[21] ^ 0x4e);
            message[15] = (char) (message[2] ^ 0x1c);
            message[22] = (char) (message[15] ^ 0x1a);
            message[3] = (char) (message[4] ^ 0x11);
            message[19] = (char) (message[22] ^ 0x10);
            message[7] = (char) (message[18] ^ 0xa);
            message[16] = (char) (message[7] ^ 0x1c);
            message[25] = (char) (message[14] ^ 0x40);
            message[12] = (char) (message[0] ^ 0x10);
            message[11] = (char) (message[10] ^ 6);
            message[8] = (char) (message[18] ^ 0x42);
            message[1] = (char) (message[16] ^ 0x1d);
            message[9] = (char) (message[11] ^ 0x1e);
            message[20] = (char) (message[13] ^ 0);
            message[24] = (char) (message[12] ^ 0x18);
            // The exception message is assembled from the XOR-built array above.
            throw new IllegalArgumentException(new String(message).intern());
        }

        // Pruning and recounting run on every enqueue, so the limit check below is measured
        // against the table as it is now, not against the possibly stale cached count.
        deleteExpired(database, expiration);
        // After this call storedCount holds the real row count that the overflow arithmetic below
        // depends on.
        refreshCount();

        // a limit of 0 means nothing is queued
        if (limit == 0) {
            return;
        }

        // The count the table would have after this insert; it is compared with limit before
        // inserting. Example: limit 5 with 5 rows stored gives tally 6.
        int tally = storedCount + 1;

        // a limit of -1 means the queue is never trimmed
        if (limit != -1 && tally > limit) {
            // Builds the statement run when the cap is exceeded; it takes exactly one bind
            // argument, the overflow amount.
            char[] trimStatement = new char[100];
            trimStatement[47] = (char) (0x4cb6 ^ 0x4cd9);
            trimStatement[53] = (char) (trimStatement[47] ^ 0x29);
            trimStatement[63] = (char) (trimStatement[53] ^ 0x32);
            trimStatement[52] = (char) (trimStatement[53] ^ 0x4f);
            trimStatement[77] = (char) (trimStatement[52] ^ 0x66);
            trimStatement[42] = (char) (trimStatement[52] ^ 0x4c);
            trimStatement[27] = (char) (trimStatement[77] ^ 0x1d);
            trimStatement[56] = (char) (trimStatement[63] ^ 0x39);
            trimStatement[30] = (char) (trimStatement[77] ^ 6);
            trimStatement[81] = (char) (trimStatement[27] ^ 6);
            trimStatement[59] = (char) (trimStatement[63] ^ 0x1d);
            trimStatement[5] = (char) (trimStatement[30] ^ 0x2c);
            trimStatement[91] = (char) (trimStatement[52] ^ 0x45);
            trimStatement[12] = (char) (trimStatement[5] ^ 0x21);
            trimStatement[23] = (char) (trimStatement[91] ^ 9);
            trimStatement[41] = (char) (trimStatement[52] ^ 0x45);
            trimStatement[78] = (char) (trimStatement[42] ^ 0x36);
            trimStatement[89] = (char) (trimStatement[30] ^ 0x49);
            trimStatement[93] = (char) (trimStatement[53] ^ 0xb);
            trimStatement[17] = (char) (trimStatement[47] ^ 0x1b);
            trimStatement[24] = (char) (trimStatement[78] ^ 0x21);
            trimStatement[36] = (char) (trimStatement[63] ^ 0x5c);
            trimStatement[69] = (char) (trimStatement[91] ^ 8);
            trimStatement[92] = (char) (trimStatement[30] ^ 0x20);
            trimStatement[6] = (char) (trimStatement[17] ^ 0x54);
            trimStatement[95] = (char) (trimStatement[52] ^ 0x5d);
            trimStatement[0] = (char) (trimStatement[89] ^ 0x64);
            trimStatement[61] = (char) (trimStatement[92] ^ 0x39);
            trimStatement[4] = (char) (trimStatement[41] ^ 0x18);
            trimStatement[25] = (char) (trimStatement[91] ^ 9);
            trimStatement[28] = (char) (trimStatement[63] ^ 0x1b);
            trimStatement[32] = (char) (trimStatement[47] ^ 0x4f);
            trimStatement[3] = (char) (trimStatement[30] ^ 0x2c);
            trimStatement[19] = (char) (trimStatement[91] ^ 0x24);
            trimStatement[50] = (char) (trimStatement[0] ^ 0x20);
            trimStatement[16] = (char) (trimStatement[0] ^ 0x25);
            trimStatement[46] = (char) (trimStatement[41] ^ 0x3e);
            trimStatement[2] = (char) (trimStatement[78] ^ 0x3f);
            trimStatement[1] = (char) (trimStatement[52] ^ 0x4c);
            trimStatement[55] = (char) (trimStatement[27] ^ 0x3d);
            trimStatement[29] = (char) (trimStatement[50] ^ 0x13);
            trimStatement[18] = (char) (trimStatement[36] ^ 0x4b);
            trimStatement[13] = (char) (trimStatement[1] ^ 0x2c);
            trimStatement[74] = (char) (trimStatement[28] ^ 0x36);
            trimStatement[54] = (char) (trimStatement[2] ^ 0x1e);
            trimStatement[40] = (char) (trimStatement[54] ^ 0x17);
            trimStatement[70] = (char) (trimStatement[47] ^ 0x2a);
            trimStatement[75] = (char) (trimStatement[41] ^ 0x6c);
            trimStatement[15] = (char) (trimStatement[56] ^ 0x3d);
            trimStatement[31] = (char) (trimStatement[32] ^ 0x44);
            trimStatement[49] = (char) (trimStatement[41] ^ 0x25);
            trimStatement[84] = (char) (trimStatement[15] ^ 0x15);
            trimStatement[96] = (char) (trimStatement[53] ^ 0x66);
            trimStatement[62] = (char) (trimStatement[32] ^ 0x41);
            trimStatement[14] = (char) (trimStatement[27] ^ 1);
            trimStatement[94] = (char) (trimStatement[77] ^ 0x26);
            trimStatement[44] = (char) (trimStatement[47] ^ 0x3b);
            trimStatement[58] = (char) (trimStatement[52] ^ 0x6d);
            trimStatement[76] = (char) (trimStatement[69] ^ 0x34);
            trimStatement[80] = (char) (trimStatement[54] ^ 0xd);
            trimStatement[10] = (char) (trimStatement[12] ^ 0x29);
            trimStatement[71] = (char) (trimStatement[3] ^ 0x17);
            trimStatement[26] = (char) (trimStatement[52] ^ 0x29);
            trimStatement[98] = (char) (trimStatement[53] ^ 0x66);
            trimStatement[37] = (char) (trimStatement[94] ^ 0x69);
            trimStatement[9] = (char) (trimStatement[18] ^ 0x2c);
            trimStatement[48] = (char) (trimStatement[96] ^ 0x57);
            trimStatement[39] = (char) (trimStatement[61] ^ 0x23);
            trimStatement[43] = (char) (trimStatement[93] ^ 0xe);
            trimStatement[65] = (char) (trimStatement[92] ^ 0x21);
            trimStatement[67] = (char) (trimStatement[70] ^ 0xa);
            trimStatement[88] = (char) (trimStatement[58] ^ 0x27);
            trimStatement[68] = (char) (trimStatement[25] ^ 0x17);
            trimStatement[97] = (char) (trimStatement[6] ^ 0x1f);
            trimStatement[51] = (char) (trimStatement[12] ^ 0x44);
            trimStatement[79] = (char) (trimStatement[19] ^ 0x1c);
            trimStatement[82] = (char) (trimStatement[54] ^ 0x3b);
            trimStatement[66] = (char) (trimStatement[50] ^ 0x6d);
            trimStatement[57] = (char) (trimStatement[50] ^ 0x44);
            trimStatement[64] = (char) (trimStatement[57] ^ 0x43);
            trimStatement[34] = (char) (trimStatement[39] ^ 0x1d);
            trimStatement[90] = (char) (trimStatement[12] ^ 0x6d);
            trimStatement[8] = (char) (trimStatement[42] ^ 0x17);
            trimStatement[86] = (char) (trimStatement[32] ^ 0x61);
            trimStatement[85] = (char) (trimStatement[58] ^ 0x44);
            trimStatement[21] = (char) (trimStatement[16] ^ 0x36);
            trimStatement[87] = (char) (trimStatement[19] ^ 0x3b);
            trimStatement[35] = (char) (trimStatement[3] ^ 0x65);
            trimStatement[38] = (char) (trimStatement[86] ^ 0x48);
            trimStatement[73] = (char) (trimStatement[75] ^ 0x62);
            trimStatement[72] = (char) (trimStatement[26] ^ 0);
            trimStatement[33] = (char) (trimStatement[9] ^ 6);
            trimStatement[45] = (char) (trimStatement[37] ^ 0);
            trimStatement[20] = (char) (trimStatement[98] ^ 0);
            trimStatement[60] = (char) (trimStatement[97] ^ 0x4c);
            trimStatement[83] = (char) (trimStatement[82] ^ 4);
            trimStatement[22] = (char) (trimStatement[51] ^ 0x68);
            trimStatement[7] = (char) (trimStatement[52] ^ 0x4f);
            trimStatement[11] = (char) (trimStatement[76] ^ 0x50);
            trimStatement[99] = (char) (trimStatement[76] ^ 0x59);
            // The bound value is tally - limit, which is at least 1 here; with limit 5 and 5 rows
            // stored it is 1, and with limit 3 and 5 rows stored it is 3.
            database.execSQL(new String(trimStatement).intern(), new Object[]{tally - limit});
            // Set to limit instead of re-reading the table, so the value already includes the
            // insert made below.
            storedCount = limit;
        } else {
            // Counts the row about to be inserted, again without querying.
            storedCount = storedCount + 1;
        }

        // Capacity 2 matches the two columns filled below.
        ContentValues values = new ContentValues(2);
        // The Dispatch is stored in its JSON form; dequeueDispatches rebuilds it with new
        // JSONObject from the same column, so toJsonString must produce text that parses.
        String json = dispatch.toJsonString();
        char[] jsonColumn = new char[9];
        jsonColumn[1] = (char) (0xffffa619 ^ 0xffffa678);
        jsonColumn[8] = (char) (jsonColumn[1] ^ 0xf);
        jsonColumn[3] = (char) (jsonColumn[1] ^ 0);
        jsonColumn[0] = (char) (jsonColumn[1] ^ 5);
        jsonColumn[2] = (char) (jsonColumn[0] ^ 0x10);
        jsonColumn[5] = (char) (jsonColumn[2] ^ 0x1e);
        jsonColumn[7] = (char) (jsonColumn[1] ^ 0xe);
        jsonColumn[6] = (char) (jsonColumn[3] ^ 0x12);
        jsonColumn[4] = (char) (jsonColumn[1] ^ 0x3e);
        values.put(new String(jsonColumn).intern(), json);
        // Boxed Long, and ContentValues accepts it as is; this value is the one read back later
        // with getLong(0) when the Dispatch is rebuilt.
        Long creationTime = dispatch.getCreationTime();
        char[] createdColumn = new char[9];
        createdColumn[5] = (char) (0xffffc43c ^ 0xffffc448);
        createdColumn[6] = (char) (createdColumn[5] ^ 0x1d);
        createdColumn[8] = (char) (createdColumn[6] ^ 0xc);
        createdColumn[0] = (char) (createdColumn[8] ^ 0x15);
        createdColumn[3] = (char) (createdColumn[0] ^ 4);
        createdColumn[7] = (char) (createdColumn[3] ^ 0x19);
        createdColumn[4] = (char) (createdColumn[5] ^ 0x2b);
        createdColumn[2] = (char) (createdColumn[6] ^ 0x1a);
        createdColumn[1] = (char) (createdColumn[6] ^ 6);
        values.put(new String(createdColumn).intern(), creationTime);

        // Table name for the insert, again built separately from the other names in this class.
        char[] insertTable = new char[8];
        insertTable[5] = (char) (0x361b ^ 0x366f);
        insertTable[0] = (char) (insertTable[5] ^ 0x10);
        insertTable[6] = (char) (insertTable[0] ^ 7);
        insertTable[2] = (char) (insertTable[0] ^ 0x17);
        insertTable[3] = (char) (insertTable[2] ^ 3);
        insertTable[4] = (char) (insertTable[0] ^ 5);
        insertTable[1] = (char) (insertTable[0] ^ 0xd);
        insertTable[7] = (char) (insertTable[6] ^ 0xb);
        // The null second argument means no nullColumnHack; the returned row id is not used.
        database.insert(new String(insertTable).intern(), null, values);
    }

    @Override
    public int getCount() {
        // Returns the cached field, so this is cheap but only as current as the last refreshCount,
        // enqueue or dequeue.
        return storedCount;
    }

    /**
     * Update the {@link #limit} and {@link #expiration} with the provided values, deletes any queued
     * {@link Dispatch}es which are no longer valid and then updates {@link #storedCount}.
     * <p>
     * Note: After deleting any expired {@link Dispatch}es, the remainder of the queue stored via the data
     * store are not trimmed until the next {@link #enqueueDispatch(Dispatch)} event occurs.
     *
     * @param limit      the max number allowed to be queued
     * @param expiration max age, measured in days
     */
    @Override
    public void update(int limit, float expiration) {
        // The new limit takes effect only at the next enqueueDispatch; this method itself runs no
        // trim.
        this.limit = limit;
        this.expiration = expiration;

        // Pruning uses the new expiration immediately, so shortening it can remove rows right
        // away.
        deleteExpired(database, expiration);
        refreshCount();
    }

    /**
     * Computes an absolute time cutoff in milliseconds from the expiration in days and passes it
     * as the single bind argument of a delete.
     */
    private static void deleteExpired(SQLiteDatabase db, float expiration) {
        // A negative expiration skips the delete, so rows are never removed here; zero still runs
        // it with the current time as the cutoff.
        if (expiration < 0) {
            return;
        }

        // The cast applies after the multiplication, so any fractional part is kept. Example:
        // 0.5 days becomes 0.5 × 86,400,000 = 43,200,000 ms, so the cutoff is now minus
        // 43,200,000.
        String[] args = new String[]{Long.toString(
            System.currentTimeMillis() - (long) (expiration * TimeUnit.DAYS.toMillis(1)))};
        // Table name for the delete, built the same XOR way.
        char[] tableChars = new char[8];
        tableChars[2] = (char) (0xffff8f68 ^ 0xffff8f1b);
        tableChars[6] = (char) (tableChars[2] ^ 0x10);
        tableChars[1] = (char) (tableChars[6] ^ 0xa);
        tableChars[5] = (char) (tableChars[6] ^ 0x17);
        tableChars[7] = (char) (tableChars[1] ^ 1);
        tableChars[0] = (char) (tableChars[5] ^ 0x10);
        tableChars[3] = (char) (tableChars[7] ^ 0x18);
        tableChars[4] = (char) (tableChars[2] ^ 0x12);
        String table = new String(tableChars).intern();
        // Where clause for the delete; it holds the one placeholder that receives the cutoff
        // string in args.
        char[] whereChars = new char[13];
        whereChars[10] = (char) (0xffffea43 ^ 0xffffea7f);
        whereChars[7] = (char) (whereChars[10] ^ 0x51);
        whereChars[2] = (char) (whereChars[10] ^ 0x4f);
        whereChars[0] = (char) (whereChars[10] ^ 0x4c);
        whereChars[1] = (char) (whereChars[2] ^ 0x1c);
        whereChars[9] = (char) (whereChars[0] ^ 0x50);
        whereChars[4] = (char) (whereChars[1] ^ 0x30);
        whereChars[8] = (char) (whereChars[9] ^ 0x45);
        whereChars[3] = (char) (whereChars[8] ^ 0x11);
        whereChars[5] = (char) (whereChars[4] ^ 0x2b);
        whereChars[6] = (char) (whereChars[8] ^ 0xc);
        whereChars[11] = (char) (whereChars[6] ^ 0x49);
        whereChars[12] = (char) (whereChars[11] ^ 0x1f);
        // The cutoff is passed as a String bind argument rather than written into the clause text.
        db.delete(table, new String(whereChars).intern(), args);
    }

    /**
     * Opens, or creates if absent, the database file inside the Tealium directory, then runs a
     * schema statement formatted from three XOR-built strings before the handle is returned.
     */
    private static SQLiteDatabase openDatabase(Tealium.Config config) {
        // The directory comes from the config; the file name within it comes from unmask.
        File path = config.getTealiumDir();
        // OPEN_READWRITE combined with CREATE_IF_NECESSARY creates the file on first run and
        // reopens it later; the null factory selects the default cursor factory.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(path, new String(unmask(1894785316 + 159802607 - 59)).intern())
            .getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
        // Three values substituted into the format string below, in array order.
        Object[] formatArgs = new Object[3];
        char[] firstArg = new char[8];
        firstArg[2] = (char) (0x2e95 ^ 0x2ee6);
        firstArg[6] = (char) (firstArg[2] ^ 0x10);
        firstArg[1] = (char) (firstArg[2] ^ 0x1a);
        firstArg[4] = (char) (firstArg[2] ^ 0x12);
        firstArg[0] = (char) (firstArg[2] ^ 0x17);
        firstArg[3] = (char) (firstArg[6] ^ 0x13);
        firstArg[5] = (char) (firstArg[1] ^ 0x1d);
        firstArg[7] = (char) (firstArg[4] ^ 9);
        formatArgs[0] = new String(firstArg).intern();
        char[] secondArg = new char[9];
        secondArg[7] = (char) (0x4d6b ^ 0x4d04);
        secondArg[1] = (char) (secondArg[7] ^ 0xe);
        secondArg[6] = (char) (secondArg[7] ^ 0x1c);
        secondArg[3] = (char) (secondArg[1] ^ 0);
        secondArg[4] = (char) (secondArg[7] ^ 0x30);
        secondArg[0] = (char) (secondArg[4] ^ 0x3b);
        secondArg[8] = (char) (secondArg[7] ^ 1);
        secondArg[5] = (char) (secondArg[1] ^ 0xb);
        secondArg[2] = (char) (secondArg[7] ^ 0x1b);
        formatArgs[1] = new String(secondArg).intern();
        char[] thirdArg = new char[9];
        thirdArg[0] = (char) (0xffff903c ^ 0xffff904c);
        thirdArg[5] = (char) (thirdArg[0] ^ 4);
        thirdArg[3] = (char) (thirdArg[0] ^ 4);
        thirdArg[6] = (char) (thirdArg[5] ^ 0x1d);
        thirdArg[1] = (char) (thirdArg[5] ^ 0x1b);
        thirdArg[4] = (char) (thirdArg[5] ^ 0x2b);
        thirdArg[7] = (char) (thirdArg[1] ^ 2);
        thirdArg[2] = (char) (thirdArg[7] ^ 0x1e);
        thirdArg[8] = (char) (thirdArg[5] ^ 0x11);
        formatArgs[2] = new String(thirdArg).intern();
        // Format template for the schema statement; its placeholders are filled from formatArgs.
        char[] createFormat = new char[69];
        createFormat[46] = (char) (0x2633 ^ 0x2666);
        createFormat[66] = (char) (createFormat[46] ^ 0x19);
        createFormat[51] = (char) (createFormat[46] ^ 0x5c);
        createFormat[24] = (char) (createFormat[46] ^ 1);
        createFormat[25] = (char) (createFormat[51] ^ 0x5a);
        createFormat[27] = (char) (createFormat[46] ^ 0x70);
        createFormat[31] = (char) (createFormat[24] ^ 0x74);
        createFormat[9] = (char) (createFormat[46] ^ 0x17);
        createFormat[36] = (char) (createFormat[51] ^ 0x5d);
        createFormat[15] = (char) (createFormat[25] ^ 0x73);
        createFormat[57] = (char) (createFormat[25] ^ 7);
        createFormat[63] = (char) (createFormat[31] ^ 0x6e);
        createFormat[50] = (char) (createFormat[36] ^ 0x74);
        createFormat[16] = (char) (createFormat[31] ^ 0x6e);
        createFormat[62] = (char) (createFormat[31] ^ 0);
        createFormat[21] = (char) (createFormat[46] ^ 0xd);
        createFormat[18] = (char) (createFormat[27] ^ 0x71);
        createFormat[43] = (char) (createFormat[50] ^ 0x74);
        createFormat[42] = (char) (createFormat[18] ^ 0x1b);
        createFormat[35] = (char) (createFormat[63] ^ 0x6e);
        createFormat[3] = (char) (createFormat[31] ^ 0x61);
        createFormat[32] = (char) (createFormat[24] ^ 0x5d);
        createFormat[48] = (char) (createFormat[43] ^ 0x18);
        createFormat[33] = (char) (createFormat[43] ^ 0x71);
        createFormat[23] = (char) (createFormat[9] ^ 0x11);
        createFormat[37] = (char) (createFormat[66] ^ 9);
        createFormat[65] = (char) (createFormat[9] ^ 0xe);
        createFormat[38] = (char) (createFormat[63] ^ 0x16);
        createFormat[59] = (char) (createFormat[16] ^ 0);
        createFormat[1] = (char) (createFormat[9] ^ 0x10);
        createFormat[60] = (char) (createFormat[65] ^ 3);
        createFormat[2] = (char) (createFormat[36] ^ 0x11);
        createFormat[17] = (char) (createFormat[59] ^ 1);
        createFormat[39] = (char) (createFormat[57] ^ 0);
        createFormat[8] = (char) (createFormat[33] ^ 0x64);
        createFormat[20] = (char) (createFormat[9] ^ 7);
        createFormat[44] = (char) (createFormat[27] ^ 5);
        createFormat[4] = (char) (createFormat[42] ^ 0x1b);
        createFormat[26] = (char) (createFormat[44] ^ 0);
        createFormat[6] = (char) (createFormat[65] ^ 0x6c);
        createFormat[0] = (char) (createFormat[4] ^ 0x17);
        createFormat[49] = (char) (createFormat[4] ^ 0x78);
        createFormat[54] = (char) (createFormat[51] ^ 0x29);
        createFormat[22] = (char) (createFormat[44] ^ 0x69);
        createFormat[5] = (char) (createFormat[33] ^ 0x60);
        createFormat[52] = (char) (createFormat[33] ^ 0);
        createFormat[12] = (char) (createFormat[51] ^ 0x29);
        createFormat[19] = (char) (createFormat[3] ^ 0x61);
        createFormat[40] = (char) (createFormat[52] ^ 5);
        createFormat[10] = (char) (createFormat[8] ^ 0xd);
        createFormat[13] = (char) (createFormat[35] ^ 0x69);
        createFormat[30] = (char) (createFormat[17] ^ 0x67);
        createFormat[28] = (char) (createFormat[23] ^ 0x20);
        createFormat[55] = (char) (createFormat[12] ^ 0x69);
        createFormat[7] = (char) (createFormat[22] ^ 0x1d);
        createFormat[56] = (char) (createFormat[24] ^ 0x1a);
        createFormat[53] = (char) (createFormat[27] ^ 0x56);
        createFormat[67] = (char) (createFormat[26] ^ 0);
        createFormat[14] = (char) (createFormat[24] ^ 0x12);
        createFormat[68] = (char) (createFormat[50] ^ 9);
        createFormat[41] = (char) (createFormat[38] ^ 0x16);
        createFormat[11] = (char) (createFormat[22] ^ 0xc);
        createFormat[47] = (char) (createFormat[25] ^ 0x1f);
        createFormat[45] = (char) (createFormat[53] ^ 0x3d);
        createFormat[61] = (char) (createFormat[20] ^ 0x11);
        createFormat[34] = (char) (createFormat[2] ^ 0x36);
        createFormat[29] = (char) (createFormat[50] ^ 0);
        createFormat[58] = (char) (createFormat[51] ^ 0x29);
        createFormat[64] = (char) (createFormat[51] ^ 0x5c);
        // Locale.ROOT keeps String.format from applying locale-specific formatting, so the SQL
        // text is the same on every device. The statement runs on every open, not only when the
        // file is new.
        db.execSQL(String.format(Locale.ROOT, new String(createFormat).intern(), formatArgs));
        return db;
    }

    /**
     * Turns an int key into a fixed ten-character array. The first character comes from XOR-ing a
     * constant with the key; each of the others is derived by XOR from one already set.
     */
    private static char[] unmask(int key) {
        char[] result = new char[10];
        // The cast to char keeps only the low 16 bits of the XOR, so only those bits of the key
        // affect the result.
        result[8] = (char) (0xffff85bc ^ key);
        // All the remaining characters depend on result[8], so this line must stay first.
        result[9] = (char) (result[8] ^ 6);
        result[5] = (char) (result[8] ^ 0x11);
        result[6] = (char) (result[9] ^ 0xf);
        result[7] = (char) (result[5] ^ 0x5b);
        result[0] = (char) (result[5] ^ 1);
        result[1] = (char) (result[7] ^ 0x4b);
        result[2] = (char) (result[1] ^ 4);
        result[3] = (char) (result[2] ^ 0xd);
        result[4] = (char) (result[1] ^ 0xc);
        return result;
    }
}
