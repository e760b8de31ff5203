/*
 * Opens SQLite databases through the framework factory, keeping each database file in the
 * no-backup directory along with the configuration's name and callback.
 */
package app.db

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class NoBackupOpenHelperFactory(
    val appContext: Context
) : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // An unnamed (in-memory) or empty-named configuration is refused, since a no-backup file
        // needs a name; for named ones appContext replaces the configuration's own context.
        return if (configuration.name == null || configuration.name!!.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        } else {
            // The same configuration, kept in the no-backup directory and allowed to lose data
            // when it cannot be recovered.
            FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration(
                appContext,
                configuration.name!!,
                configuration.callback,
                true,
                true
            ))
        }
    }
}
