package tasks

import app.diag.TaskTriggerType

/** Hands a stored task the services and factories it is rebuilt with. */
interface ServiceLocator {
    fun configMapper(): Mapper

    fun jobFactory(): JobFactory

    fun triggerFactory(): TriggerFactory

    fun dateTimeRepository(): Any?

    fun jobResultsStore(): Any?

    fun deviceSdk(): Any?

    fun taskSchedulerApi(): Any?

    fun taskStatsStore(): Any?

    fun networkStateRepository(): Any?

    fun executionRecorder(): Any?

    fun crashReporter(): Any?

    fun taskCallbacks(): Any?

    /** Makes the job named [name] for the task [taskName], or null for an unknown name. */
    fun interface JobFactory {
        fun create(name: String, taskName: String): Any?
    }

    /** Makes a trigger of [type], or null when there is none. */
    fun interface TriggerFactory {
        fun create(type: TaskTriggerType): Any?
    }
}
