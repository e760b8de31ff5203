package app.diag

/**
 * Why a task is being scheduled.
 */
enum class ScheduleReason {
    SCHEDULE_PRECONFIGURED_TASK_TRIGGER,
}
