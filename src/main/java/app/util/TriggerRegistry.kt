package app.util

/** The owner of the children that [app.tasks.ChildFactory] makes. */
class TriggerRegistry
