package app.diag

/**
 * The diagnostics SDK's stored settings, as [TelephonyReader] holds them for its callers.
 */
interface SettingsStore
