// Stand-in for In-App Messaging's contextual trigger handling (the SDK is not served here).
package app.dispatch6

/** Keeps the analytics events that can trigger a message in [triggerSink]. */
class ContextualTriggerManager(val triggerSink: TriggerSink) {
    fun interface TriggerSink {
        fun updateTriggers(events: Set<String>)
    }
}
