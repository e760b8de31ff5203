package app.tasks

/** Holds the task whose background step [LatchRunnable] runs. */
class TaskHolder
