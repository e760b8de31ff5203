package datastore

import android.database.Cursor

/** A table of the diagnostics SDK's database, and how one of its rows becomes an object. */
interface DatabaseTable {
    fun tableName(): String

    fun fromCursor(cursor: Cursor): Any?
}
