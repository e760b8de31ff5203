package app.json

/** A per-thread flag that a run on each thread sets for itself. */
class ThreadLocalHolder {
    @JvmField
    val threadLocal = ThreadLocal<Boolean>()
}
