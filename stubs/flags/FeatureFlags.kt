/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * Firebase Crashlytics' feature flags of its settings (not served here).
 */
package flags

/** Stand-in for the feature flags. */
class FeatureFlags(collectReports: Boolean, collectAnrs: Boolean, collectBuildIds: Boolean) {
    init {
        throw UnsupportedOperationException("Firebase Crashlytics internal: not reachable from the app")
    }
}
