package config

/** Keeps the diagnostics SDK's current [config]. */
interface ConfigRepository {
    val config: Any?
}
