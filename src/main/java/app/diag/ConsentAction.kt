package app.diag

/**
 * What a scheduled SDK job runs (its "EXECUTION_TYPE"); each has its own job id offset, so jobs of
 * different types don't replace each other.
 */
enum class ConsentAction(private val idOffset: Int) {
    SET_CONSENT(0),
    INITIALISE_TASKS(1),

    /** Runs one scheduled task's measurement (see [SdkServiceLocator]). */
    EXECUTE_TASK(2);

    fun getIdOffset(): Int = idOffset
}
