package app.diag

import org.json.JSONObject

/** Keeps the triggers registered for the SDK's tasks and cross-task delays. */
class TriggerRegistry(@JvmField val serviceLocator: ServiceLocator) {
    private val lock = Any()
    private val triggers = ArrayList<Trigger>()

    /** Held while triggers are registered. */
    fun lock(): Any = lock

    /** Drops every registered trigger. */
    fun reset() {
        synchronized(lock) { triggers.clear() }
    }

    /** The JSON of a configured task item, as the config store keeps it. */
    fun taskItemToJson(item: TaskItemConfig): JSONObject = JSONObject().put("name", item.name)

    companion object {
        @JvmStatic
        fun registerTriggers(registry: TriggerRegistry, list: List<Trigger>) {
            synchronized(registry.lock) { registry.triggers.addAll(list) }
        }
    }
}
