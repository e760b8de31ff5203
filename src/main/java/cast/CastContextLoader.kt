package cast

/**
 * Sets up the cast context, retrying until it is [ready] or the loader is [stopped].
 */
interface CastContextLoader {
    /** True once the cast context is set up. */
    var ready: Boolean

    /** True once the loader was stopped; the set-up is not retried any more. */
    val stopped: Boolean
}
