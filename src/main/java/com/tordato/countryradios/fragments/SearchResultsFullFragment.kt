/*
 * Shows search results full screen in a list that can switch between grid and list layout, under a
 * toolbar whose title depends on the content type passed in the arguments. State, events, results
 * and selection come from SearchViewModel and reach the adapter through LiveData observers tied to
 * the view lifecycle. The grid choice starts from a stored preference and is applied to both the
 * toolbar menu controller and the adapter, so the two agree. While started, the fragment holds a
 * media connection and listens for two app broadcasts. onViewCreated must run before onStart,
 * because it creates that connection.
 */
package com.tordato.countryradios.fragments

import app.callbacks.ConsentWaiter
import app.callbacks.CallbackClickListener
import app.callbacks.FragmentCallbackAction
import app.callbacks.ViewModelStoreProducer as FragmentStoreProducer
import app.callbacks.FunctionObserver
import app.callbacks.LiveDataObserverAction
import app.callbacks.SearchResultsHandler
import app.callbacks.FragmentStoreProducer as ViewModelStoreProducer
import app.media.playable.MediaId
import app.location.ListenerAdapter
import app.search2.SearchAdapter
import app.search2.SearchServiceProvider
import app.search2.SearchResultResolved
import app.search2.SearchViewModel
import alarm.pipeline.AlarmExecutionPipeline
import app.util3.AppUtils
import app.broadcast.BroadcastHelper
import app.screens.menu.getBooleanPreference
import app.util3.StringUtils
import app.listing.LayoutMode
import listing.ListingTypeMenuController
import app.state.SearchSuccess
import app.ads.AdsHelper
import app.toolbar.ToolbarCallback
import app.search2.ResultsLayoutChoice as BillingResult
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.facebook.appevents.n_2
import com.facebook.internal.d_2
import com.google.common.util.concurrent.c_2
import com.tordato.countryradios.R
import com.tordato.countryradios.databinding.CrFragmentSearchResultsFullBinding
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import app.search2.itemListener
import app.search2.updateLayout

/**
 * Full-screen search results fragment with a grid/list listing type toggle.
 */
class SearchResultsFullFragment : Fragment() {

    /**
     * Assigned in onViewCreated, and observeViewModel reads it, so that method must not be called
     * before the view is created.
     */
    lateinit var listingTypeMenuController: ListingTypeMenuController
    /**
     * Null until onViewCreated wires the adapter; the layout updates skip it while it is null.
     */
    var listController: SearchAdapter? = null
    var adsHelper: AdsHelper? = null
    /**
     * Created in onViewCreated and then connected in onStart; the fragment lifecycle runs
     * onViewCreated before onStart, so the lateinit is set by then.
     */
    lateinit var mediaBrowserConnection: AlarmExecutionPipeline
    var isPlaying: Boolean = false
    var currentMediaId: MediaId? = null
    /**
     * Stays -1 until the arguments are read; 1 and 2 pick the toolbar title, and any other value
     * leaves the title empty.
     */
    var contentType = -1

    val analyticsManager by lazy(SearchServiceProvider.castProvider)

    var binding: CrFragmentSearchResultsFullBinding by n_2.t(this)

    /**
     * Built in init, but the SearchViewModel itself is created only on the first read of
     * viewModel.
     */
    val viewModelLazy: ViewModelLazy<SearchViewModel>

    val presentationChangeReceiver: d_2

    init {
        // ViewModelLazy calls the store, factory and extras producers only on first access, so
        // nothing touches the ViewModel store while the fragment is being constructed.
        val factoryProducer = FragmentCallbackAction(this, 1) as () -> ViewModelProvider.Factory
        val owner = lazy(ViewModelStoreProducer(this, 0))
        viewModelLazy = ViewModelLazy(
            SearchViewModel::class,
            FragmentStoreProducer(owner, 0),
            factoryProducer,
            FragmentStoreProducer(owner, 1)
        )
        presentationChangeReceiver = d_2(this, 1)
    }

