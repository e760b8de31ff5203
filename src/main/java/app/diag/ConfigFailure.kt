package app.diag

/**
 * A config that could not be parsed, and why.
 */
class ConfigFailure(@JvmField val exception: Exception) : ConfigResult(3)
