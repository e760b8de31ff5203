/*
 * Lists the world stations filtered by a genre id, a country id or both, with a toolbar that
 * switches between grid and list layouts. onCreateView builds the binding by hand and fails fast
 * if a required view is absent. onViewCreated reads the navigation arguments, creates the media
 * browser connection, configures the toolbar and adapter, applies the stored layout preference,
 * observes favorites and starts loading the stations on the IO dispatcher. onStart and onStop
 * connect and disconnect the media browser, register and unregister the broadcast receiver, and
 * add and remove the connectivity observer in mirrored order. These lifecycle calls rely on
 * mediaBrowserConnection having been set in onViewCreated, which runs before onStart.
 */
package com.tordato.countryradios.screens.world.filterlist

import analytics.EventLogger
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
import androidx.recyclerview.widget.RecyclerView
import app.broadcast.BroadcastHelper
import app.dispatch6.SwitchingListener as FragmentCallback
import com.tordato.countryradios.R
import com.criteo.publisher.p_2
import com.facebook.appevents.n_2
import com.facebook.internal.d_2
import regiondetail.Preferences
import app.screens.menu.ViewActionFunction
import common.ViewMenuItemClickListener
import connectivity.ConnectivityObserver
import databinding.CrFragmentWorldPlayablesFilterListBinding
import genrelist.GenreOwnerProducer
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ContextBoundFunction
import listeners.FunctionClickListener
import app.callbacks.FunctionObserver
import listing.PlayablesListAdapter
import listing.WeakFragmentCallback
import lists.PlayablesListFactory
import logging.Logger
import media.MediaBrowserConnection
import mediabrowser.MediaBrowserConnector
import listing.ListingTypeMenuController
import model.PlayableItem
import listing.ListingType
import app.analytics2.AnalyticsTracker as StatsTracker
import weakref.WeakFragmentListener
import androidx.lifecycle.ViewModelProvider
import filterlist.FilterListFragmentLambda
import worldfilter.FilterListInitializers
import filterlist.FilterListFragmentArgs as WorldPlayablesFilterListFragmentArgs
import filterlist.FilterListViewModel as WorldPlayablesFilterListViewModel
import listing.itemClickListener

class WorldPlayablesFilterListFragment : Fragment() {

    /**
     * Parsed from the string argument with toLongOrNull, so a missing or non-numeric value leaves
     * it null.
     */
    var genreId: Long? = null
    /**
     * Filled the same way as genreId, from the country argument.
     */
    var countryId: Long? = null
    private var listTitle: String? = null
    var adapter: PlayablesListAdapter? = null
    private lateinit var listingTypeMenuController: ListingTypeMenuController
    /**
     * Assigned in onViewCreated. Reading it before then throws, which is why onStart, coming after
     * onViewCreated, can use it.
     */
    private lateinit var mediaBrowserConnection: MediaBrowserConnection
    var isPlaying = false
    var currentMediaId: PlayableItem? = null

    /** The list's adapter; the same as [adapter]. */
    var listAdapter: PlayablesListAdapter?
        get() = adapter
        set(value) { adapter = value }

    val stats: StatsTracker by lazy(FilterListInitializers.STATS)
    private val groupsViaSearchCoordinator by lazy(FilterListFragmentLambda(0, this))
    var binding: CrFragmentWorldPlayablesFilterListBinding by n_2.t(this)

    /**
     * Stored with the owner that the producer returns, and built by the factory that the lambda
     * returns and casts to ViewModelProvider.Factory.
     */
    val viewModel: WorldPlayablesFilterListViewModel by viewModels(
        ownerProducer = GenreOwnerProducer(this, 4),
        factoryProducer = { FilterListFragmentLambda(2, this)() as ViewModelProvider.Factory }
    )

    private val injectedMediaBrowserConnector: MediaBrowserConnector by lazy(FilterListInitializers.MEDIA_BROWSER_CONNECTOR)
    private val systemConnectivityObserver = ConnectivityObserver(this, 12)
    private val changeSubscriber = d_2(this, 27)

    /**
     * An unset preference counts as true, so grid is the default.
     */
    private val isGridListing: Boolean
        get() {
            val application = requireActivity().application
            val listingType =
                if (Preferences.getBoolean(application, R.string.pref_key_grid_listing, true)) ListingType.GRID else ListingType.LIST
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
        // Inflated without attaching to the container, because the fragment manager adds the root
        // itself.
        val bView = inflater.inflate(R.layout.fragment_world_filter_list, container, false)
        // Tracks the id being checked, so the exception names the first view that is absent.
        var missingId = R.id.progress
        val progressBar: ProgressBar? = bView.findViewById(R.id.progress)
        if (progressBar != null) {
            missingId = R.id.rv_radios_list
            val rvRadiosList: RecyclerView? = bView.findViewById(R.id.rv_radios_list)
            if (rvRadiosList != null) {
                // Example: if progress and the list exist but the toolbar does not, missingId
                // stays R.id.toolbar, and the message shows that id's resource name.
                missingId = R.id.toolbar
                val toolbar: Toolbar? = bView.findViewById(R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.tv_error
                    val textView: TextView? = bView.findViewById(R.id.tv_error)
                    if (textView != null) {
                        // The root must be a ConstraintLayout. Any other root type throws a
                        // ClassCastException here.
                        binding = CrFragmentWorldPlayablesFilterListBinding(
                            bView as ConstraintLayout,
                            progressBar,
                            rvRadiosList,
                            toolbar,
                            textView
                        )
                        return binding.root
                    }
                }
            }
        }
        val resourceName = bView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Connects each time the fragment starts, paired with the disconnect in onStop.
        mediaBrowserConnection.connect()

        // Listens for the two actions for as long as the fragment is started.
        BroadcastHelper.registerActions(
            requireContext(),
            changeSubscriber,
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
        )

        injectedMediaBrowserConnector.addObserver(systemConnectivityObserver)
    }

