/*
 * Sets up the process-wide services when the process starts and hands them out to the rest of the
 * code. onCreate runs once per process: it publishes the instance first, then builds, in order,
 * preference defaults, network clients, usage prefs, activity tracking, analytics, unlock checks,
 * ads ratio statistics, consent, the AdManager wiring, billing and lifecycle observers, and
 * launches background jobs in GlobalScope along the way. Most services live in lateinit fields
 * that stay unset until their step in onCreate runs, and most short accessors just return those
 * fields. The database session differs: it is cached behind a lock and rebuilt whenever it is
 * missing or its connection has closed.
 */
package app.ads3

import android.Manifest
import di.AppModule
import android.app.ActivityManager
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import app.adconfig.AdNetworkConfig
import app.json.AdPreferencesDataSource
import app.json.MultiTaskHolder
import ads.manager.AdManager
import app.adstats.AdsRatioStats
import app.analytics.AnalyticsDestination
import app.analytics2.AnalyticsTracker
import app.base.BaseApplication
import app.billing.upgrade.AppUnlockBilling
import app.common.AdManagerListener
import app.common.BillingReadyCallback
import app.consent.ConsentManager
import app.core.AppComponent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.db.entity.DaoSession
import app.dispatch.HomeTabsRepository
import app.analytics.events.AppHelpers
import app.analytics.events.createDaoSession
import callbacks.ActivityLifecycleListener as ActivityCallbacksAdapter
import app.logging.Logger3
import app.prefs.AppPrefs
import app.screens.menu.getBooleanPreference
import app.screens.menu.getLongPreference
import app.screens.menu.putBooleanPreference
import app.screens.menu.putLongPreference
import app.restrictions.InterstitialRestriction
import app.setup.BillingConfig
import app.setup.ForegroundActivityTracker
import app.startup.StartupInitializer
import app.unlimited.UnlimitedPlays
import unlock.UnlockChecker
import app.util3.ExecutorHolder
import com.android.billingclient.api.BillingClient
import com.garlano.mytuner.dataprovider.api.RadioApi as ApiClient
import com.garlano.mytuner.dataprovider.api.ApiConfig
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.R
import app.ads3.PurchaseListener as PurchaseListenerImpl
import com.tordato.countryradios.screens.splash.SplashActivity
import com.google.android.gms.ads.AdActivity
import com.google.common.util.concurrent.d_2
import com.google.firebase.perf.metrics.Trace
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Each service is exposed under several names, such as b(), consentManager() and callbacks for the
 * same ConsentManager, so callers using any of them share one instance.
 */
abstract class RadioApplication : BaseApplication(), AppComponent {

