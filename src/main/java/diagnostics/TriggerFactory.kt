package diagnostics

import app.diag.Trigger

/** Makes the triggers of the diagnostics SDK's trigger types. */
interface TriggerFactory {
    /** The triggers of [triggerTypes], in their order. */
    fun createTriggers(triggerTypes: List<String>): List<Trigger>
}
