package app.db

import android.content.Context
import app.rx.ResumeNextObserver
import app.rx.SqliteOpenHelper
import app.rx.SqliteOpenHelperFactory
import app.ui.callbacks.DatabaseCallback

class NoBackupOpenHelperFactory(
    private val appContext: Context
) : SqliteOpenHelperFactory {

    override fun create(configuration: ResumeNextObserver): SqliteOpenHelper {
        // A null or empty name is rejected with IllegalArgumentException, so a no-backup helper is
        // only ever built for a named database file.
        return if (configuration.resumeFunction == null || configuration.resumeFunction!!.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        } else {
            NoBackupSqliteOpenHelper(
                appContext,
                configuration.resumeFunction!!,
                configuration.disposables as DatabaseCallback,
                true,
                true
            )
        }
    }
}
