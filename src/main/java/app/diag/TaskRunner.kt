package app.diag

/**
 * Runs the diagnostics SDK's background work; [TelephonyReader] holds one for its callers.
 */
interface TaskRunner
