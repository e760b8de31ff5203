package loading

/**
 * What a loader does after a failed load: retry after [retryDelayMs] (types 0 and 1, 1 also
 * resetting the error count) or stop (types 2 and 3, 3 for a fatal error).
 */
class RetryDecision(@JvmField val retryDelayMs: Long, @JvmField val type: Int, @JvmField val resetErrorCount: Boolean) {
    fun isRetry(): Boolean = type == 0 || type == 1
}
