/*
 * Runs the "near me" stations tab: it asks for location permission, shows nearby stations in a
 * grid or list, and reacts to the permission result. onCreateView builds the view binding by hand,
 * and onViewCreated wires clicks, the adapter, the list-state observer and an
 * AlarmExecutionPipeline. onStart and onStop are mirror images: they start and stop the pipeline,
 * register and unregister a broadcast receiver for three actions, and add and remove the purchase
 * listener. The enterAction flag connects onResume and onStop, so the location request fires at
 * most once per start–stop cycle. Several properties are plain aliases of the backing fields.
 */
package com.tordato.countryradios.screens.home.nearme

import app.analytics2.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ads3.PurchaseListener
import bars.MessageBar
import bindings.ItemFavoriteBinding
import app.broadcast.BroadcastHelper
import callbacks.FragmentStateCallback
import com.facebook.appevents.n_2
import com.facebook.internal.d_2
import compat.SelfPermissions
import component.AppComponentHolder
import app.deeplink.DeeplinkViewModel
import events.ListenerRegistry
import favorites.WeakFragmentCallback
import itemclicks.FragmentItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listeners.FragmentClickListener
import lists.setupRadioGrid
import location.NearMeProviders
import location.NearMeResultCallback
import location.NearMeViewModel
import location.WeakFragmentAction
import locationprompt.LocationPromptMode
import app.media.playable.MediaId
import app.callbacks.FunctionObserver
import app.location2.LocationHelper
import alarm.pipeline.AlarmExecutionPipeline
import app.hometabs.PlayablesAdapter
import app.screens.menu.getBooleanPreference
import prompts.LocationPromptRepository
import utils.ListUtils
import java.lang.ref.WeakReference
import utils.onPermissionGranted
import utils.onPermissionDenied
import app.hometabs.onItemClickListener
import app.hometabs.setupLayout
import com.tordato.countryradios.R

