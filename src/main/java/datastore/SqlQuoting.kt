package datastore

import android.database.DatabaseUtils

/** SQL literals for the values of an IN clause. */
object SqlQuoting {
    /** A value as a quoted SQL string literal, quotes inside it escaped. */
    @JvmField
    val QUOTE: (Any?) -> CharSequence = { DatabaseUtils.sqlEscapeString(it.toString()) }
}
