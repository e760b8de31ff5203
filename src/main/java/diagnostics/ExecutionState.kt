package diagnostics

/** What a scheduled task does when its time comes. */
enum class ExecutionState {
    /** Run now, after any cross-task delay. */
    EXECUTE_IMMEDIATELY,

    /** Run now, whatever the cross-task delays. */
    EXECUTE_IMMEDIATELY_IGNORE_DELAY,

    /** Don't run. */
    DO_NOTHING,
}
