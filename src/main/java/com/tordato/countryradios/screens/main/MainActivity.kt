/*
 * Hosts the app's main screen: it builds the view binding by hand, sets up bottom-tab navigation,
 * and turns incoming links and push-notification extras into tab switches, radio or podcast loads,
 * or a purchase screen. onCreate must finish first, because it assigns binding, analytics and
 * connection, which onStart, onStop, the link handlers and the companion helpers all use.
 * DeeplinkViewModel is the shared state: link handling starts loads in its scope and observes its
 * radio and podcast results, and sendPendingStatistics later reads the radio result back to start
 * playback through the media controller. onStart and onStop pair up the media connection, the ad
 * banner and the playable-start receiver.
 */
package com.tordato.countryradios.screens.main

import app.analytics2.AnalyticsTracker
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import ads.manager.AdManager
import app.broadcast.BroadcastHelper
import androidx.core.os.bundleOf
import callbacks.BackPressAction
import app.callbacks.FunctionObserver
import com.tordato.countryradios.R
import com.tordato.countryradios.notifications.recentcontent.RecentContentAlarmReceiver
import com.facebook.internal.d_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.common.util.concurrent.c_2
import common.MainActivityBinding
import android.support.v4.media.session.MediaControllerCompat
import androidx.appcompat.app.AppCompatActivity
import app.config.ConfigHelper
import app.dispatch4.TaggedWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import crash.ErrorReporter
import app.deeplink.MainActivityAction
import app.navigation.BillingResult
import app.navigation.OpenHomeTab
import deeplink.OpenPodcastsTab
import deeplink.OpenProVersion
import deeplink.OpenStationsTab
import app.navigation.PlayRadio
import app.navigation.ShowPodcastEpisodes
import io.reactivex.disposables.CompositeDisposable
import extras.BundleStringReader
import app.analytics.events.AppHelpers
import listing.ListingType
import app.location2.LocationHelper
import logging.Logger3
import app.deeplink.ActivityProviderLambda
import app.deeplink.ConsentCallback
import app.deeplink.DeeplinkSelectHomeTab
import app.deeplink.PodcastLoader
import mainscreen.LoadRadioCoroutine
import mainscreen.MainLambdas
import app.deeplink.DeeplinkViewModel
import app.deeplink.MarkTopsMenuDialogShown
import app.deeplink.InitialDataLoad
import app.deeplink.MediaCallback
import app.deeplink.NavigationItemHandler
import app.deeplink.PodcastResultObserver
import app.media2.Radio
import app.deeplink.SyncServiceStarter
import app.deeplink.UpdateStatusObserver
import androidx.navigation.fragment.NavHostFragment
import navigation.BackPressCallback
import app.deeplink.NavigationTabsListener
import navui.BottomBarDestinationListener
import permissionprompt.PermissionPromptTrigger
import androidx.core.app.ActivityCompat
import androidx.core.app.AlarmManagerCompat
import alarm.pipeline.AlarmExecutionPipeline
import app.prefs.PreferenceNames
import prompts.PromptRules
import purchase.PurchaseNavigator
import app.ads.AdsConfig
import session.SessionTracker
import tops.TopsMenuDialog
import tops.TopsMenuHost
import di.AppModule
import app.screens.menu.getAdaptiveBannerSize
import app.screens.menu.getBooleanPreference
import web.dialog.WebViewDialogFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * Besides the screen itself, the activity is the host that TopsMenuDialog and the companion
 * helpers act on.
 */
class MainActivity : AppCompatActivity(), TopsMenuHost {
    lateinit var binding: MainActivityBinding

    /**
     * Resolves the DeeplinkViewModel the first time viewModel is read; the store, factory and
     * creation extras each come from an ActivityProviderLambda built over this activity.
     */
    private val viewModelLazy = ViewModelLazy(
        DeeplinkViewModel::class,
        ActivityProviderLambda(this, 1) as () -> ViewModelStore,
        ActivityProviderLambda(this, 0) as () -> ViewModelProvider.Factory,
        ActivityProviderLambda(this, 2) as () -> CreationExtras
    )

