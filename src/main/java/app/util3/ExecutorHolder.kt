package app.util3

/**
 * The process-wide holder that the application keeps as its games repository.
 */
class ExecutorHolder private constructor() {
    companion object {
        @JvmStatic
        val instance: ExecutorHolder by lazy { ExecutorHolder() }
    }
}
