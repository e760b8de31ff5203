package com.welnevo.sdk.data.task

import android.app.job.JobParameters
import android.app.job.JobService

/**
 * The diagnostics SDK's task executor on devices with JobScheduler: runs the task that the job's
 * transient extras name, as [TaskSdkService] does.
 */
class JobSchedulerTaskExecutorService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        TaskSdkService.execute(this, params.transientExtras)
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean = false

    companion object {
        @JvmField
        val b = "JobSchedulerTaskExecutorService"
    }
}
