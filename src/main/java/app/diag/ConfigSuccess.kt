package app.diag

/**
 * A parsed config.
 */
class ConfigSuccess(@JvmField val config: ConfigHashHolder) : ConfigResult(2)