    /**
     * Each lateinit field here is assigned once in onCreate; reading one before its step has run,
     * directly or through an accessor, throws UninitializedPropertyAccessException.
     */
    lateinit var adsConsent: ConsentManager
    lateinit var analyticsManager: AnalyticsTracker
    lateinit var appUnlockRepository: UnlockChecker
    lateinit var appUsageTracker: AppPrefs
    lateinit var billingModule: AppUnlockBilling
    lateinit var homeTabsRepository: HomeTabsRepository
    /**
     * The lock guards the check-and-recreate in databaseHelper, so two threads that find a closed
     * session create only one replacement between them.
     */
    private val lock = Any()
    private val cachedDatabase = AtomicReference<DaoSession>()
    lateinit var gamesRepository: ExecutorHolder
    /**
     * Created on first use, which happens during onCreate.
     */
    private val sharedPreferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }

    @JvmField
    var appStartTrace: Trace? = null

    /** The analytics of every destination, set in onCreate. */
    fun analyticsTracker(): AnalyticsTracker = analyticsManager

    /** The app usage tracker's preferences. */
    fun getUsagePreferences(): AppPrefs = appUsageTracker

    // The short names below are the ones the other classes call.

    fun b(): ConsentManager = adsConsent
    fun consentManager(): ConsentManager = adsConsent

    /** The ads consent, whose listeners the one-shot consent listeners leave once they have run. */
    val callbacks: ConsentManager get() = adsConsent
    fun c(): AnalyticsTracker = analyticsManager
    fun analytics(): AnalyticsTracker = analyticsManager
    fun e(): AppPrefs = appUsageTracker
    fun sessionManager(): AppPrefs = appUsageTracker
    /**
     * g(), daoSession and both daoSession functions go through databaseHelper, so any of these
     * calls may reopen the session.
     */
    fun g(): DaoSession = databaseHelper
    /**
     * Without this rename the property getter would compile to getDaoSession() and clash with the
     * function of the same JVM signature below.
     */
    @get:JvmName("daoSessionValue")
    val daoSession: DaoSession get() = databaseHelper
    fun daoSession(): DaoSession = databaseHelper
    fun getDaoSession(): DaoSession = databaseHelper
    fun h(): ExecutorHolder = gamesRepository
    fun k(): String = versionName
    fun billing(): AppUnlockBilling = billingModule
    val appModule: HomeTabsRepository get() = homeTabsRepository
    /** The app's ads. */
    val adsHelper: ads.manager.AdManager get() = ads.manager.AdManager
    /** The sessions counted so far, which the location prompt's settings are checked against. */
    fun promptSettings(): Int = session.SessionTracker.getInstance().sessionCount()
    fun premiumState(): UnlockChecker = appUnlockRepository
    /** The product that the pro upgrade sells: the app unlock. */
    fun proProduct(): String = BillingConfig.skusForAppUnlock.first()

    /**
     * True while the app is in a session: in the foreground, where [AdsStatsObserver] counts the
     * sessions of the ads ratio statistics.
     */
    fun sessionFlag(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)

    /**
     * The ads ratio bookkeeping that [AdsStatsObserver]'s jobs run on each start and stop of the
     * app: in the foreground a session opens; in the background it closes and the counters are
     * stored.
     */
    fun runBackgroundTask() = if (sessionFlag()) AdsRatioSession.start() else AdsRatioSession.end(this)

    /** True while the device is in car mode. */
    fun l(): Boolean =
        (getSystemService(UI_MODE_SERVICE) as android.app.UiModeManager).currentModeType ==
            android.content.res.Configuration.UI_MODE_TYPE_CAR

    companion object {
        @get:JvmName("instanceValue")
        lateinit var instance: RadioApplication

        /** The application once onCreate has run; throws before that. */
        val sInstance: RadioApplication get() = instance

        /** The same as [instance]. */
        @JvmStatic
        fun getInstance(): RadioApplication = instance
    }

    // Reopens the database session when there is none or its connection was closed
    val databaseHelper: DaoSession
        get() = synchronized(this.lock) {
            // A new session is created when none is cached, when the cached one has no database,
            // or when its SQLiteDatabase reports closed; otherwise the cached session is returned
            // unchanged.
            var db = this.cachedDatabase.get()
            val connection = db?.database
            if (db == null || connection == null || !(connection.rawDatabase as SQLiteDatabase).isOpen) {
                db = createDaoSession(this)
                this.cachedDatabase.set(db)
            }
            db
        }

    /**
     * Queried from the package manager on every read and not cached; it is null if the package
     * lookup fails or the manifest declares no meta-data.
     */
    val appMetadata: Bundle?
        get() = try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }

    /**
     * Empty both when d_2.a(this) gives a null versionName and when it throws
     * NameNotFoundException; k() returns this value.
     */
    val versionName: String
        get() = try {
            d_2.a(this).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

    val isNetworkConnected: Boolean
        get() {
            val activeNetwork = (applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            // False when there is no active network and also when one exists but is not connected.
            return activeNetwork != null && activeNetwork.isConnected
        }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onCreate() {
        super.onCreate()
        // Published right after super.onCreate so that code reached later in this method can use
        // getInstance(); before this line the lateinit read throws.
        RadioApplication.instance = this

        StartupInitializer.getInstance().initialize()
        FirebaseCrashlytics.getInstance().log("MyApplication onCreate()")
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleLogger())

        try {
            // The disk cache is capped at 5242880 bytes (5 MiB); setSingletonInstance throws
            // IllegalStateException if Picasso's singleton already exists, and then the existing
            // one is kept and a warning is logged.
            val downloader = OkHttp3Downloader(this, 5242880L)
            Picasso.setSingletonInstance(Picasso.Builder(this).downloader(downloader).build())
        } catch (ex: IllegalStateException) {
            Logger3.instance.warn("Could not customize Picasso downloader, using default parameters")
        }

        // With readAgain false, the XML defaults are applied only if they have not been applied
        // before, so values the user has changed are not overwritten.
        PreferenceManager.setDefaultValues(this, R.xml.pref_ads, false)

        val prefs = this.sharedPreferences
        val timeKey = getString(R.string.ads_pref_key_reminder_time)
        val frequencyKey = getString(R.string.ads_pref_key_reminders_frequency)
        // Presence is checked before editing; e.g. with only the time stored, only the frequency
        // 15 is written and the stored time stays.
        val hasTime = prefs.contains(timeKey)
        val hasFrequency = prefs.contains(frequencyKey)

        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()

        // Write only the defaults that are missing
        if (!hasTime) editor.putString(timeKey, "08:00")
        if (!hasFrequency) editor.putInt(frequencyKey, 15)
        editor.apply()

        // Finds this process's name by matching its pid among the running processes; a null list
        // or no match leaves processName null, which skips the restore.
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val myPid = android.os.Process.myPid()
        val appProcesses = activityManager.runningAppProcesses
        val processName = appProcesses?.firstOrNull { it.pid == myPid }?.processName

        // Interstitial restrictions are restored only in the process whose name equals the string
        // checked here, and only when the stored long preference is not 0, which is its default.
        if (processName == "radio.online.magyar.ingyenes"
            && getLongPreference(R.string.interstitial_restrict_start_after_local, 0L) != 0L
        ) {
            InterstitialRestriction.restore(this, this.sharedPreferences)
        }

        d_2.b(this)
        ApiClient.init(this)
        // The now-playing service's client; the code names no key for it (nothing signs its requests).
        com.garlano.mytuner.dataprovider.api.MetadataClient.init(this, "")
        ApiConfig.setup(this, getString(R.string.google_analytics_property_id))

        this.appUsageTracker = AppPrefs(this, 0)

        // onCreate requires the runtime class to be CountryRadiosApplication or a subclass of it;
        // any other class fails this cast with ClassCastException.
        val application = this as CountryRadiosApplication
        val activityTracker = ForegroundActivityTracker(application)
        // The exclusions are set before the callbacks are registered, so they apply from the first
        // activity event; the same tracker fills both adapter parameters.
        activityTracker.excludedActivities = listOf(SplashActivity::class.java, AdActivity::class.java)
        application.registerActivityLifecycleCallbacks(
            ActivityCallbacksAdapter(activityTracker, activityTracker)
        )

        analyticsManager = AnalyticsTracker(
            listOf(AnalyticsDestination(this))
        )

        // Built before the check task, UnlimitedPlays and AppModule read it, so all of them get
        // this same instance.
        appUnlockRepository = UnlockChecker(this, 0)

        // GlobalScope jobs are tied to no lifecycle and keep running after onCreate returns; this
        // job and the sync job below run on Dispatchers.IO.
        GlobalScope.launch(Dispatchers.IO, block = AppUnlockCheckTask(this))

        val appMetadata =
            this.appMetadata ?: throw Error("could not access metadata")
        val consumableProductId = appMetadata.getString(getString(R.string.ads_meta_data_unlimited_plays))!!
        val subscriptionProductId = appMetadata.getString(getString(R.string.ads_meta_data_unlimited_plays_premium))!!

        UnlimitedPlays.productId = consumableProductId
        UnlimitedPlays.premiumProductId = subscriptionProductId
        UnlimitedPlays.unlockRepository = appUnlockRepository
        AppModule.appUnlockRepository = appUnlockRepository

        GlobalScope.launch(Dispatchers.IO, block = UnlimitedPlaysSyncTask(this))

        // The flag defaults to true, so only the first launch clears it and stores the
        // installation time; later launches leave that time unchanged.
        if (getBooleanPreference(R.string.ads_first_run, true)) {
            putBooleanPreference(R.string.ads_first_run, false)
            putLongPreference(
                R.string.ads_installation_time,
                System.currentTimeMillis()
            )
        }

        // Restore the stored ads ratio counters and report them as user properties
        val statsPrefs = this.sharedPreferences
        val ratioAnalytics = analyticsManager
        // Counters that were never stored start at 0, and the write index starts at -1.
        AdsRatioStats.totalSuccessfulPlays = statsPrefs.getLong("pref_ads_ratio_total_successful_plays", 0L)
        AdsRatioStats.totalInterstitials = statsPrefs.getLong("pref_ads_ratio_total_interstitials", 0L)
        AdsRatioStats.totalSessions = statsPrefs.getLong("pref_ads_ratio_total_sessions", 0L)
        AdsRatioStats.currentSessionInterstitials = statsPrefs.getInt("pref_ads_ratio_current_session_interstitials", 0)
        // Parses a comma list such as "3,0,1,2,1" into [3,0,1,2,1]; a missing value, where the !!
        // throws, or any part that is not an integer falls back to defaultLastFiveSessions.
        AdsRatioStats.lastFiveSessions = runCatching {
            statsPrefs.getString("pref_ads_ratio_last_five_sessions", null)!!
                .split(',')
                .map { it.toInt() }
                .toIntArray()
        }.getOrElse { AdsRatioStats.defaultLastFiveSessions }
        AdsRatioStats.nextWriteIndex = statsPrefs.getInt("pref_ads_ratio_next_write_index", -1)

        val totalSessions = AdsRatioStats.totalSessions
        var interstitialsRate = 0.0f
        // Both rates are per session and guarded so that zero sessions give 0 instead of Infinity
        // or NaN; e.g. 40 plays and 10 interstitials over 8 sessions give 5.0 and 1.25.
        val playsRate = if (totalSessions <= 0L) 0.0f else AdsRatioStats.totalSuccessfulPlays.toFloat() / totalSessions
        val totalInterstitials = AdsRatioStats.totalInterstitials
        if (totalSessions > 0L) {
            interstitialsRate = totalInterstitials.toFloat() / totalSessions
        }
        // A plain average of the restored array; e.g. [3,0,1,2,1] gives 1.4.
        val lastFiveRate = AdsRatioStats.lastFiveSessions.average().toFloat()

        val playsRateText = AnalyticsTracker.formatRate(playsRate)
        val destinations = ratioAnalytics.destinations
        // Each property goes to every destination of the tracker built earlier; the count is sent
        // as the raw total, and the three rates go through formatRate.
        AppHelpers.setUserPropertyForAll("plays_sessions_rate", playsRateText, destinations)
        AppHelpers.setUserPropertyForAll("interstitials_count", totalInterstitials.toString(), destinations)
        AppHelpers.setUserPropertyForAll("interstitials_rate", AnalyticsTracker.formatRate(interstitialsRate), destinations)
        AppHelpers.setUserPropertyForAll("interstitial_rate_last_5", AnalyticsTracker.formatRate(lastFiveRate), destinations)

        // Assigned before the AdManager wiring below, which copies it into AdManager.adsConsent.
        this.adsConsent = app.consent.GoogleConsentManager(this)

        registerActivityLifecycleCallbacks(AppActivityCallbacks(this))

        val consent = this.adsConsent
        val adsAnalytics = analyticsManager
        val adsMetadata = this.appMetadata
        // While AdManager's monitor is held, all its fields are set before fetchRemoteConfig is
        // called, so code that also locks on AdManager never sees them half set;
        // adPreferencesDataSource must be assigned before MultiTaskHolder reads it.
        synchronized(AdManager) {
            AdManager.adsConsent = consent

            AdManager.adPreferencesDataSource = AdPreferencesDataSource(this)

            val network = AdNetworkConfig(this, adsMetadata)
            AdManager.useCase = network
            network.updateSolmevelFlags()

            AdManager.analyticsTracker = MultiTaskHolder(
                adsAnalytics,
                AdManager.adPreferencesDataSource
            )

            AdManager.fetchRemoteConfig()
        }

        // Launched without a dispatcher, so it runs on Dispatchers.Default.
        GlobalScope.launch(block = AdsWarmUpTask(this))
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle
        processLifecycle.addObserver(ForegroundUseCaseObserver())

        // The metadata is read again here; a missing key gives null, and the billing module then
        // gets an empty key.
        val secretKey = this.appMetadata?.getString(getString(R.string.ads_meta_data_secret_key))

        this.billingModule = AppUnlockBilling(
            this,
            BillingConfig.skusForAppUnlock,
            secretKey ?: ""
        )

        // Open a new billing connection only when a key is configured
        val billing = this.billingModule
        val onBillingReady = BillingReadyCallback(this, 18)
        // A blank key skips the connection entirely, but the purchase listener below is still
        // added.
        if (!billing.publicKey.isBlank()) {
            // Any earlier scope is cancelled before it is replaced, and the SupervisorJob keeps
            // one failing child from cancelling the others.
            billing.scope?.cancel("Creating new billing connection")
            billing.scope = CoroutineScope(SupervisorJob())
            billing.billingClient = BillingClient.newBuilder(billing.application)
                .setListener(billing.purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
            Logger3.instance.debug("Initializing billing client...")
            // The setup callback is stored before startConnection so that it is in place when the
            // connection finishes setting up.
            billing.onSetupFinished = onBillingReady
            billing.billingClient.startConnection(billing.stateListener)
        }

        this.billingModule.addListener(PurchaseListenerImpl(this, 0))

        registerActivityLifecycleCallbacks(AutoCloseInterstitialCallbacks(this))

        val homeTabs = HomeTabsRepository()
        // The application is set before the repository is published to the field.
        homeTabs.application = this
        this.homeTabsRepository = homeTabs

        application.initLatestLocalizationBroadcast()

        this.gamesRepository = ExecutorHolder.instance
        GlobalScope.launch(block = GamesLoadTask(this))

        processLifecycle.addObserver(AdsStatsObserver(this))
        // The trace is created here but not started in this method.
        appStartTrace = Trace.create("APP_CREATED_TO_PLAY_CLICKED_V2")

        // This state belongs to this tracker only: the first-activity flag starts true and the
        // start count starts at 0.
        val isFirstActivity = AtomicBoolean(true)
        val activityStartCount = AtomicInteger(0)
        registerActivityLifecycleCallbacks(
            ActivityForegroundTracker(isFirstActivity, this, activityStartCount)
        )

        // The interstitial listener is set under the AdManager lock like the fields above, while
        // listenerDelegate is assigned without it.
        val interstitialListener = AdManagerListener(this, 15)
        synchronized(AdManager) {
            AdManager.interstitialListener = interstitialListener
        }
        AdManager.listenerDelegate = this
        val cancelPassiveLoadLogic = AtomicInteger(0)
        // The second tracker gets its own counter at 0 and flag at false, separate from the pair
        // above.
        val areAdsDisabledGlobally = AtomicBoolean(false)

        registerActivityLifecycleCallbacks(
            ActivityForegroundTracker(
                cancelPassiveLoadLogic,
                areAdsDisabledGlobally,
                this
            )
        )

        val hasCoarsePermission =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        val hasFinePermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Fine takes precedence over coarse, and neither gives REJECTED; e.g. coarse only gives
        // COARSE.
        val allowedValue = if (hasFinePermission) {
            "FINE"
        } else if (hasCoarsePermission) {
            "COARSE"
        } else {
            "REJECTED"
        }

        val finalLocationValue: String = allowedValue

        val analytics = analyticsManager

        if (finalLocationValue.isNotEmpty()) {
            AppHelpers.setUserPropertyForAll(
                "CURRENT_LOCATION",
                finalLocationValue,
                analytics.destinations
            )
        }
    }

}
