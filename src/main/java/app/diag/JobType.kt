package app.diag

/**
 * The kinds of job a scheduled task runs; a job reports under its type's name.
 */
enum class JobType {
    UPDATE_CONFIG,
    FRESH_LOCATION_OR_WIFI_IP,
    SCHEDULER_INFO,
    VIDEO,
}
