// Stand-in for Firebase Remote Config (not served here): a config cache.
package app.remote

import app.threading.ConfigContainer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Keeps one config in memory. */
class ConfigCache {
    @Volatile
    var container: ConfigContainer? = null
        private set

    /** Keeps [config]; the task gives it back. */
    fun put(config: ConfigContainer): Task<ConfigContainer> {
        container = config
        return Tasks.forResult(config)
    }
}
