package settings

import android.app.Application
import android.app.backup.BackupManager
import app.analytics2.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope

/**
 * Tells the backup service that the preferences written during start changed, so they are
 * backed up.
 */
class AutoBackupPrefsTask(
    private val application: Application,
    private val analyticsTracker: AnalyticsTracker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BackupManager(application).dataChanged()
    }
}