    val viewModel: DeeplinkViewModel
        get() = viewModelLazy.value

    /**
     * Disposed in onDestroy; nothing in this class adds to it.
     */
    private val disposables = CompositeDisposable()
    private val appLazy = lazy(MainLambdas.appProvider)

    /**
     * Read as AdsConfig by the location prompt, the permission result and the consent renewal
     * check.
     */
    val adsLazy = lazy(MainLambdas.configProvider)
    /**
     * Registered in onStart and unregistered in onStop, so it only receives while the activity is
     * started.
     */
    private val playableStartReceiver = d_2(this, 12)
    /**
     * Per-instance guard, so the location prompt logic runs at most once for each activity
     * instance; a recreated activity starts again at false.
     */
    private var locationRequested = false

    /**
     * Created in onCreate and connected or disconnected in onStart and onStop;
     * sendPendingStatistics reads its media controller.
     */
    internal lateinit var connection: AlarmExecutionPipeline

    internal lateinit var analytics: AnalyticsTracker

    /**
     * Opens a web-view dialog for links whose scheme is survey, using the last path segment as the
     * page address; any other intent is ignored.
     */
    fun handleSurveyIntent(intent: Intent?) {
        intent ?: return

        val data = intent.data
        if (data != null && data.scheme == "survey") {
            val surveyUrl = data.lastPathSegment
            // The link comes from outside the app: only an https address is shown in the web view.
            if (surveyUrl != null && android.net.Uri.parse(surveyUrl).scheme == "https") {
                val dialog = WebViewDialogFragment()
                dialog.arguments = bundleOf(Pair("ARG_WEBVIEW_URL", surveyUrl))
                dialog.show(supportFragmentManager, "REMOTE_SURVEY")
            }
        }
    }

    /**
     * Called from onStart; PromptRules decides from the configured popup settings, the trigger and
     * the session count whether to act at all.
     */
    fun requestLocationPermissionIfNeeded(trigger: PermissionPromptTrigger) {
        if (locationRequested) return

        val adsManager = (adsLazy.value as AdsConfig)
        val consentCallback = adsManager.locationPopupSettings

        if (PromptRules.shouldPrompt(consentCallback, trigger, SessionTracker.getInstance().sessionCount())) {
            // Set before any prompt is shown, so a later onStart on the same instance skips this
            // whole check even if the user dismisses the prompt.
            locationRequested = true
            if (!LocationHelper.hasLocationPermission(this)) {
                // The result arrives in onRequestPermissionsResult, which matches this same
                // request code.
                ActivityCompat.requestPermissions(this, LocationHelper.LOCATION_PERMISSIONS, 21845)
            } else {
                // Permission is already held, so the location is fetched straight away on the IO
                // dispatcher, in a scope that is not tied to this activity.
                GlobalScope.launch(Dispatchers.IO) { LocationHelper.fetchLocation(this@MainActivity, 600000L) }
            }
        }
    }

