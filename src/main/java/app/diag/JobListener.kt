package app.diag

/**
 * Hears how a [BaseJob] ends: results as they come, then its end, finished or failed. Each call
 * names the job's type.
 */
interface JobListener {
    fun onResult(jobType: String, result: Any?)

    fun onFinished(jobType: String, result: Any?)

    fun onError(jobType: String, message: String)
}

/** [JobListener.onFinished], as video jobs call it. */
fun JobListener.onJobFinished(jobType: String, result: Any?) = onFinished(jobType, result)

/** [JobListener.onError], as video jobs call it. */
fun JobListener.onJobError(jobType: String, message: String) = onError(jobType, message)
