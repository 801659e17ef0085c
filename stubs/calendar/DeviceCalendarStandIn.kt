// Stand-in for the device's calendar, another app: its content provider under the authority
// com.android.calendar. It keeps the rows that are inserted into its tables (calendars, events,
// reminders) in memory, numbering them from 1, and answers a query of a table with its rows.
package calendar

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

class DeviceCalendarStandIn : ContentProvider() {
    /** The rows of each table, by the table's name (the last segment of its URI). */
    val tables = HashMap<String, MutableList<ContentValues>>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val rows = tables.getOrPut(uri.lastPathSegment!!) { mutableListOf() }
        val id = rows.size + 1L
        rows.add(ContentValues(values).apply { put("_id", id) })
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val rows = tables[uri.lastPathSegment].orEmpty()
        val columns = projection ?: rows.firstOrNull()?.keySet()?.toTypedArray() ?: arrayOf("_id")
        return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row.get(it) }) } }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null
}
