// Compile-time stand-ins for Room's InvalidationTracker (its fields are internal) and its observer
// wrapper, under the names app/dispatch5/TaskRunnable.kt's default kind and queryInvalidatedTables
// use;
// the app never constructs app/dispatch5/TaskRunnable.kt, whose cases copy library internals:
// nothing here runs.
package invalidation

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import sqlite.SimpleQuery

/** Stand-in for the tracker. */
class InvalidationTracker private constructor() {
    val database: Database get() = unreachable()
    val cleanupStatement: SupportSQLiteStatement? get() = unreachable()
    val pendingRefresh: AtomicBoolean get() = unreachable()
    val observerMap: Iterable<Any?> get() = unreachable()

    fun canRefresh(): Boolean = unreachable()

    /** Stand-in for the tracked database. */
    class Database private constructor() {
        val readWriteLock: ReentrantReadWriteLock get() = unreachable()

        fun query(query: SimpleQuery, signal: Any?): Cursor = unreachable()

        fun getOpenHelper(): OpenHelper = unreachable()
    }

    /** Stand-in for the database's open helper. */
    class OpenHelper private constructor() {
        fun getWritableDatabase(): SupportSQLiteDatabase = unreachable()
    }
}

/** Stand-in for an observer and the tables it follows. */
class ObserverWrapper private constructor() {
    fun notifyTables(tables: Set<Int>): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Room internal: not reachable from the app")
