package tasks

import app.diag.TaskTriggerType

/** Finds a trigger type by its stored name. */
object TriggerTypeLookup {
    /** The type named [name], or null for a name no type has. */
    @JvmStatic
    fun fromName(name: String): TaskTriggerType? = TaskTriggerType.values().firstOrNull { it.name == name }
}
