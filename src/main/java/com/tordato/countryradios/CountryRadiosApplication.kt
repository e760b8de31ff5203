/*
 * Sets up logging, crash reporting and performance collection in every process, then does the rest
 * of the startup only in the main process: it runs the base class setup, builds the ads config and
 * launches startup tasks on GlobalScope coroutines. It also registers two activity lifecycle
 * observers. The static instance is set before the main-process check, so every process has it.
 * uiRemoteConfig and appStartupState are assigned only in the main process, so reading them
 * elsewhere throws. Separately, onAnalyticsLtv hands each paid ad value to ReportLtvJob on the IO
 * dispatcher, using the lazily built logger.
 */
package com.tordato.countryradios

import app.ads.configuration.AnalyticsUseCase
import app.ads.configuration.PaidAdValue
import app.media2.Radio
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Build
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import callbacks.ActivityLifecycleListener
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import common.LayoutUtils
import app.ads.AdsConfig
import app.consent.ConsentDialogListener
import app.facebook.events.FacebookEventLogger
import app.facebook.events.FacebookSdkInitializer
import app.facebook.events.ReportLtvJob
import ads.manager.AdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads3.ConsentListener
import app.ads3.RadioApplication
import app.session.AdsConsentInitTask
import app.session.AppForegroundObserver
import app.session.ClearStaleConsentFlag
import app.session.ConsentGateTask
import app.session.FilteringLogTree
import app.session.GeoTruthInitTask
import app.session.StartupStep
import app.session.RadioTopsLoadTask
import app.session.SplashResumeCallbacks
import app.session.TopsMenuCheckTask
import settings.AutoBackupPrefsTask
import state.AppStartupState
import timber.log.Timber
import app.screens.menu.putStringPreference
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

open class CountryRadiosApplication : RadioApplication() {

    override fun onAnalyticsLtv(useCase: AnalyticsUseCase?, value: PaidAdValue) {
        // The check only records a missing currency code to Crashlytics; it does not stop the LTV
        // report below.
        runCatching {
            checkNotNull(value.currencyCode)
        }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }

