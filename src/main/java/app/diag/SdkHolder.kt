package app.diag

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build

/**
 * The network-diagnostics SDK's service locator: one instance, reached as [instance], [database]
 * or [dataCollector]. It holds the application, tells whether jobs go through JobScheduler, and
 * keeps the SDK's own state (consent, initialisation) in its preferences.
 */
class SdkHolder private constructor() {
    /** Set once by the first caller that has the application; later callers keep it. */
    var application: Application? = null

    /** Set when JobScheduler refused a job; from then on the task service is started instead. */
    @Volatile
    private var scheduleFailed = false

    /** Set by [prepare], before any task is handed to the SDK. */
    @Volatile
    var prepared = false
        private set

    /** Readies the locator for a task. */
    fun prepare() {
        prepared = true
    }

    fun appContext(): Context = application!!.applicationContext

    /** The SDK's own preferences. */
    fun preferences() = appContext().getSharedPreferences("de-prefs-filename", Context.MODE_PRIVATE)

    fun getJobScheduler(): JobScheduler =
        appContext().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    /** JobScheduler refused a job: later tasks go to the task service. */
    fun onScheduleFailed() {
        scheduleFailed = true
    }

    fun config(): Config = Config()

    fun deviceInfo(): Device = Device()

    /** The SDK's clock: the wall-clock time its schedules are set in. */
    fun provideClock(): Clock = Clock()

    /** How the SDK hands its tasks on. */
    inner class Config {
        fun useJobScheduler(): Boolean = !scheduleFailed && deviceInfo().supportsJobScheduler()
    }

    /** What this device offers the SDK. */
    inner class Device {
        fun supportsJobScheduler(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    /** The wall clock. */
    inner class Clock {
        fun currentTimeMillis(): Long = System.currentTimeMillis()
    }

    companion object {
        @JvmStatic
        val instance = SdkHolder()

        /** The same as [instance], under the name the SDK's execution pipelines use. */
        @JvmField
        val INSTANCE = instance

        @JvmStatic
        val database: SdkHolder get() = instance

        @JvmStatic
        val dataCollector: SdkHolder get() = instance
    }
}
