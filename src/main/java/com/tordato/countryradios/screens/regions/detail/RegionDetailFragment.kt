/*
 * Shows the radios of one region, whose ID and name come from the fragment arguments, as a grid or
 * a list chosen by a stored preference. onViewCreated reads the arguments, builds the media
 * browser connection, toolbar and adapter, then starts the region load; the view model's region
 * LiveData fills the adapter. onStart and onStop pair up the media browser connection, the
 * broadcast receiver and the playback callback, with onStop undoing them in reverse order.
 * Playback callbacks and media browser changes redraw the list. mediaBrowserConnection is set in
 * onViewCreated, which runs before onStart uses it.
 */
package com.tordato.countryradios.screens.regions.detail

import adapters.RadioListAdapters
import analytics.RegionsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.broadcast.BroadcastHelper
import com.tordato.countryradios.databinding.CrFragmentRegionDetailBinding
import com.facebook.appevents.n_2
import com.facebook.internal.d_2
import com.google.ads.mediation.pangle.a_2
import connection.MediaConnectionListener
import app.analytics.events.AppHelpers as EventReporter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listing.ListingTypeMenuController
import logging.Logger
import mediabrowser.MediaBrowserConnection
import nowplaying.NowPlaying
import playback.PlaybackCallbacks
import listing.ListingType
import radiolist.RadioListAdapter
import app.screens.menu.getBooleanPreference
import app.screens.menu.putBooleanPreference
import regiondetail.RegionDetailViewModel
import state.LoadingState
import radiolist.radioClickListener
import radiolist.isThereAGridLayout
import radiolist.submitRegion
import app.media.playable.MediaId
import app.ads3.RadioApplication
import app.analytics2.AnalyticsTracker
import app.content.Clock
import app.favorites.FavoritesManager
import com.google.common.util.concurrent.c_2
import com.tordato.countryradios.R

class RegionDetailFragment : Fragment() {

    val regionTracker by lazy { RegionsTracker.getInstance() }
    /**
     * Resolved on first use, so it needs the fragment to be attached to an activity at that
     * moment.
     */
    private val app by lazy { requireActivity().application }

    var binding: CrFragmentRegionDetailBinding by n_2.t(this)

    /**
     * Stays null when the fragment has no arguments, and then loadRegion does nothing.
     */
    private var regionId: Long? = null
    private var regionName: String? = null

    private val detailViewModel by viewModels<RegionDetailViewModel>(
        factoryProducer = { RegionDetailViewModel.factory(app) }
    )

    val lazyNavigation by lazy { PlaybackCallbacks.getInstance() }
    /**
     * Kept in a field so that onStart registers the same lambda instance that onStop unregisters.
     */
    private val playbackListener: () -> Unit = { adapter?.notifyDataSetChanged() }
    private val broadcastReceiver = d_2(this, 22)

    var adapter: RadioListAdapter? = null
    private lateinit var listingTypeMenuController: ListingTypeMenuController
    lateinit var mediaBrowserConnection: MediaBrowserConnection
    private var isRegionLoaded = false
    /**
     * Holds both the playing flag and the marked radio. Each setter builds a new NowPlaying and
     * keeps the other value, so setting isPlaying to true before any radio is marked gives
     * NowPlaying(true, null).
     */
    private var nowPlaying: NowPlaying? = null

    /** The list of the region's radios; the same as [adapter]. */
    val radioAdapter: RadioListAdapter? get() = adapter

    /** Whether the marked radio is playing. */
    var isPlaying: Boolean
        get() = nowPlaying?.isPlaying ?: false
        set(value) { nowPlaying = NowPlaying(value, currentMediaId) }

    /** The radio marked as playing. */
    var currentMediaId: MediaId?
        get() = nowPlaying?.mediaId
        set(value) { nowPlaying = NowPlaying(isPlaying, value) }

    /** The radio marked as playing; the same as [currentMediaId]. */
    var playingItem: MediaId?
        get() = currentMediaId
        set(value) { currentMediaId = value }

    /** The list of the region's radios; the same as [adapter]. */
    val listAdapter: RadioListAdapter? get() = adapter

    /** Adds and removes the region's radios to and from the favourites, made on first use. */
    val lazyFavorites = lazy { FavoritesManager(Clock(), c_2.j().analyticsManager) }

    /** What a play started from this list is counted under, after "RADIOLIST:": the region's name. */
    val statisticsTag: String? get() = regionName

    /** The app's analytics tracker. */
    fun analyticsTracker(): AnalyticsTracker = RadioApplication.instance.analyticsTracker()

