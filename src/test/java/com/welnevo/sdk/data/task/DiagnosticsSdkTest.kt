package com.welnevo.sdk.data.task

import android.app.job.JobParameters
import app.diag.SdkHolder
import app.session.StartupStep
import com.tordato.countryradios.CountryRadiosApplication
import android.app.job.JobScheduler
import android.content.Context
import android.os.Bundle
import android.os.Looper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.ApiStandIn
import start.HostedApplication

/**
 * Job 25: once consent is known at start, the app hands the stored consent answer (none: withdrawn) to the diagnostics
 * SDK as a job for its JobService; the job, run by that service, stores the SDK's consent flag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class DiagnosticsSdkTest {
    companion object {
        private lateinit var api: ApiStandIn

        @JvmStatic
        @BeforeClass
        fun startApi() {
            api = ApiStandIn.start(0)
            System.setProperty("api.base.url", api.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopApi() = api.stop()
    }

    @Test
    fun consentStepSchedulesTheJobThatTheJobServiceStores() {
        val app = RuntimeEnvironment.getApplication()
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // The SDK's locator lives as long as the process; Robolectric gives each test its own application.
        SdkHolder.instance.application = app
        // The start step the app runs once its consent manager has an answer (UMP gives none
        // under Robolectric): it hands the stored answer (none: withdrawn) to the SDK.
        StartupStep(app as CountryRadiosApplication, 4).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val job = scheduler.allPendingJobs.firstOrNull {
            it.service.className == JobSchedulerTaskExecutorService::class.java.name
        }
        assertNotNull("no diagnostics job scheduled", job)
        val extras = job!!.transientExtras
        assertEquals("SET_CONSENT", extras.getString("EXECUTION_TYPE"))

        val prefs = app.getSharedPreferences("de-prefs-filename", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("CONSENT_GIVEN", true).commit()
        val service = Robolectric.buildService(JobSchedulerTaskExecutorService::class.java).create().get()
        service.onStartJob(jobParameters(job.id, extras))
        assertEquals(false, prefs.getBoolean("CONSENT_GIVEN", true))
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
}
