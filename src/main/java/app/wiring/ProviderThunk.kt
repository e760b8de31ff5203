/*
 * Packs many unrelated zero-argument producers into one Function0 whose invoke switches on kind
 * and casts target to the type that branch expects. The caller builds the thunk with the object a
 * branch needs and the matching kind, so a mismatch fails only at invoke time, with a cast
 * exception. Some branches build and return a value, such as an array, a view-model factory, a
 * NavController, an HTTP client or a database helper. Others run side effects on target and return
 * Unit. Nothing is cached, so every invoke recomputes its result.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.wiring

import android.content.Context
import android.os.Bundle
import android.os.HandlerThread
import android.os.SystemClock
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Y_2
import androidx.lifecycle.k0_2
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.fragment.NavHostFragment
import billing.RadioRepository as BillingRepository
import app.clicks.ProUpgradeFragment
import app.clicks.ViewModelFactory
import app.consent.ConsentManager
import app.consent.prefs.ConsentPrefs
import app.content.ClosestRadios
import app.bridge.MultiHolder
import app.datastore.FileDataStore
import app.favorites.FavoritesManager
import app.favorites.state.FavoritesState
import okhttp3.OkHttpClient
import app.flow.util.Durations
import app.list.ListFragment as GridBinder
import app.holder.TaggedHolder
import app.location.FusedLocationRepository
import app.location.SignedApiClient
import app.location.ThrowingHandler
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.navigation.fragment.SavedStateCallback
import app.net.CertificateHolder
import app.prefs.AppPrefs
import app.sqlite.DatabaseOpenHelper
import app.sqlite.DatabaseRefHolder
import app.sqlite.NoBackupSqliteOpenHelper
import app.player.PlayerFragment as TabsBinder
import app.util3.AppUtils
import app.video.Logger3
import app.video.PlayerSourceBase
import app.video.source.VideoPlayerSource
import com.garlano.coreprovider.ads.notgdpr.NotGdprConsentActivity
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import com.criteo.publisher.F_2
import com.criteo.publisher.e_2
import com.criteo.publisher.k_2
import androidx.navigation.Navigation
import com.google.android.gms.location.LocationServices
import java.io.File
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import com.tordato.countryradios.R
import app.billing.upgrade.AppUnlockBilling

/**
 * Shared provider body; [kind] selects which value is produced from [target].
 */
