/*
 * Routes callbacks from many unrelated sources through one class: Matroska element parsing, DASH
 * time-offset loads, consent and crash-report hooks, ad caching, ping sessions, home-tab and
 * favorites clicks, SDK preference reads and log archiving. Every method casts `target` to the
 * single type it needs, and `type` picks between paths where one callback serves several screens.
 * The Matroska methods share state on the reader. `onElementStart` creates the TrackInfo that
 * `parseElementValue` and `readBlockData` then fill. `readBlockData` steps `reader.G` through 0, 1
 * and 2, so a block read can continue over several calls.
 */
package app.location

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import app.callback.Action
import app.adcache.AdCache
import app.adcache.AdCacheEntry
import app.adload.AdLoadListener
import app.adload.AdRequest2
import androidx.navigation.ActionOnlyNavDirections
import app.analytics2.AnalyticsTracker
import app.analytics2.PodcastItem
import app.analytics2.RadioItem
import app.bannerads.AdBannerAd
import com.android.billingclient.api.QueryProductDetailsParams.Product as BillingProduct
import app.breadcrumbs.EventListener
import app.cast.AnalyticsBridge
import app.cast.BreadcrumbEvent
import app.cast.CrashReportingController
import app.cast.TaskAwaiter
import app.cast.UncaughtExceptionTask
import app.checks.Preconditions2
import app.consent.PingCallback
import app.context.AppContext
import app.coroutines.CoroutineLauncher
import app.dash.DashPlaybackSource
import app.deeplink.DeeplinkViewModel
import app.diag.DataUsageLimit
import app.diag.HandlerTask
import app.diag.Logger2
import app.diag.PingJob
import app.diag.PingProgress
import app.diag.PingSession
import app.diag.ProgressListener
import app.analytics.events.AppHelpers
import app.eventsource.AnalyticsListener2
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.TrackOutput
import app.favorites2.FavoritesSnackbarCoroutine
import app.view.FocusTask
import app.hometabs.FavoritesListener
import app.hometabs.HomeTabItemFragment
import app.hometabs.HomeTabTask
import app.init.Client
import app.init.InitConfig
import app.init.InitScheduler
import app.init.InitTask
import app.json.ActionBinder
import app.prefs.AppPrefs
import app.json.FragmentNavigator
import app.json.TaskBinder
import app.json.ViewModelBinder
import app.loadevents.LoadEventRecord
import app.loading.LoadDataRequest
import app.loading.MediaLoader
import app.logging.DebugLog
import app.logutil.DashLog
import app.matroska.MatroskaReader
import app.matroska.TrackInfo
import app.media2.Playable
import app.media2.PodcastEpisode
import app.media2.Radio
import media.router.SdkCallback
import app.mediautil.ElementList
import app.mediautil.StateChecks
import app.nativead.AdNativeAd
import app.callbacks.FunctionObserver
import app.reports.UncaughtHandler
import app.sdkinit.InitRequest
import app.search2.ItemCallback
import component.AppComponent
import app.tcf.GoogleConsentManager
import app.text.StringSplitter
import app.view.support.AppUtils
import app.viewactions.ViewActionCallback
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.player.SlidingPlayerActivity
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.c_2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import org.json.JSONException
import org.json.JSONObject
import android.support.v4.media.session.MediaControllerCompat
import app.content.Clock
import app.favorites.FavoritesManager
import app.media2.MediaItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tordato.countryradios.R

open class ListenerAdapter : ItemCallback, PingCallback, AdLoadListener, EventListener, AnalyticsListener2, Loader.Callback<Loader.Loadable>, FavoritesListener, ProgressListener, SdkCallback {
    /**
     * Picks the behavior in methods with more than one path: 15 selects the favorites branches, 12
     * the `toString` format and 4 the native-ad branch of `onAdLoaded`. Other values take each
     * method's default path.
     */
    @JvmField
    val type: Int
    /**
     * Each method casts this unchecked to the one type it expects, so a method called on an
     * instance holding another kind of object throws ClassCastException. `setProducts` and
     * `setAnalyticsReceiver` replace it after construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only `type`; `target` stays null until a setter assigns it.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Whatever `source` is, the instance ends with type 19 and a null `target`.
     */
    constructor(source: ListenerAdapter?) {
        type = 19
        Preconditions2.h(null, "creds1")
        target = null
        Preconditions2.h(source, "creds2")
    }

    /**
     * Type 0 with the context as `target`; the binders are built from that context with the codes
     * passed as they stand.
     */
    constructor(context: AppContext) {
        type = 0
        target = context
        ViewModelBinder(context, 7)
        TaskBinder(context, 1)
        ActionBinder(context, 20)
        ActionBinder(context, 21)
    }

    /**
     * General form: any target paired with any type code.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Type 26 gets an empty LinkedHashMap, which keeps insertion order; every other code gets an
     * empty ArrayList. For example, `ListenerAdapter(26)` holds a map and `ListenerAdapter(3)`
     * holds a list.
     */
    constructor(type: Int) {
        this.type = type
        target = if (type == 26) {
            LinkedHashMap<Any?, Any?>()
        } else {
            ArrayList<Any?>()
        }
    }

    /**
     * Needs a Context in `target`. Opens the private preference file that `getRunningSdkId`,
     * `saveHighPriorityInitTime` and `getSdkInTheAppList` all read and write.
     */
    fun getPreferences(): SharedPreferences {
        val sharedPreferences: SharedPreferences = (target as Context).getSharedPreferences("sdkinsdkcontribution", Context.MODE_PRIVATE)
        return sharedPreferences
    }

    /**
     * Passes the row position and item straight to the fragment's view model; nothing is checked
     * here.
     */
    override fun onItemUpdated(position: Int, item: MediaItem) {
        (target as SearchResultsFullFragment).viewModel.selectItem(position, item)
    }

