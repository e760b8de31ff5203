// Stand-in for Firebase Remote Config (not served here): the config activation.
package app.remote

import java.util.concurrent.Executor

/** Activates fetched configs into [activatedCache], on [executor]. */
class ConfigController(val activatedCache: ConfigCache, val executor: Executor)
