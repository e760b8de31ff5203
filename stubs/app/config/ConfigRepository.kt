// The diagnostics SDK's config repository, as billing/DataReasonCodes.kt's service-state case
// (never constructed by the app) reads it and app/diag/BackConfigInitialiser.kt parses and maps the
// SDK's config with; app/diag/SdkServiceLocator.kt implements it.
package app.config

import app.diag.ConfigResult

interface ConfigRepository {
    /** The current config. */
    val config: Any?

    /** Maps the SDK settings to the JSON that is stored. */
    val configMapper: Any?

    /** Maps the back config (its task settings and task items) to the JSON that is stored. */
    val backConfigMapper: Any?

    /** Parses a config as the server sends it: a [app.diag.ConfigSuccess] or a [app.diag.ConfigFailure]. */
    fun parseConfig(configJson: String): ConfigResult
}
