package app.dashsource

/** The DASH source whose manifest is processed once the time offset is known (or given up). */
interface DashMediaPeriod {
    /** Processes the loaded manifest; [scheduleRefresh] plans its next reload. */
    fun processManifest(scheduleRefresh: Boolean)
}