    val viewModel: SearchViewModel
        get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CrFragmentSearchResultsFullBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Paired with disconnect in onStop, so the media connection is held only while the
        // fragment is started.
        mediaBrowserConnection.connect()
        // The receiver is active only between onStart and onStop; onStop unregisters this same
        // instance.
        BroadcastHelper.registerActions(
            requireContext(),
            presentationChangeReceiver,
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED",
        )
    }

    override fun onStop() {
        super.onStop()
        BroadcastHelper.unregister(requireContext(), presentationChangeReceiver)
        mediaBrowserConnection.disconnect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adsHelper = c_2.j().adsHelper

        val args = arguments
        if (args != null) {
            // The class loader is set before any value is read, so parcelled values in the bundle
            // unmarshal with the app's classes.
            args.classLoader = ConsentWaiter::class.java.classLoader
            // Arguments without the key give 0, which falls into the empty-title case; when there
            // are no arguments at all, contentType stays -1.
            contentType = if (args.containsKey("contentType")) args.getInt("contentType") else 0
        }

        // Reads the current state once; only a SearchSuccess whose resolved result has a non-null
        // query reaches handleQuery.
        val searchState = viewModel.state.value
        val query = ((searchState as? SearchSuccess)?.result as SearchResultResolved?)?.query
        if (query != null) {
            StringUtils.handleQuery(query)
        }

        mediaBrowserConnection = AlarmExecutionPipeline(requireContext())
        // The observers attach to viewLifecycleOwner, so they are dropped when the view is
        // destroyed.
        lifecycleScope.launch {
            bindObservers(this@SearchResultsFullFragment)
        }

        binding.toolbar.apply {
            inflateMenu(R.menu.menu_search_results_full)
            title = when (contentType) {
                1 -> getString(R.string.live_radios)
                2 -> getString(R.string.podcasts)
                else -> ""
            }
            visibility = View.VISIBLE
            val toolbarCallback = ToolbarCallback(this, 1)
            setNavigationIcon(R.drawable.nav_back_ic)
            setNavigationOnClickListener(CallbackClickListener(toolbarCallback, 0))
            setOnClickListener(CallbackClickListener(toolbarCallback, 1))

            val listingTypeMenuItem = menu.findItem(R.id.menu_listing_type)
            val showAllMenuItem = menu.findItem(R.id.menu_show_all)

            // The controller owns the show-all and listing-type menu items, and its change
            // callback is installed here.
            listingTypeMenuController = ListingTypeMenuController(showAllMenuItem, listingTypeMenuItem).also {
                it.onListingTypeChanged = BillingResult(this@SearchResultsFullFragment, 1)
            }
        }

        val resultsFullList = binding.resultsFullList
        val adapter = AppUtils.setupCountryGrid(requireContext(), resultsFullList)

        n_2.m(this, FragmentCallbackAction(this, 0))

        // The stored preference, read just below, then replaces this starting value.
        adapter.isGrid = false
        adapter.itemListener = ListenerAdapter(this, 1)
        listController = adapter

        // The menu and the adapter get the same value, so both start in the same mode.
        val isGrid = isGridLayout
        listingTypeMenuController.setGrid(isGrid)
        listController?.isGrid = isGrid

        binding
    }

    /**
     * An unset preference counts as true, so with no stored choice the results show as a grid.
     */
    val isGridLayout: Boolean
        get() {
            val layoutMode = if (
                requireActivity().application.getBooleanPreference(
                    R.string.preference_is_grid_layout,
                    true
                )
            ) LayoutMode.GRID else LayoutMode.LIST
            return when (layoutMode) {
                LayoutMode.GRID -> true
                LayoutMode.LIST -> false
            }
        }

    companion object {
        /**
         * Applies a layout choice to the menu, then to the adapter, and asks the adapter to lay
         * out again; when the adapter is null, only the menu changes.
         */
        @JvmStatic
        fun observeViewModel(fragment: SearchResultsFullFragment, isGrid: Boolean) {
            fragment.listingTypeMenuController.setGrid(isGrid)
            val rac = fragment.listController
            if (rac != null) {
                rac.isGrid = isGrid
            }
            rac?.updateLayout(fragment.requireContext())
        }

        /**
         * Must run after the view exists, because viewLifecycleOwner throws before that. Each of
         * the four LiveData streams gets its own handler, and the state handler also receives the
         * context.
         */
        @JvmStatic
        fun bindObservers(fragment: SearchResultsFullFragment) {
            val context = fragment.requireContext()
            fragment.viewModel.state.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(0, LiveDataObserverAction(0, fragment, context))
            )
            fragment.viewModel.events.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(0, SearchResultsHandler(fragment, 0))
            )
            fragment.viewModel.results.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(0, SearchResultsHandler(fragment, 1))
            )
            fragment.viewModel.selection.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(0, SearchResultsHandler(fragment, 2))
            )
        }
    }
}