    override fun onStop() {
        super.onStop()
        // Teardown runs in the reverse order of onStart.
        injectedMediaBrowserConnector.removeObserver(systemConnectivityObserver)
        BroadcastHelper.unregister(requireContext(), changeSubscriber)
        mediaBrowserConnection.disconnect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an arguments bundle this block is skipped, so genreId, countryId and listTitle
        // stay null.
        arguments?.let { bundle ->
            bundle.classLoader = WorldPlayablesFilterListFragmentArgs::class.java.classLoader
            // The key must be present, but its value may be null, so a present null value passes
            // this check.
            if (!bundle.containsKey("argGenreId")) {
                throw IllegalArgumentException("Required argument \"argGenreId\" is missing and does not have an android:defaultValue")
            }
            val genreIdArg = bundle.getString("argGenreId")
            if (!bundle.containsKey("argCountryId")) {
                throw IllegalArgumentException("Required argument \"argCountryId\" is missing and does not have an android:defaultValue")
            }
            val countryIdArg = bundle.getString("argCountryId")
            if (!bundle.containsKey("argName")) {
                throw IllegalArgumentException("Required argument \"argName\" is missing and does not have an android:defaultValue")
            }
            // Unlike the two id values, the name must be both present and non-null.
            val nameArg = bundle.getString("argName")
                ?: throw IllegalArgumentException("Argument \"argName\" is marked as non-null but was passed a null value.")
            val args = WorldPlayablesFilterListFragmentArgs(genreIdArg, countryIdArg, nameArg)
            // Example: "42" becomes 42, while "abc" or null becomes null.
            genreId = args.argGenreId?.toLongOrNull()
            countryId = args.argCountryId?.toLongOrNull()
            listTitle = args.argName
        }

        // Uses the application context, so the connection does not hold a reference to the
        // activity.
        mediaBrowserConnection = MediaBrowserConnection(
            view.context.applicationContext
        )
        // The callbacks hold this fragment through a WeakReference, so the connection does not
        // keep it alive.
        mediaBrowserConnection.connectionCallback = WeakFragmentCallback(2, WeakReference(this))
        mediaBrowserConnection.addConnectionListener(WeakFragmentListener(WeakReference(this), 11))

        // =================
        // toolbar
        // =================

        val toolbar = binding.toolbar
        // One action is shared by the navigation icon and taps on the toolbar itself.
        val toolbarAction = ViewActionFunction(view, 2)
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back)
        toolbar.setNavigationOnClickListener(FunctionClickListener(toolbarAction, 7))
        toolbar.setOnClickListener(FunctionClickListener(toolbarAction, 8))
        toolbar.inflateMenu(R.menu.menu_filter_list)
        toolbar.title = listTitle
        toolbar.menu.findItem(R.id.mnSearch).setOnMenuItemClickListener(ViewMenuItemClickListener(view, 1))
        listingTypeMenuController = ListingTypeMenuController(
            listingTypeItem = toolbar.menu.findItem(R.id.mnListingTypeList),
            gridTypeItem = toolbar.menu.findItem(R.id.mnListingTypeGrid),
        )
        // Changes made through the grid and list menu items are passed to
        // onPresentationTypeChanged.
        listingTypeMenuController.onListingTypeChanged = FragmentCallback(this, 13)::onPresentationTypeChanged
        toolbar.visibility = View.VISIBLE

        // =================
        // listing
        // =================

        val listAdapter = PlayablesListFactory.create(
            requireContext(),
            binding.rvRadiosList,
        )
        n_2.m(this, FilterListFragmentLambda(1, this))
        listAdapter.itemClickListener = p_2(this)
        adapter = listAdapter

        // the list's size changes with its content
        binding.rvRadiosList.setHasFixedSize(false)

        // ============
        // view state
        // ============
        with(isGridListing) {
            listingTypeMenuController.setGrid(this)
            adapter?.isGrid = this
        }

        val context = requireContext()
        val onPathSelected = ContextBoundFunction(14, this, context)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.favorites.observe(viewLifecycleOwner, FunctionObserver(25, onPathSelected))

        val listViewModel = viewModel
        // The ids are copied into locals so the coroutine uses the values from launch time, even
        // if the fields change afterwards.
        val selectedGenreId = genreId
        val selectedCountryId = countryId
        // Runs in the view model's scope on the IO dispatcher, so the load continues if the view
        // goes away, and the view model's own lifetime bounds it.
        listViewModel.viewModelScope.launch(Dispatchers.IO) {
            listViewModel.loadPlayables(selectedGenreId, selectedCountryId)
        }

        // Logged on every onViewCreated, so recreating the view logs the event again.
        stats.apply {
            Logger.log("viewedWorldRadiosByAnyList()")
            EventLogger.logEvent(null, "V2_VIEWED_WORLD_RADIOS_BY_X_LIST", analyticsClient)
        }
        binding
    }
}