class ProviderThunk(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            // Returns a fresh null-filled array with as many slots as target, so three combined
            // flows give a three-slot array; WrappedFlow kind 0 passes this thunk to
            // combineInternal as its array factory.
            0 -> arrayOfNulls<Any>((target as Array<*>).size)
            1 -> {
                // navigateUp's Boolean result is discarded and Unit is returned, so this kind is
                // used purely as an action.
                Navigation.findNavController(target as Toolbar).navigateUp()
                Unit
            }
            // Looks up the header string by resource name at runtime; if no such resource exists,
            // getIdentifier yields 0 and getString throws Resources.NotFoundException.
            2 -> (target as NotGdprConsentActivity).run { getString(resources.getIdentifier("app_header_name", "string", packageName)) }
            3 -> ConsentPrefs((target as ConsentManager).application)
            // Reads lazyOwner.value and casts it to AppUnlockBilling before wrapping it; any other
            // value type fails the cast here.
            4 -> ViewModelFactory((target as ProUpgradeFragment).lazyOwner.value as AppUnlockBilling)
            5 -> (target as Array<*>).iterator()
            // Throws NullPointerException when no certificates are held, and each peer certificate
            // is cast to X509Certificate, so a non-X.509 entry fails the cast.
            6 -> (target as CertificateHolder).certificates!!
                .peerCertificates()
                .map { it as X509Certificate }
            7 -> (target as NavController).run { NavInflater(context, navigatorProvider) }
            8 -> {
                // Sets up a NavController for a host fragment in a fixed order: lifecycle owner,
                // view-model store, navigators, restored state, then graph. The view-model store
                // must be set while the back queue is still empty, so that step must stay ahead of
                // setGraph at the end.
                val f = target as NavHostFragment
                // getContext is null until the fragment is attached; error throws
                // IllegalStateException with this message.
                val context = f.getContext() ?: error("NavController cannot be created before the fragment is attached")
                val controller = NavController(context)
                // Detaches the observer from any previous owner before attaching it to f, so the
                // controller never observes two lifecycles at once.
                if (f != controller.lifecycleOwner) {
                    controller.lifecycleOwner?.lifecycle?.removeObserver(controller.lifecycleObserver)
                    controller.lifecycleOwner = f
                    f.getLifecycle().addObserver(controller.lifecycleObserver)
                }
                val viewModelStore = f.getViewModelStore()
                if (controller.viewModelStore != AppUtils.getViewModel(viewModelStore)) {
                    // Throws IllegalStateException if the controller already holds back stack
                    // entries when its store would change.
                    check(controller.backQueue.isEmpty()) {
                        "ViewModelStore should be set before setGraph call"
                    }
                    controller.viewModelStore = AppUtils.getViewModel(viewModelStore)
                }
                run {
                    val context = f.requireContext()
                    val fragmentManager = f.childFragmentManager
                    val navigatorProvider = controller.navigatorProvider
                    // Dialog destinations are shown through the fragment's child fragment manager.
                    navigatorProvider.addNavigator(DialogFragmentNavigator(context, fragmentManager))
                }
                run {
                    val context = f.requireContext()
                    val fragmentManager = f.childFragmentManager
                    var containerId = f.getId()
                    // An id of 0 or -1 means the fragment has no usable container id, for example
                    // when it was added without one, so the fixed nav_host_fragment_container id
                    // is used instead.
                    if (containerId == 0 || containerId == -1) {
                        containerId = R.id.nav_host_fragment_container
                    }
                    val navigatorProvider = controller.navigatorProvider
                    navigatorProvider.addNavigator(FragmentNavigator(context, fragmentManager, containerId))
                }
                // Returns the bundle only once and null on a fresh start, so the whole restore
                // block is skipped when there is no saved state.
                val inState = f.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (inState != null) {
                    // Sets the class loader before the parcelable arrays are read, so the saved
                    // entry states can be unparcelled.
                    inState.setClassLoader(context.getClassLoader())
                    val navigatorState = inState.getBundle("android-support-nav:controller:navigatorState")
                    controller.navigatorState = navigatorState
                    controller.backStackRaw = inState.getParcelableArray("android-support-nav:controller:backStack")
                    val map = controller.backStackMap
                    // Cleared before refilling, so entries from an earlier state are not mixed
                    // with the restored ones.
                    map.clear()
                    // Restore the mapping from destination ids to back stack ids
                    val backStackDestIds = inState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = inState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Pairs the two arrays by index: dest ids [5, 9] with ids ["a", "b"] give
                    // 5→"a" and 9→"b"; this relies on both arrays having the same length.
                    if (backStackDestIds != null && backStackIds != null) {
                        var index = 0
                        for (destId in backStackDestIds) {
                            val idRef = controller.idToEntryId
                            val element = backStackIds[index]
                            idRef[destId] = element
                            index++
                        }
                    }

                    // Restore the saved back stack states keyed by their id
                    val backStackStates = inState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStates != null)
                        for (id in backStackStates) {
                            // Each saved stack lives under the key suffixed with its id; ids with
                            // no stored array are skipped.
                            val backStackState = inState.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                            if (backStackState != null) {
                                val deque = ArrayDeque<NavBackStackEntryState>(backStackState.size)
                                for (parcelable in backStackState)
                                // Add all the elements to the deque in the same order.
                                    deque.addLast(parcelable as NavBackStackEntryState)
                                map[id] = deque
                            }
                        }
                    controller.deepLinkHandled = inState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // Registers a provider on the same key that was just consumed, so the state saved
                // later can be read back by the block above.
                f.getSavedStateRegistry().registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState",
                    SavedStateCallback(controller, 0)
                )
                // A saved graph id overrides f.graphId, so a recreated fragment inflates the same
                // graph.
                val inState3 = f.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (inState3 != null) {
                    f.graphId = inState3.getInt("android-support-nav:fragment:graphId")
                }
                f.getSavedStateRegistry().registerSavedStateProvider(
                    "android-support-nav:fragment:graphId",
                    SavedStateCallback(f, 1)
                )
                val graphId = f.graphId
                val stateField = controller.navInflater
                // A nonzero graphId wins; otherwise the arguments' graphId entry is inflated with
                // startDestinationArgs as the graph arguments. If both are 0, or there are no
                // arguments, no graph is set and the controller is returned without one.
                if (graphId != 0) {
                    controller.setGraph(stateField.value.inflate(graphId), null)
                } else {
                    var startDestId = 0
                    var globalArgs: Bundle? = null
                    val args = f.getArguments()
                    if (args != null) {
                        startDestId = args.getInt("android-support-nav:fragment:graphId")
                    }
                    if (args != null) {
                        globalArgs = args.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if (startDestId != 0) {
                        controller.setGraph(stateField.value.inflate(startDestId), globalArgs)
                    }
                }

                controller
            }
            // requireParentFragment throws IllegalStateException when the fragment is not nested
            // inside another fragment.
            9 -> (target as FavoritesFragment).requireParentFragment()
            10 -> {
                // Reads clock.value at call time and pairs it with the analyticsManager obtained
                // through c_2.j().
                val clock = (target as FavoritesState).clock.value
                FavoritesManager(clock, com.google.common.util.concurrent.c_2.j().analyticsManager)
            }
            11 -> (target as RecentsFragment).requireParentFragment()
            12 -> (target as RecommendedFragment).requireParentFragment()
            13 -> (target as TabsBinder).run {
                // Clears the listener, refreshes, then drops the adapter; the ?. calls skip the
                // first two steps when there is no adapter.
                adapter?.listener = null
                adapter?.refreshAll()
                adapter = null
            }
            14 -> (target as AppPrefs).getStoredVersion()
            15 -> (target as GridBinder).run {
                adapter?.listener = null
                adapter?.refreshAll()
                adapter = null
            }
            // Invokes the static getFusedLocationProviderClient(Context) by reflection with a null
            // receiver; a missing method or a failure inside it surfaces as a reflective
            // exception.
            16 -> LocationServices::class.java
                .getDeclaredMethod("getFusedLocationProviderClient", Context::class.java)
                .invoke(null, (target as MultiHolder).context as Context)
            17 -> (target as FusedLocationRepository).run {
                // Each call starts a new HandlerThread named after the current nanoTime, with
                // uncaught exceptions routed to ThrowingHandler. The thread is started before
                // looper is read, because getLooper returns null for a thread that is not alive.
                val handler = ThrowingHandler(exceptionFilter.value::isRetryable)
                val thread = HandlerThread(System.nanoTime().toString())
                thread.setUncaughtExceptionHandler(handler)
                thread.start()
                thread.looper
            }
            // Connect, read and write timeouts are all 60000 ms; the configured builder is passed
            // to clientConfig and its result is returned.
            18 -> (target as SignedApiClient).clientConfig.invoke(
                OkHttpClient.Builder()
                    .apply {
                        val unit = TimeUnit.MILLISECONDS
                        setConnectTimeout(60000L, unit)
                        setReadTimeout(60000L, unit)
                        writeTimeoutMillis = Durations.checkDuration(60000L, unit)
                    }
            )
            19 -> Y_2.h(target as k0_2)
            20 -> (target as e_2).run { e_2.b(this).createBannerController(this) }
            21 -> View((target as k_2).r.getContext()).apply { id = R.id.criteo_uid }
            22 -> (target as F_2).run { b.a() }
            23 -> (target as androidx.work.G_2).run { g() }
            // Registers the produced file's absolute path in the process-wide activeFiles set
            // under activeFilesLock. add returns false when the path is already present, so a
            // second DataStore on the same file fails with IllegalStateException; otherwise the
            // File itself is returned.
            24 -> (target as FileDataStore).run {
                (produceFile.invoke() as File).let {
                    val path = it.absolutePath
                    synchronized(FileDataStore.activeFilesLock) {
                        check(FileDataStore.activeFiles.add(path)) {
                            """There are multiple DataStores active for the same file: $it. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."""
                        }
                    }
                    it
                }
            }
            25 -> (target as TaggedHolder).run { delegate = null }
            // Clears the two playback events and updates state, then schedules stopRunnable after
            // stopDelayMillis.
            26 -> (target as VideoPlayerSource).run {
                PlayerSourceBase.clearEvent(this, "VIDEO_STARTED")
                PlayerSourceBase.clearEvent(this, "FIRST_FRAME")
                this.setState()
                Logger3.log("VideoPlayerSource", "Stop timer to execute in $stopDelayMillis milliseconds time")
                // this returns number of milliseconds that
                // have elapsed since the device was booted.
                timerStartedAt = SystemClock.elapsedRealtime()
                handler.postDelayed(stopRunnable, stopDelayMillis.toLong())
                Unit
            }
            // Returns target unchanged.
            27 -> target
            28 -> (target as NoBackupSqliteOpenHelper).run {
                // Only a named database with useNoBackupDirectory set is placed under
                // getNoBackupFilesDir, so "app.db" becomes an absolute path inside that directory;
                // otherwise name is passed as is.
                if (name != null && useNoBackupDirectory) {
                    DatabaseOpenHelper(
                        context,
                        File(context.getNoBackupFilesDir(), name).absolutePath,
                        DatabaseRefHolder(),
                        callback,
                        allowDataLossOnRecovery
                    )
                } else {
                    DatabaseOpenHelper(context, name, DatabaseRefHolder(), callback, allowDataLossOnRecovery)
                }.apply {
                    // this@run reads the flag from the outer helper, not from the
                    // DatabaseOpenHelper being configured.
                    setWriteAheadLoggingEnabled(this@run.writeAheadLoggingEnabled)
                }
            }
            else -> (target as MediaService2).let { mediaService2 ->
                ClosestRadios(
                    BillingRepository(mediaService2.locationSettings.value),
                    mediaService2.clock.value
                )
            }
        }
}