    /**
     * Reads the grid preference with a default of true and maps it through ListingType; with no
     * stored value the result is true, so the screen shows a grid.
     */
    private fun isGridListing(): Boolean {
        val application = requireActivity().application
        val listingType = when (application.getBooleanPreference(R.string.pref_key_grid_listing, true)) {
            true -> ListingType.GRID
            false -> ListingType.LIST
        }
        return when (listingType) {
            ListingType.GRID -> true
            ListingType.LIST -> false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_region_detail, container, false)
        // Same first-missing-view scheme as elsewhere. The tv_error view is the one passed into
        // the binding's last slot.
        var missingId = R.id.progress
        val progressBar = view.findViewById<View>(R.id.progress) as ProgressBar?
        if (progressBar != null) {
            missingId = R.id.rv_radios_list
            val rvRadiosList = view.findViewById<View>(R.id.rv_radios_list) as RecyclerView?
            if (rvRadiosList != null) {
                missingId = R.id.toolbar
                val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    missingId = R.id.tv_error
                    val title = view.findViewById<View>(R.id.tv_error) as TextView?
                    if (title != null) {
                        binding = CrFragmentRegionDetailBinding(view as ConstraintLayout, progressBar, rvRadiosList, toolbar, title)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()

        // mediaBrowserConnection is lateinit and assigned in onViewCreated; starting the fragment
        // without a created view would throw here.
        mediaBrowserConnection.onStart()
        val context = requireContext()
        // The same receiver object is passed to unregister in onStop, so registering and
        // unregistering stay balanced across start and stop.
        BroadcastHelper.registerActions(
            context,
            broadcastReceiver,
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
        )
        lazyNavigation.registerCallback(playbackListener)
    }

    override fun onStop() {
        super.onStop()
        // Undoes onStart's steps in reverse order.
        lazyNavigation.unregisterCallback(playbackListener)
        BroadcastHelper.unregister(requireContext(), broadcastReceiver)
        mediaBrowserConnection.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments at all this block is skipped; the toolbar title is then null and no
        // region is loaded.
        arguments?.let {
            it.classLoader = RegionDetailFragment::class.java.classLoader
            if (!it.containsKey("argRegionId")) {
                throw IllegalArgumentException("Required argument \"argRegionId\" is missing and does not have an android:defaultValue")
            }
            val argRegionId = it.getLong("argRegionId")
            if (!it.containsKey("argRegionName")) {
                throw IllegalArgumentException("Required argument \"argRegionName\" is missing and does not have an android:defaultValue")
            }
            // The key may be present with a null value; that case also throws.
            val argRegionName = it.getString("argRegionName")
                ?: throw IllegalArgumentException("Argument \"argRegionName\" is marked as non-null but was passed a null value.")
            regionId = argRegionId
            regionName = argRegionName
        }

        // A new connection is built each time the view is created. It gets the application
        // context, so the connection holds no reference to the activity.
        val connection = MediaBrowserConnection(view.context.applicationContext)
        mediaBrowserConnection = connection
        connection.connectStatusListener = MediaConnectionListener(WeakReference(this))
        // The listener only keeps a weak reference, so the connection does not keep a destroyed
        // fragment alive; once the fragment is collected, the call does nothing.
        val fragmentRef = WeakReference(this)
        mediaBrowserConnection.addListener { fragmentRef.get()?.adapter?.notifyDataSetChanged() }

        val toolbar = binding.toolbar
        val navigateBack: (View) -> Unit = { Navigation.findNavController(view).navigateUp() }
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back)
        toolbar.setNavigationOnClickListener(navigateBack)
        // Tapping the back icon and tapping the toolbar itself both navigate up.
        toolbar.setOnClickListener(navigateBack)
        toolbar.inflateMenu(R.menu.menu_region_detail)
        toolbar.title = regionName
        toolbar.menu.findItem(R.id.action_region_to_search).setOnMenuItemClickListener {
            Navigation.findNavController(view).navigate(R.id.action_region_to_search)
            true
        }
        val listingTypeMenuItem = toolbar.menu.findItem(R.id.action_list)
        val listingTypeMenuItem2 = toolbar.menu.findItem(R.id.action_grid)
        listingTypeMenuController = ListingTypeMenuController(listingTypeMenuItem, listingTypeMenuItem2)
        // Each change writes the opposite of the current preference; if the stored value is true
        // (grid), it writes false.
        listingTypeMenuController.onListingTypeChanged = {
            app.putBooleanPreference(R.string.pref_key_grid_listing, !isGridListing())
        }
        toolbar.visibility = View.VISIBLE

        val context = requireContext()
        val rvRadiosList = binding.rvRadiosList
        val radioAdapter = RadioListAdapters.create(context, rvRadiosList)
        n_2.m(this) { adapter?.notifyDataSetChanged() }
        radioAdapter.radioClickListener = a_2(this, 4)
        adapter = radioAdapter
        binding.rvRadiosList.setHasFixedSize(false)
        // The preference is read once here and pushed to both the menu controller and the adapter,
        // so they start in the same state.
        val isGrid = isGridListing()
        listingTypeMenuController.setGrid(isGrid)
        adapter?.apply { isThereAGridLayout = isGrid }

        val observerContext = requireContext()
        // Bound to viewLifecycleOwner; each region emission is handed to the adapter with the
        // context captured above.
        detailViewModel.region.observe(viewLifecycleOwner) { region ->
            adapter?.submitRegion(observerContext, region)
        }

        // Called after the observer is added, so the result of this load is delivered to the
        // adapter.
        loadRegion()

        val tracker = regionTracker
        Logger.instance.debug("viewedRegionDetail()")
        EventReporter.logEvent(null, "V2_VIEWED_REGION_DETAIL", tracker.analytics)

        binding
    }

    private fun loadRegion() {
        val regionId = regionId ?: return
        val viewModel = detailViewModel
        // Replaces any running load with a new one
        viewModel.job?.cancel()
        // The state is set to LoadingState before the fetch starts, so observers see the loading
        // state before any result.
        viewModel.regionState.value = LoadingState
        // The fetch runs on the IO dispatcher inside the view model's scope, and the job is stored
        // so the next loadRegion can cancel it.
        viewModel.job = viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.fetchRegion(regionId)
        }
    }
}
