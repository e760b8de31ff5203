/*
 * Runs the app's ads from one shared object. Activity lifecycle calls are counted, so ads start
 * with the first screen and stop after the last one, and each call keeps the current activity
 * weakly so that a consent answer arriving later (onCmpChanged or start) can replay the setup.
 * initAds configures the SDK once and builds the interstitial, banner, MREC, native and app-open
 * managers from Firebase Remote Config flags. fetchRemoteConfig then refreshes native selection,
 * app-open parameters and the native-ad session state. Paid-ad events from the managers come back
 * through onAnalyticsLtv, which sums USD revenue in preferences.
 */
package ads.manager

import ads.appopen.AppOpenAdState
import ads.appopen.AppOpenRemoteParameters
import ads.appopen.AppOpenWaterfall
import ads.banner.BannerManager
import ads.nativead.NativeAdManager
import ads.session.NativeAdState
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.view.View
import android.view.ViewGroup
import app.adconfig.AdNetworkConfig
import app.ads.configuration.AnalyticsUseCase
import app.ads.configuration.PaidAdValue
import app.ads.events.AnalyticsLtvListener
import app.media3.DynamicParameters
import app.ads.events.InterstitialEventListener
import app.ads.interstitial.InterstitialManager
import app.ads.interstitial.ShowOrigin
import app.ads.testing.TestDeviceIdsProvider
import factory.BannerLoaderFactory
import app.analytics.UserProperties
import app.consent.ConsentManager
import app.json.AdPreferencesDataSource
import app.analytics2.AnalyticsTracker
import di.AppModule
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.logging.Logger
import com.garlano.ituner.ad.usecase.IgnoredCurrencyException
import com.google.android.gms.ads.MobileAds
import com.google.common.util.concurrent.c_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.tappx.image.A0_2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.tordato.countryradios.R

object AdManager : AnalyticsLtvListener {

    /**
     * Starts true and is cleared only in onCmpChanged, once the consent SDK reports that ads may
     * be requested; while it is true the lifecycle methods only record state and build nothing.
     */
    @JvmField
    var needsConsent = true
    /**
     * Guards the one-time MobileAds setup in initAds. onDestroy never resets it, so a later
     * onCreate does not configure the SDK again.
     */
    private var sdkInitialized = false

    /**
     * These must be assigned before onCreate, start or fetchRemoteConfig reads them; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var useCase: AdNetworkConfig
    lateinit var adsConsent: ConsentManager
    lateinit var adPreferencesDataSource: AdPreferencesDataSource

    @JvmField
    var appOpenInterstitialAd: InterstitialManager? = null
    /**
     * Built lazily by initAds; onDestroy stops and drops bannerAd but keeps mrecAd and nativeAd.
     */
    private var bannerAd: BannerManager? = null
    private var mrecAd: BannerManager? = null
    var nativeAd: NativeAdManager? = null
    var appOpenAd: AppOpenWaterfall? = null
        private set

    /**
     * Records which waterfall the current bannerAd was built from, so onStop can tell whether
     * USE_COLLAPSIBLE_BANNERS has changed since then.
     */
    private var bannerCollapsible: Boolean = false

    /**
     * Holds the native-ad session state read from SHOW_NATIVE_ADS_SESSION. initializedFlag mirrors
     * whether that state is ENABLED; both start from DISABLED, so the flag starts false.
     */
    private val appStateRef = AtomicReference(NativeAdState.DISABLED)
    private val initializedFlag =
        AtomicBoolean(appStateRef.get() == NativeAdState.ENABLED)

    /**
     * NOT_INITIALIZED until onCreate, RUNNING from onStart until the last onStop, INITIALIZED
     * otherwise, and NOT_INITIALIZED again after the last onDestroy.
     */
    private var appState: AdState = AdState.NOT_INITIALIZED
    /**
     * Count created and started activities, so only the last onDestroy or onStop tears ads down.
     * With two started screens, one onStop only drops runningCount from 2 to 1.
     */
    private var createdCount = 0
    private var runningCount = 0
    /**
     * Weak so this object does not keep a finished activity alive; onCmpChanged and start read it
     * to replay setup once consent allows ads.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var bannerContainerRef: WeakReference<ViewGroup>? = null

    /**
     * Lazy, so the Firebase instance is obtained on first use rather than when the object is first
     * touched.
     */
    private val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    var analyticsTracker: app.json.MultiTaskHolder? = null
    var interstitialListener: InterstitialEventListener = InterstitialEventListener { }
    var listenerDelegate: AnalyticsLtvListener? = null

