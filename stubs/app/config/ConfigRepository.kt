// Compile-time stand-in for the diagnostics SDK's config repository that
// billing/DataReasonCodes.kt's service-state case (never constructed by the app) reads, and that
// app/diag/BackConfigInitialiser.kt (never constructed by the app) parses and maps the SDK's
// config with.
package app.config

import app.diag.ConfigResult

class ConfigRepository {
    val config: Any?
        get() = throw UnsupportedOperationException("not reachable from the app")

    val configMapper: Any?
        get() = throw UnsupportedOperationException("not reachable from the app")

    val backConfigMapper: Any?
        get() = throw UnsupportedOperationException("not reachable from the app")

    fun parseConfig(configJson: String): ConfigResult =
        throw UnsupportedOperationException("not reachable from the app")
}
