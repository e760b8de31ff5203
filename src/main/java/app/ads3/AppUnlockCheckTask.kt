package app.ads3

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the stored unlock state off the main thread and records it with the crash reports.
 */
class AppUnlockCheckTask(private val app: RadioApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseCrashlytics.getInstance().setCustomKey("app_unlocked", app.appUnlockRepository.isUnlocked().toString())
    }
}
