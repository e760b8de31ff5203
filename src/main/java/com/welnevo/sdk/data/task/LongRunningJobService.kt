package com.welnevo.sdk.data.task

import android.app.job.JobParameters
import android.app.job.JobService

/**
 * The job that the diagnostics SDK's job-scheduler execution pipeline schedules for a task: its
 * transient extras carry the task's pipeline data, which it hands to the SDK's task executor
 * ([TaskSdkService.execute]) as [JobSchedulerTaskExecutorService] does.
 */
class LongRunningJobService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        TaskSdkService.execute(this, params.transientExtras)
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean = false
}
