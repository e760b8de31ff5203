package app.startup

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicLong

/**
 * Marks the process start for the application's setup; [initialize] records the start time once.
 */
class StartupInitializer private constructor() {

    private val startedAt = AtomicLong(0L)

    /** Elapsed realtime of the first [initialize], 0 before it. */
    val startTimeMs: Long get() = startedAt.get()

    /**
     * Later calls keep the first start time.
     */
    fun initialize() {
        startedAt.compareAndSet(0L, SystemClock.elapsedRealtime())
    }

    companion object {
        private val shared by lazy { StartupInitializer() }

        @JvmStatic
        fun getInstance(): StartupInitializer = shared
    }
}
