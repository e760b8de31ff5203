// Compile-time stand-in for the diagnostics SDK's config repository that
// billing/DataReasonCodes.kt's service-state case (never constructed by the app) reads.
package app.config

class ConfigRepository {
    val config: Any?
        get() = throw UnsupportedOperationException("not reachable from the app")
}
