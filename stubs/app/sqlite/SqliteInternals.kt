// Compile-time stand-ins for androidx.sqlite's framework open helper internals (the no-backup
// aware helper, its delegate open helper and database reference holder) that
// app/wiring/ProviderThunk.kt's kind 28 uses. The app constructs no ProviderThunk of kind 28:
// nothing here runs.
package app.sqlite

import android.content.Context

/** Stand-in for the helper that may move its database to the no-backup directory. */
class NoBackupSqliteOpenHelper private constructor() {
    val context: Context get() = unreachable()
    val name: String? get() = unreachable()
    val useNoBackupDirectory: Boolean get() = unreachable()
    val callback: Any? get() = unreachable()
    val allowDataLossOnRecovery: Boolean get() = unreachable()
    val writeAheadLoggingEnabled: Boolean get() = unreachable()
}

/** Stand-in for the delegate open helper. */
class DatabaseOpenHelper(
    context: Context,
    name: String?,
    dbRef: DatabaseRefHolder,
    callback: Any?,
    allowDataLossOnRecovery: Boolean,
) {
    init {
        unreachable()
    }

    fun setWriteAheadLoggingEnabled(enabled: Boolean): Unit = unreachable()
}

/** Stand-in for the database reference holder. */
class DatabaseRefHolder

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("androidx.sqlite internal: not reachable from the app")
