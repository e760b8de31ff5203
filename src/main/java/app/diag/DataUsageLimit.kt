package app.diag

/**
 * A data usage limit of the diagnostics SDK: at most [kilobytes] in [days] days, applied in the
 * given [appStatusMode].
 */
data class DataUsageLimit(
    val kilobytes: Long,
    val days: Long,
    val appStatusMode: AppStatusMode,
)
