/*
 * Gives the report jobs a shared event logger and the default preferences, both created lazily,
 * plus the credentials check each job runs first. Favourites reports run on the IO dispatcher one
 * at a time under a mutex. Zapping counts run synchronously on the caller's thread, without the
 * lock.
 */
package app.facebook.events

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.facebook.appevents.AppEventsLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FacebookEventLogger(
    application: Application,
    private val appId: String,
    private val clientToken: String
) {

    /**
     * Neither lazy is built until its first .value; the shown jobs read them only after
     * hasCredentials passes, so without credentials nothing is created.
     */
    val appEventsLogger: Lazy<AppEventsLogger> = lazy { AppEventsLogger.newLogger(application) }
    val preferences: Lazy<SharedPreferences> = lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    private val favoritesMutex = Mutex()

    fun reportAddedToFavorites() {
        // The lock makes the job's read-flag, log, set-flag sequence serial, so concurrent calls
        // on this instance cannot both see the flag unset; apply updates the in-memory preferences
        // at once, so the next holder sees it.
        GlobalScope.launch(Dispatchers.IO) { favoritesMutex.withLock { ReportAddedToFavoritesJob(this@FacebookEventLogger).run() } }
    }

    fun hasCredentials() = appId.isNotEmpty() && clientToken.isNotEmpty()

    /** Counts a zapping; the fourth one is reported once. */
    fun logZapping() = ReportZappingJob(this).run()
}
