package app.diag

/** What a job runs under: the SDK's configuration. */
class JobEnvironment(@JvmField val config: SdkConfig)

/** The settings a task's job runs with: the measurements' configuration. */
class TaskSettings(@JvmField val measurementConfig: SdkConfig)
