package app.diag

/**
 * Why the measurement tasks are dispatched.
 */
enum class TaskTriggerType { RESCHEDULE_TASK_COMMAND_TRIGGER }
