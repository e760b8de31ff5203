// Compile-time stand-ins for a logging SDK's remote settings that billing/RadioRepository.kt's
// settings mapper cases copy (the settings, their defaults and the SDK's log). The app never
// constructs those cases: nothing here runs.
package mlvis

class MlvisConfig(
    val hardFileSizeLimitBytes: Int,
    val reportName: String,
    val logLevelWriteThreshold: String,
    val exportUrl: String,
    val isEnabled: Boolean,
    val contextMaximumCount: Int
)

class MlvisDefaults

object MlvisLog {
    fun error(tag: String, error: Throwable) {
        throw UnsupportedOperationException("SDK internal: not reachable from the app")
    }
}
