package app.diag

import app.config.ConfigRepository
import app.store.ConfigSharedPrefs
import diagnostics.TriggerFactory

/** Hands the diagnostics SDK's config and task code the stores, mappers and factories they use. */
interface ServiceLocator {
    /** The store that parses and keeps the SDK's config. */
    fun configRepository(): ConfigRepository

    /** The SDK's key-value store. */
    fun preferences(): KeyValueRepository

    /** Where the SDK's errors are reported. */
    fun errorReporter(): ErrorReporter

    /** The config store: its source, and the current [ConfigHashHolder] as its secondary. */
    fun configState(): ConfigSharedPrefs

    /** Turns a configured task item into its scheduled task. */
    fun taskMapper(): ConfigEndpoints

    /** Makes the triggers of the given trigger types. */
    fun triggerFactory(): TriggerFactory
}
