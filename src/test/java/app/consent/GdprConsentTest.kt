package app.consent

import android.app.Activity
import android.app.job.JobScheduler
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import ads.manager.AdManager
import app.ads3.CmpConsentListener
import app.diag.SdkHolder
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.preferences.PreferencesFragment
import com.tordato.countryradios.screens.preferences.SettingsDialogActivity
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
 * SDK is told to withdraw its consent. The settings' privacy entry shows the form again.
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

    /** The form's callers: the activity it was last shown on and its dismissal listener. */
    private var shownOn: Activity? = null
    private var answer: ConsentForm.OnConsentFormDismissedListener? = null

    /** The user answers the form: it stores the TCF purpose answers (all [purposes] '1' or '0'), then closes. */
    private fun answerForm(purposes: Char) {
        val all = purposes.toString().repeat(11)
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("IABTCF_TCString", "CPanswer").putString("IABTCF_PurposeConsents", all)
            .putString("IABTCF_PurposeLegitimateInterests", all).putString("IABTCF_VendorConsents", "0").commit()
        val listener = answer!!
        answer = null
        listener.onConsentFormDismissed(null)
    }

    /**
     * Starts the app where GDPR applies and consent is required; returns once the start's form
     * shows and the CMP listener waits for its answer, the start's own diagnostics consent (none
     * yet: withdrawn) handed on before.
     */
    private fun startWithTheForm(scheduler: JobScheduler): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The SDK's locator lives as long as the process; Robolectric gives each test its own application.
        SdkHolder.instance.application = app
        // Where GDPR applies, the consent platform says so.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("IABTCF_gdprApplies", 1).commit()
        UserMessagingPlatform.giveForm { activity, listener -> shownOn = activity; answer = listener }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        idleUntil {
            answer != null && consentJobs(scheduler).isNotEmpty() &&
                // Copied first, as the app reads it: the app's start adds to it from other threads.
                ConsentManager.instance.consentListeners.toList().any { it is CmpConsentListener && it.kind == 0 }
        }
        return splash
    }

    @Test
    fun theSplashShowsTheFormAndTheRefusalReachesTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val splash = startWithTheForm(scheduler)
        assertSame(splash, shownOn)
        assertTrue("ads wait for the answer", AdManager.needsConsent)
        scheduler.cancelAll()

        ShadowLog.clear()
        answerForm('0')
        idleUntil { consentJobs(scheduler).isNotEmpty() }

        assertTrue(ConsentManager.instance.hasConsent())
        assertFalse("ads may load", AdManager.needsConsent)
        assertTrue(prefs.contains("CMP_CONSENT_LAST_ANSWER_TIMESTAMP"))
        val analytics = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(analytics.toString(), "User property GDPR_POPUP_RESULT = REJECTED" in analytics)
        assertEquals(false, consentJobs(scheduler).single().transientExtras.getBoolean("CONSENT_GIVEN", true))
    }

    /** The settings' privacy entry shows the form again; the CMP listener reports a changed answer as a repeated one. */
    @Test
    fun settingsShowTheFormAgainAndItsAnswerIsARepeatedOne() {
        val app = RuntimeEnvironment.getApplication()
        startWithTheForm(app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
        answerForm('1')
        idleUntil { ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "User property GDPR_POPUP_RESULT = CONSENTED" } }

        // Android starts the media browser service the screen binds to; Robolectric is told its binder.
        val media = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaService2::class.java),
            media.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(app, MediaService2::class.java)))
        val settings = Robolectric.buildActivity(SettingsDialogActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.activity_main_content) as PreferencesFragment
        fragment.onPreferenceTreeClick(fragment.findPreference<Preference>(app.getString(R.string.pref_key_privacy))!!)
        idleUntil { answer != null }
        assertSame(settings, shownOn)

        ShadowLog.clear()
        answerForm('0')
        idleUntil { ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("Event CMP_CONSENT_REJECTED_REPOPUP") } }
        val analytics = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(analytics.toString(), analytics.any { it.startsWith("Event CMP_CONSENT_REJECTED_REPOPUP") })
    }
}