        // Each block has its own runCatching, so a failure in one is recorded and the other still
        // runs.
        runCatching {
            // A missing key reads as 0 cents; if preferences is null, the !! throws and the
            // failure handler records it.
            val totalLtvInCents = AdManager.adPreferencesDataSource.preferences!!
                .getLong("appgen.ads.analytics_ltv_usd", 0L)
            val ltvTracker = getLtvTracker()
            // The job runs on GlobalScope, tied to no lifecycle, so this method returns before the
            // report finishes.
            GlobalScope.launch(Dispatchers.IO) { ReportLtvJob(ltvTracker, totalLtvInCents).run() }
        }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
    }

    /**
     * The tracker is built on first access, whether from getLtvTracker() or from onAnalyticsLtv.
     */
    private val ltvTrackerLazy: Lazy<FacebookEventLogger> =
        lazy { StartupStep(this, 0).invoke() as FacebookEventLogger }

    /**
     * Reading the value builds the logger by invoking StartupStep with 0 and casting the result;
     * Kotlin's default lazy is synchronized, so callers on the main and IO threads share one
     * instance.
     */
    fun getLtvTracker(): FacebookEventLogger = ltvTrackerLazy.value

    /** The same logger as [getLtvTracker]. */
    val eventLogger: FacebookEventLogger get() = getLtvTracker()

    /** The logger that reports a station or podcast added to the favourites; the same as [getLtvTracker]. */
    fun getFavoriteTracker(): FacebookEventLogger = getLtvTracker()

    /**
     * Assigned only on the main-process path of onCreate.
     */
    lateinit var uiRemoteConfig: AdsConfig

    val liveDataHolder = MutableLiveData<Radio?>()
    /**
     * This is the same object as liveDataHolder under a second name, so posting through either one
     * reaches the same observers.
     */
    val liveData: MutableLiveData<Radio?> = liveDataHolder

    /**
     * Set to INITIAL only in the main process, after the geo task has been launched.
     */
    lateinit var appStartupState: AppStartupState

    override fun onCreate() {
        // Debuggable builds get Timber's DebugTree; all other builds log through FilteringLogTree.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(FilteringLogTree())
        }

        // Non-main processes initialize Firebase and turn on crash collection here, while the main
        // process only turns on performance collection.
        if (!LayoutUtils.isMainProcess(this)) {
            FirebaseApp.initializeApp(this)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        } else {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true)
        }

        // The device keys are set in every process, before the main-process check.
        FirebaseCrashlytics.getInstance().setCustomKey("Build.MANUFACTURER", Build.MANUFACTURER)
        FirebaseCrashlytics.getInstance().setCustomKey("Build.BRAND", Build.BRAND)
        FirebaseCrashlytics.getInstance().setCustomKey("Build.MODEL", Build.MODEL)

        // Every process other than the main one gets its own WebView data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // For example, a process named like "package:player" is not equal to packageName, and
            // replacing the path separator ':' gives the suffix "package-player".
            val processName = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(
                    processName.replace(
                        File.pathSeparatorChar,
                        '-',
                    ),
                )
            }
        }

        // Assigned before the early return, so secondary processes can also read instance.
        instance = this

        // Nothing below this line runs outside the main process.
        if (!LayoutUtils.isMainProcess(this)) return

        com.google.common.util.concurrent.d_2.r(StartupStep(this, 5))

        // The base class setup runs only here, after the StartupStep handoff and before the
        // adsConsent calls further down.
        super.onCreate()

        // The config is created before any coroutine is launched.
        uiRemoteConfig = AdsConfig(this, analyticsTracker())

        GlobalScope.launch(Dispatchers.IO, block = AutoBackupPrefsTask(this, analyticsTracker()))

        runCatching {
        }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }

        val ltvTracker = getLtvTracker()
        // The SDK initializer is launched only when the logger reports credentials, and building
        // the logger here forces the lazy.
        if (ltvTracker.hasCredentials()) {
            GlobalScope.launch(Dispatchers.IO) { FacebookSdkInitializer(this@CountryRadiosApplication).initialize() }
        }

        val launchIntentTopCountry = getString(R.string.launch_intent_for_top_country)
        // A blank resource string stores nothing, so any earlier preference value stays.
        if (!launchIntentTopCountry.isBlank()) {
            RadioApplication.sInstance.applicationContext.putStringPreference(
                R.string.launch_intent_cause_and_top_country,
                launchIntentTopCountry,
            )
        }

        // With no dispatcher given, GlobalScope.launch runs on Dispatchers.Default.
        GlobalScope.launch { GeoTruthInitTask().run() }

        appStartupState = AppStartupState.INITIAL

        GlobalScope.launch { TopsMenuCheckTask(this@CountryRadiosApplication).run() }

        GlobalScope.launch(Dispatchers.IO) { ConsentGateTask(this@CountryRadiosApplication).run() }

        // The listener is added before the consent callback is requested and before the consent
        // init task starts.
        adsConsent.consentListeners.add(ConsentListener(0))

        adsConsent.requestConsentCallback(ConsentDialogListener(this, 2))

        GlobalScope.launch { AdsConsentInitTask(this@CountryRadiosApplication).run() }

        // The last resume time starts at 0 and the trigger at null. Both are shared only through
        // callbackHolder.
        val lastResumeMs = AtomicLong(0L)
        val resumeTriggerRef = AtomicReference<Boolean?>(null)
        val callbackHolder = SplashResumeCallbacks(lastResumeMs, resumeTriggerRef, this)
        // The same holder is passed for both constructor arguments, so one object takes both
        // roles.
        registerActivityLifecycleCallbacks(ActivityLifecycleListener(callbackHolder, callbackHolder))
        // Counts the sessions and keeps when the app was last in the foreground.
        val foregroundObserver = AppForegroundObserver(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleListener(foregroundObserver, foregroundObserver))

        GlobalScope.launch(Dispatchers.IO) { RadioTopsLoadTask(this@CountryRadiosApplication).run() }

        GlobalScope.launch(Dispatchers.IO) { ClearStaleConsentFlag(this@CountryRadiosApplication, this@CountryRadiosApplication).run() }
    }

    /**
     * Announces the latest stored location (GPS, else network) to the screens when there is one.
     */
    fun initLatestLocalizationBroadcast() {
        // When there is no stored location, no broadcast is sent.
        if (app.location2.LocationHelper.getBestLocation() != null) {
            app.broadcast.BroadcastHelper.sendAction(this, "com.garlano.mytuner.location.LOCATION_UPDATED")
        }
    }

    companion object {
        /**
         * Reading instance before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: CountryRadiosApplication
    }
}
