package errors

/**
 * The kinds of error that the ad SDK's event dispatcher reports.
 */
enum class ErrorCategory { ONE_DT_GENERAL_ERROR }
