package retry

/** The wait before a retry. */
object RetryMath {
    /** (count - [offset]) steps of [stepMs], at most [maxMs]: e.g. the third error of (1, 1000, 5000) waits 2000. */
    @JvmStatic
    fun delayFor(count: Int, offset: Int, stepMs: Int, maxMs: Int): Int = minOf((count - offset) * stepMs, maxMs)
}