    /**
     * Turns an intent into one navigation action. A data URI takes precedence over extras, and the
     * source label passed to the radio loader records where the action came from.
     */
    fun handleIntentLink(intent: Intent?) {
        intent ?: return

        var action: BillingResult? = null
        var source = ""

        val uri = intent.data

        val extras = intent.extras

        val goPro = OpenProVersion
        val podcastTab = OpenPodcastsTab
        val stationsTab = OpenStationsTab

        if (uri != null) {
            val scheme = uri.scheme
            // A countryradios link passes its host as the key plus all path segments; an http or
            // https link uses its first path segment as the key and the remaining segments as
            // arguments. Any other scheme leaves parsed null.
            val parsed = when (scheme) {
                "countryradios" -> runCatching {
                    // A missing host throws here and is caught by runCatching, so it ends up in
                    // the log line below.
                    val hostValue = uri.host!!
                    com.facebook.appevents.n_2.o(hostValue, uri, uri.pathSegments)
                }

                "http", "https" -> runCatching {
                    com.facebook.appevents.n_2.p(
                        uri.pathSegments.first(),
                        uri,
                        uri.pathSegments.subList(1, uri.pathSegments.size),
                    )
                }

                else -> null
            }
            // A parse failure is only logged, and action stays null, so nothing happens.
            if (parsed?.exceptionOrNull() != null) {
                Logger3.instance.error("Could not parse link: $uri")
            }
            action = parsed?.getOrNull() as BillingResult?
            source = if (scheme != null && scheme.startsWith("http", true)) "APP_LINKS" else "DEEP_LINKS"
        } else if (extras != null) {
            val extrasProcessor = BundleStringReader(0, extras)

            // Keys are tried in a fixed order, radio, then podcasts, then tab, then present, and
            // the first key present wins. A non-numeric id makes toLong throw, which runCatching
            // turns into a null action.
            action = runCatching {
                val radioId = extrasProcessor.invoke("radio") as String?
                if (radioId != null) {
                    PlayRadio(radioId.toLong(), false)
                } else {
                    val podcastId = extrasProcessor.invoke("podcasts") as String?
                    if (podcastId != null) {
                        ShowPodcastEpisodes(podcastId.toLong(), false)
                    } else {
                        val tab = extrasProcessor.invoke("tab") as String?
                        if (tab != null) {
                            when (tab) {
                                "stations" -> stationsTab
                                "podcasts" -> podcastTab
                                "home", "nationals" -> {
                                    // The home tab key may be absent, in which case OpenHomeTab
                                    // carries null.
                                    val homeKey = extrasProcessor.invoke("home_tab_key") as String?
                                    OpenHomeTab(homeKey)
                                }
                                else -> null
                            }
                        } else {
                            val whatToBuy = extrasProcessor.invoke("present") as String?
                            if (whatToBuy != null && whatToBuy == "pro_version") {
                                goPro
                            } else null
                        }
                    }
                }
            }.getOrNull() as BillingResult?
            source = "PUSH_NOTIFICATION"
        }

        if (action != null) {
            if (action == podcastTab) {
                // Changing the selected item goes through the bottom bar's item-selected listener,
                // so this also navigates to that tab.
                val bottomNavigation = binding.crBottombar
                bottomNavigation.selectedItemId = R.id.menu_podcast
            } else if (action == stationsTab) {
                val bottomNavigation = binding.crBottombar
                bottomNavigation.selectedItemId = R.id.menu_stations
            } else if (action is OpenHomeTab) {
                val bottomNavigation = binding.crBottombar
                bottomNavigation.selectedItemId = R.id.menu_home

                val tabConstant = action.tabKey
                val vm = viewModel
                val event = DeeplinkSelectHomeTab(tabConstant)

                // postValue delivers the tab choice to observers of homeTabEvents after the home
                // tab is selected.
                vm.homeTabEvents.postValue(event)
            } else if (action is PlayRadio) {
                val vm = viewModel
                val radioId = action.radioId
                val radioName = action.radioName
                // Loading needs at least an id or a name; without either, only the observer below
                // is attached.
                if (radioId != null || radioName != null) {
                    vm.viewModelScope.launch(Dispatchers.IO, block = LoadRadioCoroutine(radioId, radioName, vm, source, null))
                }

                // The observer is attached on every matching link, and it fires when the load
                // started above publishes radioResult.
                val observer = UpdateStatusObserver(this, action)
                viewModel.radioResult.observe(this, observer)
            } else if (action is ShowPodcastEpisodes) {
                val podcastId = action.podcastId

                // A null podcast id makes no request and only leaves a debug log entry.
                if (podcastId != null) {
                    val vm = viewModel
                    vm.viewModelScope.launch(Dispatchers.IO, block = PodcastLoader(podcastId, vm, null) as suspend CoroutineScope.() -> Unit)

                    val observer = PodcastResultObserver(this)
                    viewModel.podcastResult.observe(this, observer)
                } else {
                    Logger3.instance.debug("failed podcast parse")
                }
            } else if (action == goPro) {
                val activity = this
                val app = c_2.j()
                val whatToBuy = app.proProduct()
                PurchaseNavigator.open(whatToBuy, activity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        super.onCreate(savedInstanceState)
        // Views are looked up one by one instead of through a generated binding. missingViewId
        // always holds the id currently being checked, so the exception at the end names the first
        // view that is missing. For example, if ads is found but cr_bottombar is not, the message
        // names cr_bottombar.
        val root = layoutInflater.inflate(R.layout.main_activity, null, false)
        var missingViewId = R.id.ads
        val adView = root.findViewById<View>(R.id.ads) as FrameLayout?
        if (adView != null) {
            missingViewId = R.id.cr_bottombar
            val bottomNavigationView = root.findViewById<View>(R.id.cr_bottombar) as BottomNavigationView?
            if (bottomNavigationView != null) {
                missingViewId = R.id.playing_container
                val container = root.findViewById<View>(R.id.playing_container) as FrameLayout?
                if (container != null) {
                    val layout = root as CoordinatorLayout
                    binding = MainActivityBinding(
                        layout,
                        adView,
                        bottomNavigationView,
                        container
                    )
                    setContentView(layout)
                    val app = c_2.j()
                    // Portrait only, unless the resource flag is set or the device is a TV
                    setRequestedOrientation(
                        if (!app.resources.getBoolean(R.bool.is_tablet) &&
                            (app.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) != Configuration.UI_MODE_TYPE_TELEVISION
                        ) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    )

                    handleSurveyIntent(intent)

                    val adSize = getAdaptiveBannerSize(this)

                    val adsBanner = binding.adContainer
                    val adHeightInPx = adSize.getHeightInPixels(this)
                    // Reserves the adaptive banner's height in the ad container before any ad is
                    // loaded into it.
                    adsBanner.setMinimumHeight(adHeightInPx)

                    val vm = viewModel

                    val observer = NavigationItemHandler(this, 0)
                    val event = FunctionObserver(12, observer)
                    // UI events from the view model go to NavigationItemHandler, wrapped in a
                    // FunctionObserver.
                    vm.uiEvents.observe(this, event)

                    analytics = c_2.j().analytics()

                    this.lifecycleScope.launch { SyncServiceStarter(this@MainActivity).run(this) }

                    val navView = binding.crBottombar
                    val bottomNavigation = binding.crBottombar
                    // A null tint list stops the bottom bar from recolouring item icons.
                    bottomNavigation.setItemIconTintList(null)

                    // Re-add the menu items so that their icons keep their own colours
                    val menuItems: MutableList<MenuItem> = ArrayList()
                    val menu: Menu = binding.crBottombar.menu

                    for (i in 0 until menu.size()) {
                        val item = menu.getItem(i)
                        if (item != null) {
                            menuItems.add(item)
                        } else {
                            // getItem inside the menu's size is not expected to return null; if it
                            // does, setup stops with this exception.
                            throw IndexOutOfBoundsException()
                        }
                    }

                    binding.crBottombar.menu.clear()
                    for (menuItem in menuItems) {
                        // Each item is re-added with the same group, id, order and title, and its
                        // visibility and icon are copied from the original.
                        val configuredItem = binding.crBottombar.menu.add(
                            menuItem.groupId,
                            menuItem.itemId,
                            menuItem.order,
                            menuItem.title
                        )
                        configuredItem.isVisible = menuItem.isVisible
                        configuredItem.icon = menuItem.icon
                    }

                    // The podcast item is removed before the navigation graph is built, so the
                    // start destination below comes from the first item that remains.
                    if (!getResources().getBoolean(R.bool.is_supported_podcast)) {
                        navView.menu.removeItem(R.id.menu_podcast)
                    }

                    val coordinatorLayout = binding.rootLayout
                    val task = MainActivityAction(this, 0)

                    coordinatorLayout.post(task)
                    // The tooltips anchor on the main screen's views, so they start once it is attached.
                    coordinatorLayout.post { lifecycleScope.launch { InitialDataLoad(this@MainActivity).run() } }

                    val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

                    val navGraph = navController.navInflater.inflate(R.navigation.bottom_menu_nav_graph)
                    // The first menu item's id is used as the start destination, so the graph must
                    // contain a destination with that id.
                    navGraph.setStartDestination(binding.crBottombar.menu.getItem(0).itemId)

                    navController.setGraph(navGraph, null)

                    val bottomNav = binding.crBottombar

                    // A second listener is set on the same bottom bar further down.
                    bottomNav.setOnItemSelectedListener(NavigationTabsListener(navController, 3))

                    // Holds the bottom bar through a weak reference, so the listener does not keep
                    // the view alive.
                    navController.addOnDestinationChangedListener(
                        BottomBarDestinationListener(WeakReference(bottomNav), navController)
                    )

                    binding.crBottombar.setOnItemSelectedListener(NavigationTabsListener(navController, 17))

                    navController.addOnDestinationChangedListener(MediaCallback(this))

                    // Registered with this activity as lifecycle owner, so the callback is removed
                    // when the activity is destroyed.
                    onBackPressedDispatcher.addCallback(
                        this,
                        BackPressCallback(true, BackPressAction(9, navController, this))
                    )

                    // Only connected in onStart. The connection callback and a MediaCallback
                    // subscriber are attached before it is stored in the field.
                    val connection = AlarmExecutionPipeline(this)
                    connection.connectionCallback = TaggedWrapper(this, 21)
                    WeakReference(this)
                    connection.addSubscriber(MediaCallback())

                    this.connection = connection

                    val application = getApplication()

                    val listingMode = R.string.pref_key_grid_listing

                    // The preference defaults to true, so with no stored value the listing is
                    // GRID.
                    val listingType = if (application.getBooleanPreference(listingMode, true)) ListingType.GRID else ListingType.LIST
                    // The reported label follows the enum's ordinal position: ordinal 0 reports
                    // LIST and ordinal 1 reports GRID.
                    when (listingType.ordinal) {
                        0 -> {
                            val tracker = this.analytics.destinations
                            AppHelpers.setUserPropertyForAll("RADIOS_LISTING_TYPE", "LIST", tracker)
                        }

                        1 -> {
                            val tracker = this.analytics.destinations
                            AppHelpers.setUserPropertyForAll("RADIOS_LISTING_TYPE", "GRID", tracker)
                        }
                    }

                    AdManager.onCreate(this)

                    // Runs only after the binding, view model observers and navigation are set up,
                    // because the link actions select bottom-bar items and post to the view model.
                    this.handleIntentLink(this.intent)

                    val context = this.getApplication()

                    // Replace any pending recent content alarm with one after the configured delay
                    runCatching {
                        val delaySeconds = ConfigHelper.current().recentContentDelaySeconds

                        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                        val cancelIntent = Intent(context, RecentContentAlarmReceiver::class.java).apply {
                            action = "com.tordato.recentcontent.ACTION_SHOW_SUGGESTIONS"
                        }

                        // With FLAG_NO_CREATE this returns the existing pending intent, or null
                        // when none is scheduled, so only an alarm that already exists is
                        // cancelled.
                        val cancelPendingIntent = PendingIntent.getBroadcast(
                            context,
                            1143,
                            cancelIntent,
                            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
                        )

                        if (cancelPendingIntent != null) {
                            alarmManager.cancel(cancelPendingIntent)
                        }

                        // A negative delay turns the reminder off: the old alarm has already been
                        // cancelled and no new one is set.
                        if (delaySeconds < 0) {
                            return@runCatching
                        }
                        val triggerTime = delaySeconds * 1000L + SystemClock.elapsedRealtime()

                        val scheduleIntent = Intent(context, RecentContentAlarmReceiver::class.java).apply {
                            action = "com.tordato.recentcontent.ACTION_SHOW_SUGGESTIONS"
                        }

                        // Uses the same request code and action as the lookup above, so it refers
                        // to the same alarm slot, and FLAG_CANCEL_CURRENT replaces whatever
                        // pending intent is still there.
                        val schedulePendingIntent = PendingIntent.getBroadcast(
                            context,
                            1143,
                            scheduleIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                        AlarmManagerCompat.setAndAllowWhileIdle(
                            alarmManager,
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            triggerTime,
                            schedulePendingIntent
                        )
                    }
                        .onFailure {
                            ErrorReporter.getInstance().recordException(it)
                        }

                    val localContext = getApplicationContext()
                    val localResources = localContext.getResources()
                    val prefs = PreferenceNames.defaultName(localContext)
                    val localPrefs = localContext.getSharedPreferences(prefs, Context.MODE_PRIVATE)

                    // The consent date is stored in milliseconds under a resource-named key. -1
                    // means none is stored, either because the key is absent or because the
                    // preferences are null.
                    val lastGatheredDate =
                        if (localPrefs != null) localPrefs.getLong(
                            localResources.getString(R.string.consent_date), -1L
                        ) else -1L

                    if (lastGatheredDate != -1L) {
                        val currentTime = System.currentTimeMillis()
                        // Integer division yields whole minutes. For example, 90,000,000 ms
                        // elapsed gives 1500 minutes, which meets a renewAfterMinutes of 1440 and
                        // triggers an update request.
                        val timeElapsedMinutes = (currentTime - lastGatheredDate) / (1000 * 60)

                        val consentManager1 = (adsLazy.value as AdsConfig)
                        val adsConfig = consentManager1.consentConfig

                        val timeElapsedMinutesLimit = adsConfig.renewAfterMinutes
                        if (timeElapsedMinutes >= timeElapsedMinutesLimit) {
                            val consentManager = c_2.j().consentManager()
                            consentManager.requestUpdate(
                                ConsentCallback(
                                    this,
                                    consentManager,
                                    currentTime,
                                    adsConfig
                                )
                            )
                        }
                    }

                    // Normal exit; reaching the lines after this block means one of the three
                    // required views was missing.
                    return
                }
            }
        }

        val resources = root.getResources()
        val name = resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Everything the activity added to the disposables is released here.
        disposables.dispose()
        AdManager.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Link handling runs before the survey check, and both look at the new intent rather than
        // the one the activity was started with.
        handleIntentLink(intent)
        handleSurveyIntent(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The outcome is logged only for the request code used by
        // requestLocationPermissionIfNeeded. A refusal is logged only while the system would still
        // show a rationale, so a permanent refusal is not recorded.
        if (requestCode == 21845) {
            LocationHelper.onRequestPermissionsResult(this, permissions, grantResults)
            val granted = LocationHelper.hasLocationPermission(this)
            val adsManager = (adsLazy.value as AdsConfig)
            val adsConsent = adsManager.locationPopupSettings
            if (granted) {
                analytics.logLocationGranted(PromptRules.eventLabel(adsConsent.type))
            } else if (LocationHelper.shouldShowPermissionRationale(this)) {
                analytics.logLocationRejected(PromptRules.eventLabel(adsConsent.type))
            }
        }

        // indexOf gives -1 for a permission that was not part of the request, so getOrNull returns
        // null and the check is false; 0 is the granted value. This check runs whatever the
        // request code.
        val coarseGranted =
            grantResults.getOrNull(permissions.indexOf("android.permission.ACCESS_COARSE_LOCATION")) == 0
        val fineGranted =
            grantResults.getOrNull(permissions.indexOf("android.permission.ACCESS_FINE_LOCATION")) == 0

        if (coarseGranted || fineGranted) {
            // Runs in a scope not tied to this activity whenever either location permission was
            // just granted.
            GlobalScope.launch(block = MarkTopsMenuDialogShown(
                    false,
                    this,
                    null
                ))
        }
    }

    override fun onStart() {
        super.onStart()
        // Needs the connection field, which onCreate assigns, so onCreate must have completed
        // first.
        this.connection.connect()

        val bannerInjector = AdManager

        val adContainer = binding.adContainer
        // Gives the ad manager the container sized in onCreate.
        bannerInjector.onStart(this, adContainer)

        // Register playable start broadcast
        val actions = arrayOf("com.garlano.mytuner.events.PLAYABLE_START_SUCCESS")
        BroadcastHelper.register(this, playableStartReceiver, actions)

        // The prompt is asked for on every start, and the locationRequested flag limits it to once
        // per instance.
        requestLocationPermissionIfNeeded(PermissionPromptTrigger.SHOW_AT_MAIN_ACTIVITY)
    }

    override fun onStop() {
        super.onStop()

        val receiver = this.playableStartReceiver
        // Unregistered in onStop, mirroring the registration in onStart.
        BroadcastHelper.unregister(this, receiver)

        val bannerRemover = AdManager
        bannerRemover.onStop()

        // Disconnected last, after the receiver and ads are stopped.
        this.connection.disconnect()
    }

    companion object {
        @JvmStatic
        suspend fun showConsentFormIfLocked(activity: MainActivity) {
            if (!AppModule.appUnlockRepository.isUnlocked()) {
                activity.lifecycle.withResumed {
                    c_2.j().consentManager().showForm(activity, false)
                }
            }
        }

        @JvmStatic
        fun showTopsMenuDialogOnce(activity: MainActivity) {
            val app = activity.application
            val prefs = app.getSharedPreferences(PreferenceNames.defaultName(app), Context.MODE_PRIVATE)
            val dialogDisplayed = prefs.getBoolean("pref_tops_menu_dialog_displayed", false)
            if (!dialogDisplayed) {
                val application = activity.application
                val manager = activity.supportFragmentManager
                if (manager.findFragmentByTag("TOPS_MENU_DIALOG") == null) {
                    val prefs = application.getSharedPreferences(PreferenceNames.defaultName(application), Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    editor.putBoolean("pref_tops_menu_dialog_displayed", true)
                    editor.apply()
                    val dialog = TopsMenuDialog()
                    dialog.show(activity.supportFragmentManager, "TOPS_MENU_DIALOG")
                }
            }
        }

        @JvmStatic
        fun sendPendingStatistics(activity: MainActivity) {
            val currentPlayable = activity.viewModel.radioResult.getValue() as Triple<*, *, *>? ?: return

            val viewModel = activity.viewModel
            // Clears the loading and error state before playback is requested.
            viewModel.radioLoading.setValue(null)
            viewModel.radioLoadError.setValue(null)

            val playableString = currentPlayable.first as String?
            val radio = currentPlayable.second as Radio

            val ctrl = activity.connection.mediaController as MediaControllerCompat?
            val service = ctrl?.getTransportControls()
            // Without a connected media controller nothing is played, the intent is left alone and
            // playRequested is not set.
            if (service != null) {
                val intent = activity.intent
                // Clears the intent's data, so a recreated activity calling handleIntentLink on
                // this intent does not replay the same link.
                intent.data = null
                activity.intent = intent
                val statistics = bundleOf(Pair("tordato.STATISTICS", playableString))
                // The media id is the prefix Radio: followed by the radio id; for example, id 42
                // becomes Radio:42.
                service.playFromMediaId("Radio:" + radio.id, statistics)
                AppHelpers.playRequested = true
            }
        }
    }
}