    /**
     * The tracker is told only when `toggleFavorite` returns true; a false result reports nothing.
     */
    override fun onItemClicked(item: MediaItem) {
        if (FavoritesManager(Clock(), c_2.j().analyticsManager).toggleFavorite(item)) {
            AppComponent.getInstance().getFavoriteTracker().reportAddedToFavorites()
        }
    }

    /**
     * Does nothing while `target` is null. Otherwise it hides the soft keyboard for the window of
     * the stored view, with flags 0.
     */
    fun hideKeyboard() {
        val view: View? = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Only instances of type 15 navigate; every other type ignores the call.
     */
    override fun onFavoritesAction() {
        if (type != 15) {
            return
        }
        // Needs a FavoritesFragment in `target`, which supplies the NavController for the edit
        // action.
        FragmentNavigator.findNavController(target as FavoritesFragment).navigate(ActionOnlyNavDirections(R.id.action_favorites_to_edit))
    }

    /**
     * Only type 12 has a custom form, such as "ProviderMetadata{ componentName=pkg/.Svc }";
     * `flattenToShortString` shortens the class name when it sits inside the package. All other
     * types use the default Object form.
     */
    override fun toString(): String {
        if (type != 12) {
            return super.toString()
        }
        return "ProviderMetadata{ componentName=" + (target as ComponentName).flattenToShortString() + " }"
    }

    override fun onConnected(controller: MediaControllerCompat) {
        val playbackStateCompat: PlaybackStateCompat? = controller.playbackState
        val slidingPlayerActivity = target as SlidingPlayerActivity
        // The playback state is stored on the activity in both branches below, even when the
        // metadata has no playable.
        slidingPlayerActivity.playbackState = playbackStateCompat
        // When the controller's metadata gives a playable, the views refresh now; otherwise the
        // now-playing radio is observed and the update comes later.
        if (AppUtils.toPlayableMetadata(controller.metadata) != null) {
            // These three calls run in this order: UI update, progress reset, then progress
            // scheduling.
            slidingPlayerActivity.updateUi()
            slidingPlayerActivity.resetProgress()
            slidingPlayerActivity.scheduleProgressUpdate()
        } else {
            val liveData = slidingPlayerActivity.nowPlayingLiveData
            val callback = ViewActionCallback(slidingPlayerActivity, 17)
            // The observer is bound to the activity's lifecycle, so LiveData removes it when the
            // activity is destroyed.
            liveData.observe(slidingPlayerActivity, FunctionObserver(13, callback))
        }
    }

    /**
     * Handles an unsigned-integer element by its id. Ids named in the exception texts only
     * validate and throw ParserException for unsupported values. Most other ids call
     * `reader.e(id)` and then write into the current `reader.u`. A few write directly to reader
     * fields. `value.toInt()` keeps only the low 32 bits. An id not matched anywhere is ignored.
     */
    @Throws(ParserException::class)
    fun parseElementValue(id: Int, value: Long) {
        val reader = target as MatroskaReader
        // Checked first: 20529 (ContentEncodingOrder) accepts only 0 and 20530
        // (ContentEncodingScope) accepts only 1.
        if (id != 20529) {
            if (id != 20530) {
                when (id) {
                    131 -> {
                        reader.e(id)
                        reader.u.d = value.toInt()
                    }
                    136 -> {
                        reader.e(id)
                        reader.u.V = value == 1L
                    }
                    // Ids 155 and 231 store the value after converting it through `reader.j`; 231
                    // sets `reader.B`, which `readBlockData` adds to every block's relative
                    // timecode.
                    155 -> reader.I = reader.j(value)
                    159 -> {
                        reader.e(id)
                        reader.u.O = value.toInt()
                    }
                    176 -> {
                        reader.e(id)
                        reader.u.m = value.toInt()
                    }
                    179 -> {
                        reader.a(id)
                        reader.C.a(reader.j(value))
                    }
                    186 -> {
                        reader.e(id)
                        reader.u.n = value.toInt()
                    }
                    215 -> {
                        reader.e(id)
                        reader.u.c = value.toInt()
                    }
                    231 -> reader.B = reader.j(value)
                    238 -> reader.P = value.toInt()
                    // Only the first value is kept until `onElementStart` sees id 187 and clears
                    // `reader.E`; later values in the same span are dropped.
                    241 -> if (!reader.E) {
                        reader.a(id)
                        reader.D.a(value)
                        reader.E = true
                    }
                    // Sets `reader.Q`; `onElementStart` clears it again at id 160.
                    251 -> reader.Q = true
                    16871 -> {
                        reader.e(id)
                        reader.u.g = value.toInt()
                    }
                    // The checks here accept: 16980 only 3, 17029 only 1 or 2, 17143 only 1, 18401
                    // only 5, 18408 only 1.
                    16980 -> if (value != 3L) {
                        throw ParserException("ContentCompAlgo $value not supported")
                    }
                    17029 -> if (value < 1L || value > 2L) {
                        throw ParserException("DocTypeReadVersion $value not supported")
                    }
                    17143 -> if (value != 1L) {
                        throw ParserException("EBMLReadVersion $value not supported")
                    }
                    18401 -> if (value != 5L) {
                        throw ParserException("ContentEncAlgo $value not supported")
                    }
                    18408 -> if (value != 1L) {
                        throw ParserException("AESSettingsCipherMode $value not supported")
                    }
                    // Stored relative to `reader.q`, which `onElementStart` sets from the Segment
                    // element. For example, value 100 with q 4000 gives x 4100.
                    21420 -> reader.x = value + reader.q
                    21432 -> {
                        val mode: Int = value.toInt()
                        reader.e(id)
                        // Maps 0→0, 1→2, 3→1 and 15→3. Any other value, such as 2, leaves
                        // `reader.u.w` unchanged.
                        when (mode) {
                            0 -> reader.u.w = 0
                            1 -> reader.u.w = 2
                            3 -> reader.u.w = 1
                            15 -> reader.u.w = 3
                        }
                    }
                    21680 -> {
                        reader.e(id)
                        reader.u.o = value.toInt()
                    }
                    21682 -> {
                        reader.e(id)
                        reader.u.q = value.toInt()
                    }
                    21690 -> {
                        reader.e(id)
                        reader.u.p = value.toInt()
                    }
                    21930 -> {
                        reader.e(id)
                        reader.u.U = value == 1L
                    }
                    21998 -> {
                        reader.e(id)
                        reader.u.f = value.toInt()
                    }
                    22186 -> {
                        reader.e(id)
                        reader.u.R = value
                    }
                    22203 -> {
                        reader.e(id)
                        reader.u.S = value
                    }
                    25188 -> {
                        reader.e(id)
                        reader.u.P = value.toInt()
                    }
                    30321 -> {
                        reader.e(id)
                        // Values 0 to 3 are copied as they are; larger values leave `reader.u.r`
                        // as it was.
                        when (value.toInt()) {
                            0 -> reader.u.r = 0
                            1 -> reader.u.r = 1
                            2 -> reader.u.r = 2
                            3 -> reader.u.r = 3
                        }
                    }
                    2352003 -> {
                        reader.e(id)
                        reader.u.e = value.toInt()
                    }
                    2807729 -> reader.r = value
                    else -> when (id) {
                        // Second dispatch for five more ids; any id not listed here is ignored
                        // without error.
                        21945 -> {
                            reader.e(id)
                            // The mapping swaps the codes: 1→2 and 2→1. Other values leave
                            // `reader.u.A` unchanged.
                            when (value.toInt()) {
                                1 -> reader.u.A = 2
                                2 -> reader.u.A = 1
                            }
                        }
                        21946 -> {
                            reader.e(id)
                            val transfer: Int = value.toInt()
                            // 16→6, 18→7, and 1, 6 or 7 all →3; any other value keeps the previous
                            // `reader.u.z`.
                            if (transfer == 16) {
                                reader.u.z = 6
                            } else if (transfer == 18) {
                                reader.u.z = 7
                            } else if (transfer == 1 || transfer == 6 || transfer == 7) {
                                reader.u.z = 3
                            }
                        }
                        21947 -> {
                            reader.e(id)
                            val trackInfo: TrackInfo = reader.u
                            // `x` is set to true even when the value is unmapped and `y` keeps its
                            // default; 4 through 7 all collapse to 2.
                            trackInfo.x = true
                            when (value.toInt()) {
                                1 -> trackInfo.y = 1
                                9 -> trackInfo.y = 6
                                4, 5, 6, 7 -> trackInfo.y = 2
                            }
                        }
                        21948 -> {
                            reader.e(id)
                            reader.u.B = value.toInt()
                        }
                        21949 -> {
                            reader.e(id)
                            reader.u.C = value.toInt()
                        }
                    }
                }
            } else if (value != 1L) {
                throw ParserException("ContentEncodingScope $value not supported")
            }
        } else if (value != 0L) {
            throw ParserException("ContentEncodingOrder $value not supported")
        }
    }

    /**
     * `getInt` throws ClassCastException when the stored value is not an int. That case is
     * reported to Crashlytics and treated as missing. The result is the decimal text, such as "1"
     * or "0", or "" when the key is absent, holds -1 or has the wrong type.
     */
    override fun getGdprApplies(): String {
        val consentManager = target as GoogleConsentManager
        var gdprApplies: Int
        try {
            gdprApplies = (consentManager.c as SharedPreferences).getInt("IABTCF_gdprApplies", -1)
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Expect an int type when reading IABTCF_gdprApplies", e))
            gdprApplies = -1
        }
        return if (gdprApplies != -1) gdprApplies.toString() else ""
    }

    override fun getVersion(): Int {
        return 2
    }

    /**
     * Locking on the controller makes concurrent uncaught exceptions run one at a time. The task
     * built from the settings, time, throwable and thread is handed to `e.T` and then awaited in
     * `TaskAwaiter.a`. A TimeoutException logs a settings timeout; any other exception logs with
     * its stack trace. In every case the method returns after logging.
     */
    fun handleUncaughtException(settings: UncaughtHandler, thread: Thread, throwable: Throwable) {
        val crashReportingController = target as CrashReportingController
        synchronized(crashReportingController) {
            val message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis: Long = System.currentTimeMillis()
            val task: Task<*> = crashReportingController.e.T(UncaughtExceptionTask(crashReportingController, currentTimeMillis, throwable, thread, settings))
            try {
                TaskAwaiter.a(task)
            } catch (error: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (error: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", error)
            }
        }
    }

    /**
     * Rejects an empty list and any mix of product types, ignoring "play_pass_subs" in the check.
     * For example, subs, subs and play_pass_subs pass, while inapp with subs throws. On success
     * `target` is replaced, so methods that cast it to other types fail afterwards.
     */
    fun setProducts(list: List<*>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<Any?>()
        // An element that is not a billing Product throws ClassCastException during iteration.
        for (product in list as List<BillingProduct>) {
            if ("play_pass_subs" != product.productType) {
                productTypes.add(product.productType)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        target = zzai.zzj(list)
    }

    override fun onPingStarted3() {
        Logger2.f("PingSenderListener", "onPingStarted() called")
    }

    /**
     * Forwards the request and both timings to `y`; the `released` flag is not passed on.
     */
    override fun onLoadCanceled(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        (target as DashPlaybackSource).y(loadable as LoadDataRequest, elapsedRealtimeMs, loadDurationMs)
    }

    /**
     * Type 4 stores the entry's native ad and every other type stores its banner ad, both under
     * the request id. A later load for the same key replaces the earlier one.
     */
    override fun onAdLoaded() {
        when (type) {
            4 -> {
                val adCacheEntry = target as AdCacheEntry
                ((adCacheEntry.d as AdCache).b as ConcurrentHashMap<Any, Any>).put((adCacheEntry.c as AdRequest2).id, adCacheEntry.f as AdNativeAd)
            }
            else -> {
                val adCacheEntry = target as AdCacheEntry
                ((adCacheEntry.d as AdCache).b as ConcurrentHashMap<Any, Any>).put((adCacheEntry.c as AdRequest2).id, adCacheEntry.f as AdBannerAd)
            }
        }
    }

    fun requestInitialFocus() {
        val root: View? = target as View?
        if (root == null) {
            return
        }
        // A root that is neither in edit mode nor a text editor keeps whatever view already has
        // focus in its hierarchy. Otherwise the root takes focus itself.
        var view: View?
        if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
            view = root.rootView.findFocus()
        } else {
            root.requestFocus()
            view = root
        }
        // With no focused view, the hierarchy's content frame is used instead; it may also be
        // null.
        if (view == null) {
            view = root.rootView.findViewById<View>(android.R.id.content)
        }
        // `post` delays the focus task until the view's message queue runs it. Without window
        // focus, nothing is posted.
        if (view != null && view.hasWindowFocus()) {
            view.post(FocusTask(view, 0))
        }
    }

    /**
     * Reacts to the start of an element by id after `StateChecks.j(reader.a0)`. Element 174
     * installs a fresh TrackInfo as `reader.u`, so every later `reader.u` write in the other two
     * parsing methods goes to that track. Ids not listed do nothing.
     */
    @Throws(ParserException::class)
    fun onElementStart(id: Int, contentPosition: Long, contentSize: Long) {
        val reader = target as MatroskaReader
        StateChecks.j(reader.a0)
        when (id) {
            160 -> reader.Q = false
            // The defaults are set here, not in TrackInfo's constructor: -1 for most ints, -1.0f
            // for the D to M floats, B 1000, C 200, Q 8000, O 1, V true and W "eng".
            174 -> {
                val trackInfo = TrackInfo()
                trackInfo.m = -1
                trackInfo.n = -1
                trackInfo.o = -1
                trackInfo.p = -1
                trackInfo.q = 0
                trackInfo.r = -1
                trackInfo.s = 0.0f
                trackInfo.t = 0.0f
                trackInfo.u = 0.0f
                trackInfo.v = null
                trackInfo.w = -1
                trackInfo.x = false
                trackInfo.y = -1
                trackInfo.z = -1
                trackInfo.A = -1
                trackInfo.B = 1000
                trackInfo.C = 200
                trackInfo.D = -1.0f
                trackInfo.E = -1.0f
                trackInfo.F = -1.0f
                trackInfo.G = -1.0f
                trackInfo.H = -1.0f
                trackInfo.I = -1.0f
                trackInfo.J = -1.0f
                trackInfo.K = -1.0f
                trackInfo.L = -1.0f
                trackInfo.M = -1.0f
                trackInfo.O = 1
                trackInfo.P = -1
                trackInfo.Q = 8000
                trackInfo.R = 0L
                trackInfo.S = 0L
                trackInfo.V = true
                trackInfo.W = "eng"
                reader.u = trackInfo
            }
            187 -> reader.E = false
            // Resets the pair that `readBlockData` id 21419 (w) and `parseElementValue` id 21420
            // (x) fill in later.
            19899 -> {
                reader.w = -1
                reader.x = -1L
            }
            20533 -> {
                reader.e(id)
                reader.u.h = true
            }
            21968 -> {
                reader.e(id)
                reader.u.x = true
            }
            // The first Segment sets `reader.q` from -1. A repeat at the same position is
            // accepted, but one at any other position throws. For example, q -1 becomes 512; a
            // second Segment at 512 passes, while one at 900 fails.
            408125543 -> {
                val segmentPosition: Long = reader.q
                if (segmentPosition != -1L && segmentPosition != contentPosition) {
                    throw ParserException("Multiple Segment elements not supported")
                }
                reader.q = contentPosition
                reader.p = contentSize
            }
            // New empty lists for the values appended by `parseElementValue` ids 179 (C) and 241
            // (D).
            475249515 -> {
                reader.C = ElementList(0)
                reader.D = ElementList(0)
            }
            // Runs at most until `reader.v` is set. If `reader.d` holds and `reader.z` is known,
            // it only sets `reader.y`. Otherwise it publishes an unseekable SeekMap with duration
            // `reader.t` once.
            524531317 -> if (!reader.v) {
                if (reader.d && reader.z != -1L) {
                    reader.y = true
                } else {
                    reader.a0.s(SeekMap.Unseekable(reader.t))
                    reader.v = true
                }
            }
        }
    }

    /**
     * Every failure takes the same path whatever `errorCount` is: report to `s.y` with flag true,
     * log, call `z(true)`, and return `MediaLoader.g`.
     */
    override fun onLoadError(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): Loader.LoadErrorAction {
        val loadRequest = loadable as LoadDataRequest
        val dashPlaybackSource = target as DashPlaybackSource
        val nextLoadId = LoadEventRecord.b
        val loadTaskId: Long = loadRequest.b
        val uri: Uri? = loadRequest.f.d
        val loadEventRecord = LoadEventRecord(loadDurationMs)
        dashPlaybackSource.s.y(loadEventRecord, loadRequest.d, error, true)
        DashLog.r("DashMediaSource", "Failed to resolve time offset.", error)
        dashPlaybackSource.z(true)
        return MediaLoader.g
    }

    /**
     * Reads a binary element of `size` bytes from `input`. Ids 161 and 163 carry block data and go
     * through the lacing state machine. Id 165 is read only in state 2. The other listed ids copy
     * bytes into the current track. Any other id throws ParserException.
     */
    @Throws(IOException::class)
    fun readBlockData(id: Int, size: Int, input: ExtractorInput) {
        val reader = target as MatroskaReader
        val tracks: SparseArray<*> = reader.c
        // Index into `scratch.c` just past the four header bytes the lacing code uses: timecode at
        // 0–1, flags at 2 and lace count at 3.
        var offset = 4
        if (id != 161 && id != 163) {
            if (id != 165) {
                when (id) {
                    16877 -> {
                        reader.e(id)
                        val trackInfo: TrackInfo = reader.u
                        val codecTag: Int = trackInfo.g
                        // Only the two listed codec tag values keep these bytes in `N`; any other
                        // tag skips them.
                        if (codecTag != 1685485123 && codecTag != 1685480259) {
                            input.skipFully(size)
                        } else {
                            trackInfo.N = ByteArray(size)
                            input.readFully(trackInfo.N, 0, size, false)
                        }
                    }
                    16981 -> {
                        reader.e(id)
                        reader.u.i = ByteArray(size)
                        input.readFully(reader.u.i, 0, size, false)
                    }
                    18402 -> {
                        val keyId = ByteArray(size)
                        input.readFully(keyId, 0, size, false)
                        reader.e(id)
                        reader.u.j = TrackOutput.CryptoData(1, keyId, 0, 0)
                    }
                    // The array is zero-filled and the bytes go into its last `size` slots. For
                    // example, size 2 fills indices 2 and 3 and leaves 0 and 1 zero before the
                    // value is read back into `reader.w`.
                    21419 -> {
                        val scratch = reader.i
                        Arrays.fill(scratch.c, 0.toByte())
                        input.readFully(scratch.c, 4 - size, size, false)
                        scratch.z(0)
                        reader.w = scratch.q().toInt()
                    }
                    25506 -> {
                        reader.e(id)
                        reader.u.k = ByteArray(size)
                        input.readFully(reader.u.k, 0, size, false)
                    }
                    30322 -> {
                        reader.e(id)
                        reader.u.v = ByteArray(size)
                        input.readFully(reader.u.v, 0, size, false)
                    }
                    else -> throw ParserException("Unexpected id: $id")
                }
            } else if (reader.G == 2) {
                // Bytes are kept in `reader.n` only when `reader.P`, set by `parseElementValue` id
                // 238, is 4 and the track's codec string is "V_VP9"; otherwise they are skipped.
                val trackInfo = tracks.get(reader.M) as TrackInfo?
                if (reader.P == 4 && "V_VP9" == trackInfo!!.b) {
                    val buffer = reader.n
                    buffer.w(size)
                    input.readFully(buffer.c, 0, size, false)
                } else {
                    input.skipFully(size)
                }
            }
        } else {
            // State 0 starts a new block. It reads the track number into `reader.M`, `reader.N`
            // from the decoder, resets `reader.I`, moves to state 1 and clears the scratch
            // position.
            val state: Int = reader.G
            val scratch = reader.g
            if (state == 0) {
                val varintDecoder = reader.b
                reader.M = varintDecoder.c(input, false, true, 8).toInt()
                reader.N = varintDecoder.c
                reader.I = C.TIME_UNSET
                reader.G = 1
                scratch.w(0)
            }
            val trackInfo = tracks.get(reader.M) as TrackInfo?
            if (trackInfo != null) {
                // Requires `X` to be set on the track; a null throws NullPointerException before
                // any block data is read.
                trackInfo.X!!
                if (reader.G == 1) {
                    reader.h(input, 3)
                    // Lacing mode from the block header flags
                    val lacing: Int = (scratch.c[2].toInt() and 6) shr 1
                    // Without lacing there is one sample, sized as the element minus `reader.N`
                    // and the three header bytes. For example, size 100 with N 1 gives 96.
                    if (lacing == 0) {
                        reader.K = 1
                        var sizes = reader.L
                        if (sizes == null) {
                            sizes = IntArray(1)
                        } else if (sizes.size < 1) {
                            sizes = IntArray(Math.max(sizes.size * 2, 1))
                        }
                        reader.L = sizes
                        sizes[0] = size - reader.N - 3
                    } else {
                        reader.h(input, 4)
                        // The count byte plus one gives 1 to 256 laces. A grown array is new and
                        // zeroed; older contents are not copied.
                        val laceCount: Int = (scratch.c[3].toInt() and 0xff) + 1
                        reader.K = laceCount
                        var sizes = reader.L
                        if (sizes == null) {
                            sizes = IntArray(laceCount)
                        } else if (sizes.size < laceCount) {
                            sizes = IntArray(Math.max(sizes.size * 2, laceCount))
                        }
                        reader.L = sizes
                        if (lacing != 2) {
                            if (lacing == 1) {
                                // Xiph lacing
                                var index = 0
                                // Each Xiph size sums bytes until a byte below 255. For example,
                                // 255, 255, 10 gives 520 and advances `offset` by three.
                                var total = 0
                                var last = 0
                                while (true) {
                                    last = reader.K - 1
                                    if (index >= last) {
                                        break
                                    }
                                    reader.L[index] = 0
                                    while (true) {
                                        val next = offset + 1
                                        reader.h(input, next)
                                        val part: Int = scratch.c[offset].toInt() and 0xff
                                        reader.L[index] += part
                                        val laceSize: Int = reader.L[index]
                                        if (part != 255) {
                                            total += laceSize
                                            index++
                                            offset = next
                                            break
                                        }
                                        offset = next
                                    }
                                }
                                // The last lace gets the remainder. For example, size 1000, N 1,
                                // two laces from bytes 255, 255, 10, 100 (offset ends at 8, total
                                // 620) leave 1000 − 1 − 8 − 620 = 371.
                                reader.L[last] = size - reader.N - offset - total
                            } else {
                                if (lacing != 3) {
                                    throw ParserException("Unexpected lacing value: $lacing")
                                }
                                // EBML lacing
                                var index = 0
                                // Each EBML size is a varint whose length comes from the position
                                // of the first set bit in its leading byte. The first lace is
                                // absolute; later ones are signed differences from the previous
                                // lace.
                                var total = 0
                                var last = 0
                                while (true) {
                                    last = reader.K - 1
                                    if (index >= last) {
                                        break
                                    }
                                    reader.L[index] = 0
                                    var next = offset + 1
                                    reader.h(input, next)
                                    // A zero leading byte has no marker bit, so no length can be
                                    // found.
                                    if (scratch.c[offset].toInt() == 0) {
                                        throw ParserException("No valid varint length mask found")
                                    }
                                    var bit = 0
                                    var laceValue = 0L
                                    while (true) {
                                        if (bit >= 8) {
                                            laceValue = 0L
                                            offset = next
                                            break
                                        }
                                        val mask: Int = 1 shl (7 - bit)
                                        if ((scratch.c[offset].toInt() and mask) == 0) {
                                            bit++
                                            continue
                                        }
                                        // `bit` extra bytes follow the lead byte, whose marker bit
                                        // is masked off. For example, 0x81 alone gives 1, and 0x5F
                                        // 0xFF gives 0x1FFF = 8191.
                                        val end = next + bit
                                        reader.h(input, end)
                                        laceValue = (scratch.c[offset].toInt() and 0xff and mask.inv()).toLong()
                                        while (next < end) {
                                            val octet: Int = scratch.c[next].toInt() and 0xff
                                            next++
                                            laceValue = laceValue shl 8 or octet.toLong()
                                        }
                                        if (index > 0) {
                                            // Differences are biased by 2^(7·bit+6) − 1. For two
                                            // bytes that is 8191, so 0x5F 0xFF means a difference
                                            // of 0.
                                            laceValue -= (1L shl (bit * 7 + 6)) - 1L
                                        }
                                        offset = end
                                        break
                                    }
                                    // Checked in Long before narrowing, so a size outside the Int
                                    // range fails instead of wrapping.
                                    if (laceValue < -2147483648L || laceValue > 2147483647L) {
                                        throw ParserException("EBML lacing sample size out of range.")
                                    }
                                    var laceSize: Int = laceValue.toInt()
                                    val laceSizes = reader.L
                                    // Later laces add the difference to the previous lace's size;
                                    // e.g. previous 400 and difference −30 give 370.
                                    if (index != 0) {
                                        laceSize += laceSizes[index - 1]
                                    }
                                    laceSizes[index] = laceSize
                                    total += laceSize
                                    index++
                                }
                                // As with Xiph, the last lace takes what remains after `reader.N`,
                                // the header bytes read and the earlier laces.
                                reader.L[last] = size - reader.N - offset - total
                            }
                        } else {
                            // Fixed-size lacing
                            val dataSize: Int = size - reader.N - 4
                            val count: Int = reader.K
                            Arrays.fill(sizes, 0, count, dataSize / count)
                        }
                    }
                    // Byte 0 is not masked, so the relative timecode is signed 16-bit: 0xFF 0xFE
                    // gives −2, and 0x00 0x10 gives 16.
                    val header = scratch.c
                    val high: Int = header[0].toInt() shl 8
                    val timecode: Int = (header[1].toInt() and 0xff) or high
                    val clusterTimecode: Long = reader.B
                    // The block time is the converted relative timecode plus the cluster value
                    // `reader.B`.
                    reader.H = reader.j(timecode.toLong()) + clusterTimecode
                    // 1 when the track's `d` (set by `parseElementValue` id 131) is 2, or for id
                    // 163 when the top flag bit is set; otherwise 0.
                    reader.O = if (trackInfo.d != 2 && (id != 163 || (scratch.c[2].toInt() and 0x80) != 128)) 0 else 1
                    // State 2 with lace index 0, so a later call sees the header as already
                    // parsed.
                    reader.G = 2
                    reader.J = 0
                }
                // For id 163 every lace is written at once and then the state returns to 0.
                if (id == 163) {
                    while (true) {
                        val lace: Int = reader.J
                        if (lace >= reader.K) {
                            break
                        }
                        val written: Int = reader.k(input, trackInfo, reader.L[lace])
                        // Each lace is offset by J·e/1000 from the block time. For example, e
                        // 23000 gives lace 2 an extra 46.
                        reader.f(trackInfo, reader.H + reader.J * trackInfo.e / 1000, reader.O, written, 0)
                        reader.J++
                    }
                    reader.G = 0
                    return
                }
                // For id 161 the sizes are replaced by what `k` returns and the state stays at 2,
                // which is the state id 165 needs to be read.
                while (true) {
                    val lace: Int = reader.J
                    if (lace >= reader.K) {
                        return
                    }
                    val sizes = reader.L
                    sizes[lace] = reader.k(input, trackInfo, sizes[lace])
                    reader.J++
                }
            }
            // An unknown track skips everything after the N bytes already consumed and starts the
            // next block fresh.
            input.skipFully(size - reader.N)
            reader.G = 0
        }
    }

    override fun onDisconnected() {
    }

    /**
     * A null payload is only logged. Otherwise the packet is built and forwarded only while
     * `pingJob.i` holds and a listener is set on `pingJob.k`.
     */
    override fun onPingProgress3(progress: PingProgress?) {
        Logger2.f("PingSenderListener", "onPingProgress() with payload: " + progress)
        val jobHolder = (target as PingSession).d
        if (progress == null) {
            Logger2.g("UdpJob", "Send progress payload is null")
        } else {
            val pingJob = jobHolder.c as PingJob
            if (pingJob.i) {
                val pingPacket = PingJob.k(pingJob, true, progress)
                val sink: PingJob.Listener? = pingJob.k
                if (sink != null) {
                    sink.onProgress(pingJob.t, pingPacket)
                }
            }
        }
    }

    /**
     * Passes the exception, which may be null, together with `pingSession.a()` to `a.k`.
     */
    override fun onPingError3(error: Exception?) {
        Logger2.f("PingSenderListener", "onPingError() called with: exception = [" + error + "]")
        val pingSession = target as PingSession
        pingSession.a.k(error, pingSession.a())
    }

    /**
     * Each result's `e` is stored under its `c` key, so a repeated key keeps the last value. The
     * countdown comes after every store.
     */
    override fun onPingResult3(list: List<*>) {
        Logger2.f("PingSenderListener", "onPingResult() called with: result size = [" + list.size + "]")
        list.toString()
        Logger2.a()
        val pingSession = target as PingSession
        for (item in list) {
            val progress = item as PingProgress
            pingSession.e[progress.c] = progress.e
        }
        pingSession.i.countDown()
    }

    /**
     * Null is accepted and turns `logBreadcrumb` into a no-op.
     */
    override fun setAnalyticsReceiver(analyticsBridge: AnalyticsBridge?) {
        target = analyticsBridge
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Does nothing while no receiver is registered. A JSON failure is only logged as a warning and
     * the breadcrumb is dropped.
     */
    override fun logBreadcrumb(bundle: Bundle, name: String?) {
        val analyticsBridge = target as AnalyticsBridge?
        if (analyticsBridge != null) {
            try {
                // The breadcrumb is "$A$:" followed by the event JSON from `buildEventJson`.
                val breadcrumb = "\$A\$:" + buildEventJson(bundle, name)
                val breadcrumbHandler = analyticsBridge.a
                // The timestamp is measured from `breadcrumbHandler.d`, not from the epoch.
                val timestamp: Long = System.currentTimeMillis() - breadcrumbHandler.d
                val crashReportingController = breadcrumbHandler.g
                val breadcrumbEvent = BreadcrumbEvent(crashReportingController, timestamp, breadcrumb)
                crashReportingController.e.S(breadcrumbEvent)
            } catch (unused: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * "" is the fallback passed to `w` for a missing string.
     */
    override fun getConsentString(): String {
        return (target as GoogleConsentManager).w("IABTCF_TCString", "")
    }

    /**
     * Null until some code has saved a running SDK id.
     */
    fun getRunningSdkId(): String? {
        return getPreferences().getString("runningSdkId", null)
    }

    /**
     * `commit` writes synchronously on the calling thread; its success flag is not checked.
     */
    fun saveHighPriorityInitTime(timeMillis: Long) {
        getPreferences().edit().putLong("highPrioritySdkLastInitTime", timeMillis)?.commit()
    }

    /**
     * The action runs later on the Handler's own thread, not inside this call.
     */
    fun postAction(action: Action) {
        val handlerTask = HandlerTask(action, 0)
        (target as Handler).post(handlerTask)
    }

    /**
     * Splits the saved text with "," as the separator, e.g. "a,b" gives [a, b]. It returns null
     * when nothing is saved.
     */
    fun getSdkInTheAppList(): ArrayList<*>? {
        val str: String? = getPreferences().getString("sdkInTheAppList", null)
        return if (str != null) ArrayList(StringSplitter.h0(str, arrayOf(","), 0, 6)) else null
    }

    /**
     * Type 15 only opens the item under screen "FAVORITES". Every other type treats `target` as a
     * home tab and logs first-click and position analytics before opening the item.
     */
    override fun onHomeItemSelected(item: Playable?) {
        if (type != 15) {
            val homeTabItemFragment = target as HomeTabItemFragment
            val itemSource = homeTabItemFragment.d
            val index: Int? = if (itemSource != null) {
                (itemSource.f() as ArrayList<Any?>).indexOf(item)
            } else {
                null
            }
            if (index != null) {
                // The position is 1-based, so the first item is 1. An item missing from the list
                // gives indexOf −1 and position 0.
                val position: Int = index + 1
                val tabId: String? = homeTabItemFragment.b
                // Only the tabs "REGIONAL_APP_COUNTRY_TOP" and "COUNTRY_TOP" count as top tabs.
                val isTopTab: Boolean = if (tabId == "REGIONAL_APP_COUNTRY_TOP") {
                    true
                } else {
                    tabId == "COUNTRY_TOP"
                }
                val sessionCounter = c_2.j().e()
                if (sessionCounter.b() <= 1) {
                    // First-click events run only while `b()` is at most 1 and `c()` is false.
                    // `a()` is called first, so they fire once.
                    val firstClickDone: Boolean = sessionCounter.c()
                    val analyticsTracker = homeTabItemFragment.h
                    if (!firstClickDone) {
                        sessionCounter.a()
                        if (isTopTab) {
                            val tracker = analyticsTracker.value as AnalyticsTracker
                            DebugLog.a.a("firstSessionFirstClickInTopStations()")
                            AppHelpers.n(null, "FIRST_CLICK_PLAY_ITEM", tracker.a)
                        } else {
                            val tracker = analyticsTracker.value as AnalyticsTracker
                            DebugLog.a.a("firstSessionFirstClickInCustomTab()")
                            AppHelpers.n(null, "FIRST_CLICK_PLAY_ITEM_CUSTOM_TAB", tracker.a)
                        }
                    }
                    // Positions are sent only for top tabs, and only when the item is a Radio or a
                    // PodcastEpisode.
                    if (isTopTab) {
                        if (item is Radio) {
                            (analyticsTracker.value as AnalyticsTracker).b(RadioItem(position))
                        } else if (item is PodcastEpisode) {
                            (analyticsTracker.value as AnalyticsTracker).b(PodcastItem(position))
                        }
                    }
                }
            }
            val tabName: String = homeTabItemFragment.b
            // For example, tab "COUNTRY_TOP" gives "HOMETAB:COUNTRY_TOP"; an empty tab name gives
            // a null screen.
            val screen: String? = if (tabName.length != 0) String.format("HOMETAB:%s", homeTabItemFragment.b) else null
            (homeTabItemFragment.g.value as DeeplinkViewModel).e(item, screen)
            return
        }
        ViewModelProvider((target as FavoritesFragment).requireActivity())[DeeplinkViewModel::class.java].e(item, "FAVORITES")
    }

    /**
     * Type 15 runs the favorites coroutine in the fragment's lifecycle scope. Other types run
     * HomeTabTask in the view model's scope, so the work stops with that scope.
     */
    override fun onHomeItemLaunched(item: Playable?) {
        if (type != 15) {
            val homeTabViewModel = (target as HomeTabItemFragment).b()
            CoroutineLauncher.B(homeTabViewModel.viewModelScope, null, null, HomeTabTask(homeTabViewModel, item, null), 3)
            return
        }
        val favoritesFragment = target as FavoritesFragment
        // A null item throws NullPointerException here, on the favorites path only.
        CoroutineLauncher.B(favoritesFragment.lifecycleScope, null, null, FavoritesSnackbarCoroutine(favoritesFragment, item!!, this), 3)
    }

    /**
     * Adds or replaces `file` in "logs/mlvis.zip" under the app's files directory. With no
     * archive, it creates one holding just this file. Otherwise the old archive becomes a temp
     * file and its other entries are copied across before the new content is written. For example,
     * {a.log, b.log} plus a new b.log gives {a.log, b.log} with the new text.
     */
    @Throws(IOException::class)
    fun createLogArchive(file: File): File {
        val rootDirectory: String = (target as Application).filesDir.absolutePath + "/logs/"
        val logsArchive = File(rootDirectory + "mlvis.zip")
        if (!logsArchive.exists()) {
            val fileInputStream = FileInputStream(file)
            val zipOutputStream = ZipOutputStream(FileOutputStream(logsArchive))
            writeZipEntry(zipOutputStream, file, fileInputStream)
            fileInputStream.close()
            zipOutputStream.close()
        } else {
            // Any leftover temp archive is deleted so the rename has a free name.
            val tempArchive = File(rootDirectory + "temp-mlvis.zip")
            if (tempArchive.exists()) {
                tempArchive.delete()
            }
            logsArchive.renameTo(tempArchive)
            // Copy buffer of 2^10 = 1024 bytes.
            val buffer = ByteArray(Math.pow(2.0, 10.0).toInt())
            val zipInputStream = ZipInputStream(FileInputStream(tempArchive))
            val zipOutputStream = ZipOutputStream(FileOutputStream(logsArchive))
            var zipEntry: ZipEntry? = zipInputStream.nextEntry
            while (zipEntry != null) {
                val name: String = zipEntry.name
                // Entries match by name only, so a file with the same name replaces the old entry.
                val isOtherFile: Boolean = file.name != name
                // Copy every other non-empty entry of the old archive
                if (zipEntry.compressedSize != 0L && isOtherFile) {
                    zipOutputStream.putNextEntry(ZipEntry(name))
                    while (true) {
                        val read: Int = zipInputStream.read(buffer)
                        if (read <= 0) {
                            break
                        }
                        zipOutputStream.write(buffer, 0, read)
                    }
                    zipOutputStream.closeEntry()
                }
                // An exception from `nextEntry` ends the copy; entries after that point are not
                // carried over.
                zipEntry = null
                try {
                    zipEntry = zipInputStream.nextEntry
                } catch (unused: Exception) {
                }
            }
            // The file is added last, after all copied entries, and the temp archive is deleted
            // only after both streams are closed.
            val fileInputStream = FileInputStream(file)
            writeZipEntry(zipOutputStream, file, fileInputStream)
            fileInputStream.close()
            zipInputStream.close()
            zipOutputStream.close()
            tempArchive.delete()
        }
        return logsArchive
    }

    /**
     * Builds the task from the request, client and `InitConfig.b()`, then hands both request and
     * task to the scheduler in `target`.
     */
    fun scheduleInit(request: InitRequest, client: Client) {
        val initTask = InitTask(request, client, InitConfig.b())
        (target as InitScheduler).scheduleInit(request, initTask)
    }

    /**
     * Stores `loadRequest.h` minus the elapsed time in `N`. For example, 1_700_000 and 200 give
     * 1_699_800. Then it calls `z(true)`, as the error path does.
     */
    override fun onLoadCompleted(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val loadRequest = loadable as LoadDataRequest
        val dashPlaybackSource = target as DashPlaybackSource
        val nextLoadId = LoadEventRecord.b
        val loadTaskId: Long = loadRequest.b
        val uri: Uri? = loadRequest.f.d
        val loadEventRecord = LoadEventRecord(loadDurationMs)
        dashPlaybackSource.s.u(loadEventRecord, loadRequest.d)
        dashPlaybackSource.N = (loadRequest.h as Long) - elapsedRealtimeMs
        dashPlaybackSource.z(true)
    }

    private fun placeholder() {
    }

    companion object {
        /**
         * For example, bundle {item:"x"} with name "play" gives
         * {"name":"play","parameters":{"item":"x"}}. On Android, putting a null name removes the
         * key, so "name" is left out.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String?): String {
            val jSONObject = JSONObject()
            val parameters = JSONObject()
            // `bundle.get` returns each raw value; one JSONObject cannot serialize surfaces as
            // JSONException to the caller.
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            jSONObject.put("name", name)
            jSONObject.put("parameters", parameters)
            return jSONObject.toString()
        }

        /**
         * Logs only. The percentage uses integer division, e.g. 250 of 1000 gives 25. The name
         * falls back to "SDK" when the limit or its `b` is null.
         */
        @JvmStatic
        fun checkDataUsageLimits(consumed: Long, allowed: Long, days: Long, dataUsageLimit: DataUsageLimit?) {
            val name: String = dataUsageLimit?.b ?: "SDK"
            Logger2.f("DataUsageLimitsChecker", "Checking data limits for " + name + " with allowed data " + allowed + "Kb in " + days + " days")
            Logger2.f("DataUsageLimitsChecker", name + " consumed " + consumed + "/" + allowed + ", " + 100 * consumed / allowed + "% of allowed data in this period")
        }

        /**
         * Writes one entry named after the file's base name, without its directory. The caller
         * owns both streams and closes them.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeZipEntry(zipOutputStream: ZipOutputStream, file: File, fileInputStream: FileInputStream) {
            val buffer = ByteArray(Math.pow(2.0, 10.0).toInt())
            zipOutputStream.putNextEntry(ZipEntry(file.name))
            while (true) {
                val read: Int = fileInputStream.read(buffer)
                if (read <= 0) {
                    break
                }
                zipOutputStream.write(buffer, 0, read)
            }
            zipOutputStream.closeEntry()
        }
    }
}
