// Stand-in for Google's datatransport runtime (not served here): the SQLite event store.
package app.transport

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Base64
import app.encoding.PayloadEncoding
import app.events.Destination
import app.priority.PriorityCodes
import app.reporting.DropReason
import java.util.function.Supplier

/**
 * Stores events in the database of [helper], whose tables transport_contexts, events,
 * event_payloads, event_metadata, log_event_dropped and global_log_event_state it uses.
 */
class GoogleConsentManager(
    private val helper: SQLiteOpenHelper,
    val clock: Clock,
    val config: StoreConfig,
    val namespaceProvider: Supplier<String>,
) {
    /** Gives the time in milliseconds. */
    fun interface Clock {
        fun time(): Long
    }

    fun database(): SQLiteDatabase = helper.writableDatabase

    /** Runs [function] on the database in one transaction and gives its answer. */
    fun inTransaction(function: StoreFunction): Any? {
        val db = database()
        db.beginTransaction()
        try {
            val result = function.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /** Counts [count] events of [logSource] dropped for [reason]. */
    fun recordDropped(count: Long, reason: DropReason, logSource: String) {
        inTransaction(object : StoreFunction {
            override fun apply(input: Any?): Any? {
                val db = input as SQLiteDatabase
                val args = arrayOf(logSource, reason.ordinal.toString())
                val found = readCursor(
                    db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args),
                ) { it.count > 0 } as Boolean
                if (found) {
                    db.execSQL(
                        "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        arrayOf<Any>(count, logSource, reason.ordinal),
                    )
                } else {
                    val values = android.content.ContentValues()
                    values.put("log_source", logSource)
                    values.put("reason", reason.ordinal)
                    values.put("events_dropped_count", count)
                    db.insert("log_event_dropped", null, values)
                }
                return null
            }
        })
    }

    companion object {
        @JvmField
        val DEFAULT_ENCODING = PayloadEncoding("proto")

        /** The row id of [destination] in transport_contexts, or null when it has none. */
        @JvmStatic
        fun findContextId(db: SQLiteDatabase, destination: Destination): Long? {
            val selection = StringBuilder("backend_name = ? and priority = ?")
            val args = arrayListOf(destination.backendName, PriorityCodes.toValue(destination.priority).toString())
            val extras = destination.extras
            if (extras != null) {
                selection.append(" and extras = ?")
                args.add(Base64.encodeToString(extras, Base64.DEFAULT))
            } else {
                selection.append(" and extras is null")
            }
            val cursor = db.query(
                "transport_contexts", arrayOf("_id"), selection.toString(), args.toTypedArray(), null, null, null,
            )
            return readCursor(cursor) { if (it.moveToNext()) it.getLong(0) else null } as Long?
        }

        /** [read]'s answer on [cursor], which is closed afterwards. */
        @JvmStatic
        fun readCursor(cursor: Cursor, read: (Cursor) -> Any?): Any? {
            try {
                return read(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}
