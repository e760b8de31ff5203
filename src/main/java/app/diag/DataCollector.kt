package app.diag

/** The network-diagnostics SDK's service locator, as far as the app reaches it. */
interface DataCollector {
    /** Starts the measurement tasks that a trigger calls for. */
    fun interface TriggerDispatcher {
        fun dispatch(trigger: TaskTriggerType)
    }

    fun triggerDispatcher(): TriggerDispatcher
}