class NearMeFragment : Fragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view is inflated.
     */
    lateinit var binding: ItemFavoriteBinding
    var adapter: PlayablesAdapter? = null
    var locationBar: MessageBar? = null
    /**
     * Null until onViewCreated creates the pipeline, hence the safe calls in onStart and onStop.
     */
    var serviceConnector: AlarmExecutionPipeline? = null
    var isListShown = false
    var mediaId: MediaId? = null

    /** The location message; the same as [locationBar]. */
    var locationDialog: MessageBar?
        get() = locationBar
        set(value) { locationBar = value }

    /** Whether the item marked in the list is playing; the same as [isListShown]. */
    var isPlaying: Boolean
        get() = isListShown
        set(value) { isListShown = value }

    /** The same as [isPlaying]. */
    val hasPendingRefresh: Boolean get() = isListShown

    /** The item the list marks as playing; the same as [mediaId]. */
    var currentMediaId: MediaId?
        get() = mediaId
        set(value) { mediaId = value }

    /** The same as [currentMediaId]. */
    val placeholderView: MediaId? get() = mediaId

    /**
     * Built through the factory from NearMeProviders instead of the default constructor path.
     */
    val viewModel: NearMeViewModel by viewModels(factoryProducer = NearMeProviders.viewModelFactory)

    val mainViewModel: DeeplinkViewModel by activityViewModels()

    /** The near-me list's view model; the same as [viewModel]. */
    fun getNearMeViewModel(): NearMeViewModel = viewModel

    /** The activity's deeplink view model, as a lazy value; the same as [mainViewModel]. */
    val deeplinkViewModel: Lazy<DeeplinkViewModel> = lazy { mainViewModel }

    /**
     * Each provider runs only on first .value. The call sites cast the result to ListenerRegistry
     * or LocationPromptRepository, and that cast throws ClassCastException if the provider yields
     * another type.
     */
    val serviceConnection = lazy(NearMeProviders.listenerRegistry)
    val serviceUnBinder = lazy(NearMeProviders.locationPrompts)
    /**
     * True means onResume may request location; onResume clears it and onStop sets it again.
     */
    var enterAction = true

    /**
     * The same instances are added and removed in onStart and onStop, so the pairs match.
     */
    val purchaseListener = PurchaseListener(this, 2)
    val broadcastReceiver = d_2(this, 9)

    /**
     * Checks only the coarse permission; 0 is PackageManager.PERMISSION_GRANTED.
     */
    fun hasCoarseLocationPermission(): Boolean {
        return SelfPermissions.checkSelfPermission(
            requireContext(),
            "android.permission.ACCESS_COARSE_LOCATION"
        ) == 0
    }

    /**
     * Without permission it requests it, and the answer arrives in onRequestPermissionsResult
     * under the same request code. With permission it starts fetchLocation on the IO dispatcher
     * and does not wait for the result.
     */
    fun requestLocation() {
        val context = requireContext()
        if (!LocationHelper.hasLocationPermission(context)) {
            requestPermissions(LocationHelper.LOCATION_PERMISSIONS, 30583)
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                LocationHelper.fetchLocation(context, 600000L)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_near_me, container, false)
        // missingId is moved to each id just before that view is looked up, so at the throw it
        // names the first view that was absent. For example, if card_location is missing, the
        // message names card_location. card_location and iv_location are checked but not stored in
        // the binding.
        var missingId = R.id.btn_enable_location
        val btnEnableLocation = view.findViewById<View>(R.id.btn_enable_location) as Button?
        if (btnEnableLocation != null) {
            missingId = R.id.card_location
            if (view.findViewById<View>(R.id.card_location) as CardView? != null) {
                missingId = R.id.group_location
                val locationGroup = view.findViewById<View>(R.id.group_location) as Group?
                if (locationGroup != null) {
                    missingId = R.id.iv_location
                    if (view.findViewById<View>(R.id.iv_location) as AppCompatImageView? != null) {
                        missingId = R.id.progress_bar
                        val progressBar = view.findViewById<View>(R.id.progress_bar) as ProgressBar?
                        if (progressBar != null) {
                            missingId = R.id.rv_list
                            val rvList = view.findViewById<View>(R.id.rv_list) as RecyclerView?
                            if (rvList != null) {
                                missingId = R.id.snackbar_root
                                val coordinatorLayout = view.findViewById<View>(R.id.snackbar_root) as CoordinatorLayout?
                                if (coordinatorLayout != null) {
                                    missingId = R.id.tv_location_message
                                    val textView = view.findViewById<View>(R.id.tv_location_message) as TextView?
                                    if (textView != null) {
                                        // Throws ClassCastException if the layout's root is not a
                                        // ConstraintLayout.
                                        val root = view as ConstraintLayout
                                        binding = ItemFavoriteBinding(
                                            root,
                                            btnEnableLocation,
                                            locationGroup,
                                            progressBar,
                                            rvList,
                                            coordinatorLayout,
                                            textView
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Ignores results for any other request code.
        if (requestCode == 30583) {
            // LocationHelper gets the raw result first; the analytics and UI steps below rely only
            // on the current permission state.
            LocationHelper.onRequestPermissionsResult(requireActivity(), permissions as Array<String>, grantResults)

            val tracker: AnalyticsTracker = AppComponentHolder.get().analyticsTracker()
            val activity = requireActivity()
            val promptConfig = (serviceUnBinder.value as LocationPromptRepository).getPromptConfig()
            // Three cases: if granted, a grant event is logged; if denied but the rationale can
            // still be shown, a denial is logged; if denied with no rationale, nothing is logged.
            // All of them carry the prompt's showMode.
            if (LocationHelper.hasLocationPermission(activity)) {
                tracker.onPermissionGranted(ListUtils.singletonListOf(promptConfig.showMode))
            } else if (LocationHelper.shouldShowPermissionRationale(activity)) {
                tracker.onPermissionDenied(ListUtils.singletonListOf(promptConfig.showMode))
            }

            // Once coarse permission is held, the location bar is dismissed and dropped. The ?.
            // skips this step when no bar is showing.
            if (hasCoarseLocationPermission()) {
                locationBar?.dismissWith(3)
                locationBar = null
            }

            // ACCESS_COARSE_LOCATION permission not granted at this point
            if (!hasCoarseLocationPermission()) {
                val currentConfig = (serviceUnBinder.value as LocationPromptRepository).getPromptConfig()
                // Selected (Don't show again) option at some point
                if (currentConfig.showMode == LocationPromptMode.DO_NOT_SHOW) {
                    // The view model is told the permission is missing before the app leaves for
                    // the settings screen.
                    viewModel.setPermissionGranted(false)

                    // Open the app settings so the user is able to grant the permission there
                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                    startActivity(Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        uri))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Show the permission prompt once each time the tab comes back into view
        val promptConfig = (serviceUnBinder.value as LocationPromptRepository).getPromptConfig()
        // Both checks must pass: the prompt settings must allow showing at this tab, and
        // enterAction must be true. A resume that follows a pause without a stop, such as
        // returning from the permission dialog, finds the flag already cleared and does not
        // request again.
        if (ListUtils.shouldShowLocationPrompt(
                promptConfig,
                LocationPromptMode.SHOW_AT_TAB_NEAR_ME,
                AppComponentHolder.get().promptSettings()
            ) &&
            enterAction
        ) {
            requestLocation()
            enterAction = false
        }
    }

    override fun onStart() {
        super.onStart()
        serviceConnector?.start()
        val context = requireContext()
        // The array is spread into the varargs parameter, so all three actions go to the one
        // receiver.
        BroadcastHelper.registerActions(
            context,
            broadcastReceiver,
            *arrayOf(
                "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
                "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED",
                "com.garlano.mytuner.location.LOCATION_UPDATED"
            )
        )
        (serviceConnection.value as ListenerRegistry).addListener(purchaseListener)
    }

    override fun onStop() {
        super.onStop()

        // Reset so the permission prompt can show again on the next resume
        enterAction = true

        serviceConnector?.stop()
        val context = requireContext()
        // Undoes the registration from onStart.
        BroadcastHelper.unregister(context, broadcastReceiver)
        (serviceConnection.value as ListenerRegistry).removeListener(purchaseListener)
    }

    override fun onViewCreated(itemView: View, savedInstance: Bundle?) {
        (binding.btnEnableLocation as Button).setOnClickListener(FragmentClickListener(this, 5))
        val recyclerRadios = binding.rvList as RecyclerView
        // A fixed size lets the RecyclerView skip relayout when the adapter content changes, and
        // it keeps up to 30 off-screen item views for reuse.
        recyclerRadios.setHasFixedSize(true)
        recyclerRadios.setItemViewCacheSize(30)
        val context = requireContext()
        val rvList = binding.rvList as RecyclerView
        val radioAdapter = context.setupRadioGrid(rvList)
        n_2.m(this, NearMeResultCallback(this, 0))
        radioAdapter.onItemClickListener = FragmentItemClickListener(this, 19)
        this.adapter = radioAdapter
        // Defaults to grid when no value is stored; this is the same preference and default as the
        // other lists.
        radioAdapter.isGrid = requireContext().getBooleanPreference(R.string.pref_key_grid_listing, true)
        radioAdapter.setupLayout(requireContext())

        // Tied to viewLifecycleOwner, so the observer goes away with the view.
        viewModel.listState.observe(viewLifecycleOwner, FunctionObserver(8, FragmentStateCallback(this, 10)))

        val pipeline = AlarmExecutionPipeline(requireContext())
        // The callbacks hold the fragment only through a WeakReference, so the pipeline does not
        // keep the fragment reachable.
        val connectorWeakRef = WeakReference(this)
        pipeline.onReady = WeakFragmentAction(0, connectorWeakRef)
        pipeline.setCallback(WeakFragmentCallback(connectorWeakRef, 2))
        // Stored so that onStart and onStop can start and stop the pipeline.
        serviceConnector = pipeline

        // Register the current state of location Permission for Fragment toggles
        viewModel.setPermissionGranted(hasCoarseLocationPermission())
    }
}
