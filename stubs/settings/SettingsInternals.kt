/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * Firebase Crashlytics' settings (not served here): their parser, the settings and the session
 * settings.
 */
package settings

import flags.FeatureFlags
import org.json.JSONObject
import telemetry.TelemetryMapper

private fun crashlyticsInternal(): Nothing =
    throw UnsupportedOperationException("Firebase Crashlytics internal: not reachable from the app")

/** Stand-in for the settings parser. */
interface SettingsParser {
    fun parseSettings(provider: TelemetryMapper, jsonObject: JSONObject): AppSettings
}

/** Stand-in for the session settings. */
class SessionSettings(maxCustomExceptionEvents: Int) {
    init {
        crashlyticsInternal()
    }
}

/** Stand-in for the settings. */
class AppSettings(
    expiresAtMillis: Long,
    sessionSettings: SessionSettings,
    featureFlags: FeatureFlags,
    onDemandUploadRatePerMinute: Double,
    onDemandBackoffBase: Double,
    onDemandBackoffStepDurationSeconds: Int,
) {
    init {
        crashlyticsInternal()
    }
}
