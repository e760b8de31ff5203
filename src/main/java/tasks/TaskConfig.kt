package tasks

/** A task's own settings, stored as the text that the service locator's config mapper makes. */
class TaskConfig