    /**
     * Each holder reads remoteConfig through a lambda when asked. The banner and the MREC share
     * bannerConfigHolder.
     */
    private val appOpenConfigHolder = DynamicParameters { remoteConfig }
    private val bannerConfigHolder = DynamicParameters { remoteConfig }
    private val appOpenAdHolder = DynamicParameters { remoteConfig }

    // Values without a default or remote source fall back to [default]
    private fun FirebaseRemoteConfigValue.asBoolean(default: Boolean): Boolean =
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT || source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
            // A key that is in neither the defaults nor the fetched values would otherwise read as
            // false; this lets each caller pick its own fallback.
            asBoolean()
        } else {
            default
        }

    /**
     * Returns true when the activity is a full-screen ad screen of one of the listed ad SDKs. The
     * is-checks also match subclasses; any other activity gives false.
     */
    fun isFullscreenAdActivity(activity: Activity): Boolean {
        return when (activity) {
            // Google/Firebase AdMob
            is com.google.android.gms.ads.AdActivity -> true

            // Meta/Facebook Audience Network
            is com.facebook.ads.AudienceNetworkActivity -> true

            // InMobi
            is com.inmobi.ads.rendering.InMobiAdActivity -> true

            // Unity Ads
            is com.unity3d.services.ads.adunit.AdUnitActivity -> true

            // Applovin
            is com.applovin.adview.AppLovinFullscreenActivity -> true

            // Pangle/TouTiao
            is com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity -> true

            // Fyber/Inneractive
            is com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity -> true

            is com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore -> true

            // PubMatic OpenBidding
            is com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity -> true

            is com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity -> true

            // Mintegral
            is com.mbridge.msdk.activity.MBCommonActivity -> true

            // Vungle/Liftoff
            is com.vungle.ads.internal.ui.VungleActivity -> true

            // Tappx
            is com.tappx.sdk.android.AdActivity -> true

            is com.tappx.sdk.android.InterstitialAdActivity -> true

            is com.tappx.sdk.android.VideoAdActivity -> true

            // Pubnative
            is net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity -> true

            is net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity -> true

            // Criteo
            is com.criteo.publisher.CriteoInterstitialActivity -> true

            is com.criteo.publisher.adview.MraidExpandedActivity -> true

            // Amazon APS
            is com.amazon.aps.ads.activity.ApsInterstitialActivity -> true

            // Amazon TAM
            is com.amazon.device.ads.DTBInterstitialActivity -> true

            else -> false
        }
    }

    /**
     * Ads are allowed only while the app is not unlocked; every gate in this object goes through
     * this value.
     */
    private val isAdsAllowed: Boolean
        get() = !AppModule.appUnlockRepository.isUnlocked()

    /** True while the app is unlocked, so it shows no ads. */
    val adsDisabled: Boolean
        get() = !isAdsAllowed

    /**
     * Requires ads to be allowed and onCreate to have run. Consent is not part of it, so
     * showAppOpenAd checks needsConsent separately.
     */
    val canShowAds: Boolean
        get() {
            if (!isAdsAllowed) return false
            return when (appState) {
                AdState.NOT_INITIALIZED -> false
                AdState.INITIALIZED, AdState.RUNNING -> true
            }
        }

    @JvmStatic
    val isRunning get() = appState == AdState.RUNNING && isAdsAllowed

    /** True while no ad may show (consent missing or ads not allowed). */
    val isPaused: Boolean get() = needsConsent || !isAdsAllowed

    /** The ad manager's stage. */
    val state: AdState get() = appState

    /** The rectangle ad that the player screen shows between its covers. */
    val spinningAd: BannerManager? get() = mrecAd

    /**
     * Resume or start banner ad refresh
     */
    fun showBannerAd(activity: Activity, adContainer: ViewGroup?) {
        // Hides the container so no empty banner space stays on screen while ads are off.
        if (!isRunning) {
            adContainer?.visibility = View.GONE
            return
        }

        // Hands the interstitial the current activity and marks it started, then preloads it only
        // once the time since the last ad is long enough; otherwise it only logs.
        appOpenInterstitialAd?.apply {
            synchronized(this) {
                this.activity = activity
                started = true
                showOrigin = ShowOrigin.None
                val shouldLoad = synchronized(this) { isTimeSinceLastAdExceeded(System.currentTimeMillis()) }
                if (!shouldLoad) {
                    Logger.tree.debug("Ignoring preload request. User hasn't reached condition \"time to first interstitial\"")
                } else {
                    refresh(false)
                }
            }
        }

        // A null container still prepares the interstitial and refreshes config; it just shows no
        // banner.
        if (adContainer != null) {
            adContainer.visibility = View.VISIBLE
            bannerAd?.start(activity, adContainer)
        }

        // Runs on every banner start, so remote values are checked again each time a screen comes
        // to the front.
        fetchRemoteConfig()
    }

    /**
     * Fetches only when the last fetch is older than 960,000 ms (16 minutes). Fetched 10 minutes
     * ago gives 600,000 ms, so the cached values are applied at once. Otherwise the same three
     * updates run in the completion listener, which fires whether the fetch succeeded or failed.
     */
    fun fetchRemoteConfig() {
        var remoteConfigFetchedTime = remoteConfig.info.fetchTimeMillis
        val remoteConfigToleranceMs = 960_000L
        val isOutsideOfTolerance =
            (System.currentTimeMillis() - remoteConfigFetchedTime) > remoteConfigToleranceMs

        if (isOutsideOfTolerance) {
            remoteConfig.fetchAndActivate().addOnCompleteListener {
                useCase.loadNativeSelection()
                updateAppOpenConfig()
                updateNativeAdsSession()
            }
        } else {
            remoteConfigFetchedTime /= 1000
            Logger.tree.debug("FirebaseRemoteConfig last fetch call was $remoteConfigFetchedTime seconds ago, ignoring fetch")
            useCase.loadNativeSelection()
            updateAppOpenConfig()
            updateNativeAdsSession()
        }
    }

    /**
     * Returns true only when an ad's showAd call reports it was shown. Every other path, including
     * missing consent, a missing or inactive manager, or a state that cannot show, returns false.
     */
    fun showAppOpenAd(
        activity: Activity,
        showOnlyOnResume: Boolean,
    ): Boolean {
        if (!canShowAds || needsConsent) return false
        val appOpenAd = appOpenAd ?: return false
        // Locks the manager so its state, placement and current ad are read and changed together.
        synchronized(appOpenAd) {
            if (!appOpenAd.active) {
                Logger.tree.debug("Component disabled, ignoring show() request")
                return false
            }
            when (appOpenAd.state) {
                AppOpenAdState.Idle, AppOpenAdState.LoadingAd -> {}

                // Never shows here. After at least three restarts, with show-on-resume and
                // multiple ads enabled, it retries once an hour has passed: a last request 90
                // minutes ago gives toHours 1 and resets to Idle; 59 minutes gives 0 and waits. A
                // lastRequestTime of 0 means no request time was recorded, so no retry is made.
                AppOpenAdState.WaterfallError -> {
                    // Retry an hour after repeated load failures
                    val placement = appOpenAd.placement
                    if (placement.isEnabledShowOnResume && placement.multipleAds && appOpenAd.restartCount >= 3) {
                        val lastRequestTime = appOpenAd.lastRequestTime
                        if (lastRequestTime != 0L &&
                            TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastRequestTime) >= 1L
                        ) {
                            appOpenAd.state = AppOpenAdState.Idle
                            appOpenAd.restartCount = 0
                            appOpenAd.refresh()
                        }
                    }
                    return false
                }

                AppOpenAdState.ReadyAd -> {
                    // The wait between ads applies only to a show on resume while the manager is
                    // paused; other calls go straight to showing the ready ad.
                    if (showOnlyOnResume) {
                        val placement = appOpenAd.placement
                        if (placement.isEnabledShowOnResume && appOpenAd.paused) {
                            if (!placement.multipleAds) return false
                            val adPreferences = appOpenAd.adPreferences
                            val preferences = adPreferences.preferences
                            // Takes the later of the stored app-open time (-1 when preferences or
                            // the key are missing) and, when enabled, the last interstitial time,
                            // so a recent interstitial also delays the app-open ad.
                            var lastShownTime = -1L
                            if (preferences != null) {
                                lastShownTime = preferences.getLong(adPreferences.resources.getString(R.string.pref_key_last_app_open), -1L)
                            }
                            if (appOpenAd.enabled) {
                                lastShownTime = max(lastShownTime, appOpenAd.adPreferences.lastInterstitialTime())
                            }

                            // Wait at least X minutes between app open ads shown from background.
                            if (lastShownTime != 0L &&
                                (System.currentTimeMillis() - lastShownTime) / 60000L < appOpenAd.placement.minutesBetweenBackgroundAds
                            ) {
                                // Minutes are truncated by integer division. Shown 7.5 minutes ago
                                // gives 450,000 / 60,000 = 7, which is below a limit of 10, so the
                                // ad is refused. A time of -1 makes the gap huge, so it passes.
                                Logger.tree.debug("Can't show app open, X minutes haven't passed yet")
                                return false
                            }
                        }
                    }
                    // With no loaded ad the method falls through to return false.
                    val ad = appOpenAd.currentAd
                    if (ad != null) {
                        Logger.tree.debug("About to show AppOpen ad for activity=$activity")
                        val showDelegate = A0_2(appOpenAd)
                        return ad.showAd(activity, showDelegate)
                    }
                }

                // An ad already on screen or a destroyed manager is not shown again.
                AppOpenAdState.ShowingAd, AppOpenAdState.Destroyed -> {}
            }
        }
        return false
    }

    /**
     * Enable/disable app open ad & configure settings
     */
    private fun updateAppOpenConfig() {
        // Returns early until initAds has built appOpenAd. APP_OPEN_PARAMS is parsed field by
        // field, each with its own fallback: {"app_open_multiple":true} gives splash session 2,
        // background session 2, 10 minutes and no show from background. A string that is not a
        // JSON object falls back to DEFAULT as a whole.
        val remoteConfig = remoteConfig
        val appOpenAd = appOpenAd ?: return
        val newEnabled =
            this.remoteConfig.getValue("APP_OPEN_ADS_ENABLED").asBoolean(default = true)
        val sessionConfig = remoteConfig.getString("APP_OPEN_PARAMS")
        val newConfig = runCatching {
            val json = JSONObject(sessionConfig)
            val showFromBackground =
                runCatching { json.getBoolean("enable_show_from_background") }.getOrDefault(false)
            val splashSession =
                runCatching { json.getInt("app_open_splash_session") }.getOrDefault(2)
            val fromBackgroundSession =
                runCatching { json.getInt("app_open_from_background_session") }.getOrDefault(2)
            val multiple =
                runCatching { json.getBoolean("app_open_multiple") }.getOrDefault(false)
            val minutesBetweenBackgroundAds =
                runCatching { json.getInt("minutes_between_background_ads") }.getOrDefault(10)
            // The arguments are positional, and two Ints and two Booleans are mixed among them, so
            // reordering them would swap values without a compile error.
            AppOpenRemoteParameters(
                splashSession,
                showFromBackground,
                multiple,
                fromBackgroundSession,
                minutesBetweenBackgroundAds,
            )
        }.getOrDefault(AppOpenRemoteParameters.DEFAULT)
        // The new values are applied first, and refresh runs after them so the manager acts on
        // them.
        appOpenAd.active = newEnabled
        appOpenAd.placement = newConfig
        appOpenAd.refresh()
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun updateNativeAdsSession() {
        // Only a default or fetched value counts; a value that cannot build a NativeAdState also
        // yields DISABLED.
        val value = remoteConfig.getValue("SHOW_NATIVE_ADS_SESSION")
        val newState =
            if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT || value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                runCatching { NativeAdState(value.asLong().toInt()) }.getOrDefault(NativeAdState.DISABLED)
            } else {
                NativeAdState.DISABLED
            }
        appStateRef.set(newState)
        // The flag is set on an IO coroutine, so it is updated after appStateRef rather than at
        // the same moment.
        GlobalScope.launch(Dispatchers.IO) {
            initializedFlag.set(newState == NativeAdState.ENABLED)
        }
    }


    /**
     * Handles every paid-ad event. Only positive amounts are counted, and only while a tracker is
     * set. Non-USD amounts are recorded to Crashlytics as non-fatal and are not summed. USD micros
     * are added to the stored total: 1,500,000 stored plus 250,000 gives 1,750,000 (1.75 USD),
     * which is saved and sent as the USER_LTV property. The delegate is called in every case.
     */
    override fun onAnalyticsLtv(useCase: AnalyticsUseCase?, value: PaidAdValue) {
        val tracker = analyticsTracker
        if (tracker != null && value.valueMicros > 0) {
            val ignoredCurrencyCode = value.currencyCode != "USD"
            if (ignoredCurrencyCode) {
                val currencyCode = value.currencyCode
                val ex = IgnoredCurrencyException("Ignored currency code $currencyCode")
                FirebaseCrashlytics.getInstance().recordException(ex)
            } else {
                val adPreferences = tracker.adPreferences
                val totalGenerated =
                    adPreferences.preferences!!.getLong("appgen.ads.analytics_ltv_usd", 0L) + value.valueMicros
                Logger.tree.run {
                    tag("Ads")
                    debug("Invoked analytics LTV use case $useCase (total=$totalGenerated): $value")
                }
                val editor = adPreferences.preferences!!.edit()
                editor.putLong("appgen.ads.analytics_ltv_usd", totalGenerated)
                editor.apply()
                UserProperties.set("USER_LTV", totalGenerated.toString(), tracker.analytics.client)
            }
        }
        listenerDelegate?.onAnalyticsLtv(useCase, value)
    }

    /**
     * Builds the banner only once. The collapsible waterfall needs both the remote flag and
     * useCase.hasAdIds; without ad ids the normal waterfall is used even when the flag is on.
     */
    private fun initBannerAd() {
        if (bannerAd == null) {
            val collapsibleBannersEnabled =
                remoteConfig.getValue("USE_COLLAPSIBLE_BANNERS").asBoolean(default = false)

            val config: BannerLoaderFactory
            val name: String
            if (collapsibleBannersEnabled && useCase.hasAdIds) {
                config = useCase.bannerWaterfallPremium
                name = "collapsible"
                bannerCollapsible = true
            } else {
                config = useCase.bannerWaterfall
                name = "normal"
                bannerCollapsible = false
            }

            bannerAd = BannerManager(
                tag = name,
                loaderFactory = config,
                dynamicParameters = bannerConfigHolder,
                adsConsent = adsConsent,
                paidEventListener = this,
            )
        }

        // Stop any banner that may still be visible.
        val banner = bannerAd!!
        // The banner is left disabled, so it shows nothing until showBannerAd starts it.
        synchronized(banner) {
            banner.enabled = false
        }
    }

    /**
     * Acts only while consent is still missing. It asks the consent SDK again, and once ads may be
     * requested it replays the setup for the saved activity: initAds for a created screen, and
     * initAds, the banner and the session update for a started one.
     */
    @Synchronized
    fun onCmpChanged() {
        if (!needsConsent) {
            Logger.tree.debug("AdManager onCmpChanged(), was already initialized before")
            return
        }

        needsConsent = !c_2.j().b().canRequestAds()
        if (needsConsent) {
            return
        }

        Logger.tree.debug("AdManager onCmpChanged(), executing late init")

        // When the activity is gone, the saved references are kept rather than cleared.
        val activity = activityRef?.get()
        if (activity == null) {
            return
        }

        when (appState) {
            AdState.INITIALIZED -> initAds(activity)

            AdState.NOT_INITIALIZED -> {}
            AdState.RUNNING -> {
                val banner = bannerContainerRef?.get()
                initAds(activity)
                showBannerAd(activity, banner)
                updateNativeAdsSession()
            }
        }

        // release objects
        activityRef?.clear()
        activityRef = null
        bannerContainerRef?.clear()
        bannerContainerRef = null
    }

    /**
     * Starts the ads when the consent answer at startup allows them: the activity (and banner
     * container) created while waiting for it get their ads, as [onCmpChanged] does for a later
     * answer. The ads are set up on the main thread, whose looper their handlers use.
     */
    @Synchronized
    fun start() {
        // Setup must run on the main thread. A call from another thread is posted to the main
        // looper, and the current call returns, which releases the lock.
        val mainLooper = android.os.Looper.getMainLooper()
        if (android.os.Looper.myLooper() != mainLooper) {
            android.os.Handler(mainLooper).post { start() }
            return
        }
        val activity = activityRef?.get() ?: return
        when (appState) {
            AdState.INITIALIZED -> initAds(activity)
            AdState.NOT_INITIALIZED -> {}
            AdState.RUNNING -> {
                val banner = bannerContainerRef?.get()
                initAds(activity)
                showBannerAd(activity, banner)
                updateNativeAdsSession()
            }
        }
    }

    @Synchronized
    fun onCreate(activity: Activity) {
        // Sets INITIALIZED even when another screen is RUNNING, until that screen's onStart.
        // Clearing the container keeps a later replay from using a container from an earlier
        // screen.
        createdCount++
        appState = AdState.INITIALIZED
        activityRef = WeakReference(activity)
        bannerContainerRef = null

        if (needsConsent) {
            Logger.tree.debug("AdManager.onCreate(), we need user consent")
            return
        }

        Logger.tree.debug("AdManager.onCreate(), we have consent")
        initAds(activity)
    }

    /**
     * Can run repeatedly: the SDK setup happens once, and each manager is built only while its
     * field is null.
     */
    private fun initAds(activity: Activity) {
        if (!sdkInitialized) {
            sdkInitialized = true
            val context = useCase.application
            val builder = MobileAds.getRequestConfiguration().toBuilder()
            // Test device ids are only used in debuggable builds
            val testDeviceIds: List<String> =
                if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    // The ids are loaded once and cached; the second null check under the lock
                    // means a concurrent caller reuses the list instead of loading it again.
                    TestDeviceIdsProvider.cachedIds ?: synchronized(TestDeviceIdsProvider) {
                        TestDeviceIdsProvider.cachedIds
                            ?: TestDeviceIdsProvider.loadIds(context).also { TestDeviceIdsProvider.cachedIds = it }
                    }
                } else {
                    emptyList()
                }
            val configuration = builder.setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)
            MobileAds.initialize(context)
            // Ads start muted at zero volume.
            MobileAds.setAppVolume(0.0f)
            MobileAds.setAppMuted(true)
        }

        // enabled comes from ADS_WAITING_FOR_PREMIUM and preloadOnStart from
        // ADS_APP_OPEN_IS_INTERSTITIAL, both defaulting to true.
        if (appOpenInterstitialAd == null) {
            val useInterstitialsEnabled =
                remoteConfig.getValue("ADS_APP_OPEN_IS_INTERSTITIAL").asBoolean(default = true)
            val waitForPremium =
                remoteConfig.getValue("ADS_WAITING_FOR_PREMIUM").asBoolean(default = true)

            appOpenInterstitialAd = InterstitialManager(
                enabled = waitForPremium,
                preloadOnStart = useInterstitialsEnabled,
                factory = useCase.interstitialWaterfall,
                dynamicParameters = appOpenConfigHolder,
                adsConsent = adsConsent,
                adPreferences = adPreferencesDataSource,
                paidEventListener = this,
                interstitialEvents = interstitialListener,
            )
        }

        // started stays false until showBannerAd sets it for a visible screen.
        val interstitial = appOpenInterstitialAd!!
        synchronized(interstitial) {
            interstitial.started = false
        }

        initBannerAd()

        // The MREC is built from useCase.interstitialConfig and shares the banner's dynamic
        // parameters.
        mrecAd ?: run {
            mrecAd = BannerManager(
                tag = "MREC",
                loaderFactory = useCase.interstitialConfig,
                dynamicParameters = bannerConfigHolder,
                adsConsent = adsConsent,
                paidEventListener = this,
            )
        }

        nativeAd ?: run {
            nativeAd = NativeAdManager(
                dataSource = useCase.nativeWaterfall,
                paidEventListener = this,
            )
        }

        // Only a created screen fetches here; a started screen gets the fetch from showBannerAd
        // instead.
        when (appState) {
            AdState.INITIALIZED -> {
                // Run app open tasks only if ads need to be displayed.
                if (isAdsAllowed) {
                    fetchRemoteConfig()
                    useCase.loadNativeSelection()
                    updateNativeAdsSession()
                }
            }

            AdState.NOT_INITIALIZED -> {}
            AdState.RUNNING -> {}
        }

        val application = activity.application
        appOpenAd ?: run {
            val useInterstitialsEnabled =
                remoteConfig.getValue("ADS_APP_OPEN_IS_INTERSTITIAL").asBoolean(default = true)
            // The consent info is read once at creation, and the lambda returns that same object
            // on every call.
            val consentInfo = c_2.j().e()
            appOpenAd = AppOpenWaterfall(
                factory = useCase.nativeConfig,
                enabled = useInterstitialsEnabled,
                adsConsent = adsConsent,
                adPreferences = adPreferencesDataSource,
                consentInfo = { consentInfo },
                application = application,
                paidEventListener = this,
                appOpenEvents = appOpenAdHolder,
            )
            fetchRemoteConfig()
        }
        // Runs on every initAds call, so an existing app-open manager also picks up the current
        // values.
        updateAppOpenConfig()
    }

    @Synchronized
    fun onDestroy() {
        // Only the last onDestroy unloads; with createdCount at 2 the count just drops to 1.
        // Without consent there are no managers to stop, so only the references are cleared.
        val needsUnload = --createdCount <= 0
        if (!needsUnload) {
            return
        }

        appState = AdState.NOT_INITIALIZED

        activityRef?.clear()
        activityRef = null
        bannerContainerRef?.clear()
        bannerContainerRef = null

        if (needsConsent) {
            return
        }

        appOpenInterstitialAd?.stop()
        appOpenInterstitialAd = null

        bannerAd?.stop()
        bannerAd = null
        bannerCollapsible = false

        // Marked inactive and Destroyed with pending callbacks removed, so showAppOpenAd ignores
        // it even if a reference is still held somewhere.
        appOpenAd?.apply {
            synchronized(this) {
                active = false
                handler.removeCallbacksAndMessages(null)
                currentAd = null
                state = AppOpenAdState.Destroyed
            }
        }
        appOpenAd = null
        analyticsTracker = null
    }

    @Synchronized
    fun onStart(activity: Activity, adContainer: ViewGroup?) {
        // Keeps the container as well, so a later consent answer can start the banner in it.
        runningCount++
        appState = AdState.RUNNING
        activityRef = WeakReference(activity)
        bannerContainerRef = WeakReference(adContainer)

        if (needsConsent) {
            // While consent is pending, the container stays as it is unless ads are not allowed at
            // all.
            if (!isAdsAllowed) {
                adContainer?.visibility = View.GONE
            }
            return
        }

        showBannerAd(activity, adContainer)
    }

    @Synchronized
    fun onStop() {
        // Only the last onStop pauses ads; the state drops back to INITIALIZED.
        val needsStop = --runningCount <= 0
        if (!needsStop) {
            return
        }

        appState = AdState.INITIALIZED

        if (needsConsent) {
            return
        }

        // Pending interstitial callbacks are dropped and started is cleared, so no interstitial is
        // loaded while the app is in the background.
        appOpenInterstitialAd?.apply {
            synchronized(this) {
                handler.removeCallbacksAndMessages(null)
                showOrigin = ShowOrigin.None
                started = false
            }
        }

        // The banner is disabled, reset to its first loader and its current loader destroyed, so
        // the next showBannerAd starts the waterfall from the beginning.
        bannerAd?.apply {
            synchronized(this) {
                enabled = false
                cancelPendingCallbacks()
                currentIndex = 0
                destroyCurrentLoader()
            }
        }

        // Check collapsible hasn't been disabled using remote config.
        if (!needsConsent) {
            // The banner is rebuilt only when the flag no longer matches the banner built earlier.
            // Built normal (false) with the flag now true, it is stopped and rebuilt as
            // collapsible, staying disabled until the next showBannerAd.
            if (useCase.hasAdIds) {
                val useCollapsibleBanners =
                    remoteConfig.getValue("USE_COLLAPSIBLE_BANNERS").asBoolean(default = false)
                if (useCollapsibleBanners != bannerCollapsible) {
                    // destroy and recreate banner object.
                    bannerAd?.stop()
                    bannerAd = null
                    bannerCollapsible = false
                    initBannerAd()
                }
            }
        }
    }
}
