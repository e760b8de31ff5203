package app.diag

import kotlin.random.Random

/**
 * A job that a scheduled task runs: it keeps the task it runs for, its state and the listener that
 * hears how it ends. A job starts through [start2] (or [run]), and ends with state 4 (finished) or
 * 5 (failed), or by [onStop].
 */
abstract class BaseJob(@JvmField val environment: Any) {
    @JvmField
    var taskId: Long = -1L

    @JvmField
    var taskName: String = ""

    @JvmField
    var dataEndpoint: String = ""

    @JvmField
    var isManualExecution: Boolean = false

    /** 0 new, 1 running, 3 stopped, 4 finished, 5 failed. */
    @JvmField
    var state: Int = 0

    @JvmField
    var listener: JobListener? = null

    /** The same listener, as video jobs name it. */
    val jobListener: JobListener? get() = listener

    /** The name the job reports its results under. */
    abstract fun getJobType(): String

    /** Starts the job for the task [taskId] named [taskName]; subclasses do the work after this. */
    open fun start2(taskName: String, dataEndpoint: String, taskId: Long, isManualExecution: Boolean) {
        this.taskName = taskName
        this.dataEndpoint = dataEndpoint
        this.taskId = taskId
        this.isManualExecution = isManualExecution
        state = 1
    }

    /** As [start2]. */
    open fun run(taskName: String, dataEndpoint: String, taskId: Long, downUp: Boolean) {
        start2(taskName, dataEndpoint, taskId, downUp)
    }

    /** Stops the job for the task [taskId] named [taskName]. */
    open fun onStop(taskId: Long, taskName: String) {
        this.taskId = taskId
        this.taskName = taskName
        state = 3
    }

    fun currentTaskName(): String = taskName

    /** The SDK configuration the job runs under: its [JobEnvironment]'s, else the default one. */
    fun config(): SdkConfig = (environment as? JobEnvironment)?.config ?: BundleUtils.defaultConfig()

    /** The settings of the task the job runs for. */
    fun taskSettings(): TaskSettings = TaskSettings(config())

    /** A fresh positive id for a result. */
    fun resultId(): Long = Math.abs(Random.nextLong())

    /** The name a result is filed under: the job's type. */
    fun resultName(): String = getJobType()
}
