package app.features

import app.diag.ConfigHashHolder

/** Turns the diagnostics SDK's features on and off by its config. */
interface FeatureManager {
    /** Refreshes the enabled features from a newly received [config]. */
    fun handleRefresh(config: ConfigHashHolder)
}
