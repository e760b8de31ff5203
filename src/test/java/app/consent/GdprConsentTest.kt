package app.consent

import android.app.Activity
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import ads.manager.AdManager
import app.ads3.CmpConsentListener
import app.diag.SdkHolder
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.tordato.countryradios.screens.splash.SplashActivity
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import standin.api.ApiStandIn
import start.HostedApplication

/**
 * Job 2, the GDPR path: where consent is required, the splash's consent request shows the consent
 * form over the splash, and the user's answer (here: every purpose refused) reaches the app: the
 * consent is obtained and ads may load, the CMP listener reports the refusal, and the diagnostics
 * SDK is told to withdraw its consent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class GdprConsentTest {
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

    @After
    fun noForm() = UserMessagingPlatform.giveForm(null)

    private fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun consentJobs(scheduler: JobScheduler) =
        scheduler.allPendingJobs.filter { it.transientExtras.getString("EXECUTION_TYPE") == "SET_CONSENT" }

    @Test
    fun theSplashShowsTheFormAndTheRefusalReachesTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // The SDK's locator lives as long as the process; Robolectric gives each test its own application.
        SdkHolder.instance.application = app
        // Where GDPR applies, the consent platform says so.
        prefs.edit().putInt("IABTCF_gdprApplies", 1).commit()
        var shownOn: Activity? = null
        var answer: ConsentForm.OnConsentFormDismissedListener? = null
        UserMessagingPlatform.giveForm { activity, listener -> shownOn = activity; answer = listener }

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        val manager = ConsentManager.instance
        // The form shows; the start goes on until the CMP listener waits for the answer, which
        // the start's own diagnostics consent (none yet: withdrawn) has been handed on before.
        idleUntil {
            answer != null && consentJobs(scheduler).isNotEmpty() &&
                manager.consentListeners.any { it is CmpConsentListener && it.kind == 0 }
        }
        assertSame(splash.get(), shownOn)
        assertTrue("ads wait for the answer", AdManager.needsConsent)
        scheduler.cancelAll()

        // The user refuses every purpose; the form stores the TCF answers, then closes.
        prefs.edit().putString("IABTCF_TCString", "CPrefused").putString("IABTCF_PurposeConsents", "00000000000")
            .putString("IABTCF_PurposeLegitimateInterests", "00000000000").putString("IABTCF_VendorConsents", "0").commit()
        ShadowLog.clear()
        answer!!.onConsentFormDismissed(null)
        idleUntil { consentJobs(scheduler).isNotEmpty() }

        assertTrue(manager.hasConsent())
        assertFalse("ads may load", AdManager.needsConsent)
        assertTrue(prefs.contains("CMP_CONSENT_LAST_ANSWER_TIMESTAMP"))
        val analytics = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(analytics.toString(), "User property GDPR_POPUP_RESULT = REJECTED" in analytics)
        assertEquals(false, consentJobs(scheduler).single().transientExtras.getBoolean("CONSENT_GIVEN", true))
    }
}
