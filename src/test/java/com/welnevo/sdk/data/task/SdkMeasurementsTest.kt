package com.welnevo.sdk.data.task

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.preference.PreferenceManager
import app.diag.SdkHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import start.AppRun
import start.HostedApplication

/**
 * Job 25: with the remote switch on, the app's start starts the diagnostics SDK. With consent given,
 * it hands the SDK its tasks: their job applies the back config, which schedules a job per task;
 * those jobs run a download from the test file, the video test and the telephony reader, and store
 * their results. With consent refused nothing is scheduled or measured.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class SdkMeasurementsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() {
            AppRun.startApi()
        }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val scheduler get() = app.getSystemService(JobScheduler::class.java)
    private val sdkPrefs get() = app.getSharedPreferences("de-prefs-filename", Context.MODE_PRIVATE)

    /**
     * Starts the app as a user who answered the consent form on an earlier start (every purpose
     * [answer], '1' or '0', as the CMP stores it); Remote Config holds the values an earlier start fetched.
     */
    private fun launch(answer: Char) {
        // The SDK's locator lives as long as the process; Robolectric gives each test its own application.
        SdkHolder.instance.application = app
        val purposes = answer.toString().repeat(11)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("IABTCF_TCString", "CPanswer")
            .putString("IABTCF_PurposeConsents", purposes).putString("IABTCF_PurposeLegitimateInterests", purposes).commit()
        val fetch = FirebaseRemoteConfig.getInstance().fetchAndActivate()
        while (!fetch.isComplete) Thread.sleep(20)
        AppRun.launch(sync = false)
    }

    private fun pending(service: Class<*>) = scheduler.allPendingJobs.filter { it.service.className == service.name }

    /** Runs each pending job of [service] once, as JobScheduler does. */
    private fun runJobs(service: Class<out JobService>) {
        for (job in pending(service)) {
            scheduler.cancel(job.id)
            Robolectric.buildService(service).create().get().onStartJob(jobParameters(job.id, job.transientExtras))
        }
    }

    /** JobParameters as the system hands them to a JobService (its constructor is hidden). */
    private fun jobParameters(id: Int, transientExtras: Bundle): JobParameters {
        val ctor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        ctor.isAccessible = true
        val args = ctor.parameterTypes.map { t ->
            when (t) {
                Bundle::class.java -> transientExtras
                Int::class.javaPrimitiveType -> id
                Boolean::class.javaPrimitiveType -> false
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        }.toTypedArray()
        return ctor.newInstance(*args) as JobParameters
    }

    /** The stored task results: each task's result text by task name. */
    private fun results(): Map<String, String> {
        val stored = JSONArray(sdkPrefs.getString("task_results", "[]"))
        return (0 until stored.length()).map { stored.getJSONObject(it) }.associate { it.getString("task_name") to it.getString("result") }
    }

    @Test
    fun withConsentTheSdkTasksAreScheduledAndTheirMeasurementsStored() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperator("00101")
        launch('1')
        assertTrue("no task initialisation", AppRun.idleUntil(5_000) {
            pending(JobSchedulerTaskExecutorService::class.java).any { it.transientExtras.getString("EXECUTION_TYPE") == "INITIALISE_TASKS" }
        })
        runJobs(JobSchedulerTaskExecutorService::class.java)
        val tasks = pending(LongRunningJobService::class.java).map { it.transientExtras.getString("TASK_NAME") }
        assertEquals(setOf("DOWNLOAD", "VIDEO", "CELL"), tasks.toSet())

        runJobs(LongRunningJobService::class.java)
        assertTrue("results: ${results().keys}", AppRun.idleUntil(60_000) { results().size == 3 })
        val download = JSONObject(results()["DOWNLOAD"]!!)
        assertTrue(download.toString(), download.getLong("bytes") >= 2_000_000 && download.getString("server").startsWith(AppRun.api.baseUrl()))
        val video = results()["VIDEO"]!!
        assertTrue(video, "finalState=FINISHED" in video && "resource=${AppRun.api.baseUrl()}" in video && "bytesLoaded=0," !in video)
        assertEquals("00101", JSONObject(results()["CELL"]!!).getString("sim_operator"))
    }

    @Test
    fun withConsentRefusedNothingIsMeasured() {
        launch('0')
        assertTrue(AppRun.idleUntil(5_000) { ShadowLog.getLogsForTag("OsSdkApi").any { it.msg == "Consent has not been given." } })
        runJobs(JobSchedulerTaskExecutorService::class.java)
        assertEquals(emptyList<String>(), pending(LongRunningJobService::class.java).map { it.transientExtras.getString("TASK_NAME") })
        assertEquals(emptyMap<String, String>(), results())
    }
}
