/*
 * Runs the search screen. It inflates fragment_search into SearchActivityBinding; then
 * onViewCreated creates a media browser pipeline, turns edits of the header's text field into a
 * query flow, wires the header's buttons and listing-type switch, and places two
 * SearchResultsFragment children with content types 1 and 2. onStart and onStop connect and
 * disconnect the pipeline and register and unregister a broadcast receiver and a billing listener,
 * undoing each other in reverse order. attachObservers subscribes to the view model's state and
 * selection once, guarded by initialized. publishListSettings pushes the playback flag and media
 * id into the view model.
 */
package com.tordato.countryradios.screens.search

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.billing.upgrade.AppUnlockBilling
import bindings.SearchActivityBinding
import app.broadcast.BroadcastHelper
import app.favorites2.ListingChangeListener as ListTypeSelectedCallback
import app.json.MultiTaskHolder as AnalyticsTrackerWrapper
import app.favorites2.MediaBrowserCallback
import app.favorites2.PlayerCallback
import com.tordato.countryradios.base.customviews.SearchDynamicHeaderView
import com.facebook.appevents.n_2
import com.facebook.internal.d_2
import app.media.playable.MediaId as SearchFilter
import flowops.TransformedFlow
import flowstages.MappedFlow
import app.callbacks.ViewModelStoreProducer as LazyOwnerStoreProducer
import app.screens.menu.getBooleanPreference
import kotlinx.coroutines.launch
import hooks.FragmentLifecycleObserver as LifecycleObserverImpl
import searchui.ResultsState as SearchListSettings
import alarm.pipeline.AlarmExecutionPipeline
import listing.ListingType as ListPresentationType
import app.list.FragmentAccessor as FragmentOwnerProducer
import app.ads3.PurchaseListener
import app.search2.SearchClickListener
import app.search2.SearchEditorActionListener
import app.search2.SearchInputCollector
import app.search2.SearchServiceProvider
import app.search2.SearchQueryCollector
import app.search2.SearchFragmentFactory
import app.search2.SearchResultsFragment
import app.search2.SearchStateHandler
import app.search2.SearchViewModel
import textflows.EditTextChangesBlock
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.tordato.countryradios.R

class SearchFragment : Fragment() {

    /**
     * Guards attachObservers against subscribing twice; this class sets it to true and never
     * clears it.
     */
    var initialized: Boolean = false
    /**
     * Assigned in onViewCreated, which runs before onStart, so the connect call in onStart finds
     * it set.
     */
    lateinit var mediaBrowserConnection: AlarmExecutionPipeline
    /**
     * Read with currentMediaId by publishListSettings; this class does not assign either of them.
     */
    var isPlaying: Boolean = false
    var currentMediaId: SearchFilter? = null
    val analyticsTracker by lazy(SearchServiceProvider.castProvider)
    val searchResource by lazy(SearchServiceProvider.podcastProvider)
    var binding: SearchActivityBinding by n_2.t(this)
    /**
     * The factory producer invokes SearchFragmentFactory(this, 0) and casts the result to
     * ViewModelProvider.Factory. The store producer and the extras producer both wrap the same
     * lazy owner and differ only in the integer argument, 4 and 5.
     */
    val viewModel: SearchViewModel by run {
        val factoryProducer = { SearchFragmentFactory(this, 0)() as ViewModelProvider.Factory }
        val owner = lazy(FragmentOwnerProducer(this, 20))
        ViewModelLazy(
            SearchViewModel::class,
            LazyOwnerStoreProducer(owner, 4),
            factoryProducer,
            LazyOwnerStoreProducer(owner, 5)
        )
    }
    val billingUnlock by lazy(SearchServiceProvider.radioProvider)
    /**
     * Kept as fields so that onStop removes exactly the instances that onStart added.
     */
    val unlockCallback = PurchaseListener(this, 10)
    val scanCallback = d_2(this, 25)

    fun attachObservers() {
        // Observers are attached once, and only while the activity is created and the view exists
        if (requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && view != null && !initialized) {
            viewModel.state.observe(viewLifecycleOwner, Observer(SearchStateHandler(this, 0)))
            viewModel.selection.observe(viewLifecycleOwner, Observer(SearchStateHandler(this, 1)))
            initialized = true
            n_2.m(this, SearchFragmentFactory(this, 1))
        }
    }

    /**
     * The observer is added to the activity's lifecycle rather than the fragment's, and it is
     * given both that lifecycle and this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val lifecycle = requireActivity().lifecycle
        lifecycle.addObserver(LifecycleObserverImpl(lifecycle, this, 2))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // The id last looked up names the missing view in the error
        var missingId = R.id.container_second_list
        val secondListContainer = view.findViewById<View>(R.id.container_second_list) as FrameLayout?
        if (secondListContainer != null) {
            missingId = R.id.container_first_list
            val firstListContainer = view.findViewById<View>(R.id.container_first_list) as FrameLayout?
            if (firstListContainer != null) {
                missingId = R.id.dynamic_header
                val searchHeader = view.findViewById<View>(R.id.dynamic_header) as SearchDynamicHeaderView?
                if (searchHeader != null) {
                    missingId = R.id.search_coordinator
                    if (view.findViewById<View>(R.id.search_coordinator) as CoordinatorLayout? != null) {
                        missingId = R.id.nested_scroll
                        if (view.findViewById<View>(R.id.nested_scroll) as NestedScrollView? != null) {
                            missingId = R.id.progress
                            val progressBar = view.findViewById<View>(R.id.progress) as ProgressBar?
                            if (progressBar != null) {
                                // Four of the six checked views go into the binding; the
                                // coordinator and the nested scroll view are only checked for
                                // presence. The cast of the root to RelativeLayout throws
                                // ClassCastException for any other root type.
                                binding = SearchActivityBinding(
                                    view as RelativeLayout,
                                    secondListContainer,
                                    firstListContainer,
                                    searchHeader,
                                    progressBar
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Connected on each start and disconnected in onStop, so the connection is open only while
        // the fragment is started.
        mediaBrowserConnection.connect2()
        val context = requireContext()
        // scanCallback is registered for these two actions, and the same instance is unregistered
        // in onStop.
        BroadcastHelper.registerActions(context, scanCallback, "com.garlano.mytuner.events.USER_SELECTED_UPDATE", "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED")
        (billingUnlock as AppUnlockBilling).addListener(unlockCallback)
    }

    override fun onStop() {
        super.onStop()
        (billingUnlock as AppUnlockBilling).removeListener(unlockCallback)
        BroadcastHelper.unregister(requireContext(), scanCallback)
        mediaBrowserConnection.disconnect2()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new pipeline is made each time the view is created, and it stays disconnected until
        // onStart.
        val connection = AlarmExecutionPipeline(requireContext())
        mediaBrowserConnection = connection
        // The callbacks hold the fragment through WeakReference, so the pipeline does not keep a
        // destroyed fragment reachable.
        connection.onScanResult = MediaBrowserCallback(1, WeakReference(this))
        mediaBrowserConnection.addSubscriber(
            PlayerCallback(WeakReference(this),9))
        val editText = binding.searchHeader.editText
        // Text changes of the search field feed the query collector
        val textChanges = callbackFlow(EditTextChangesBlock(editText, null))
        val queries = MappedFlow(
            TransformedFlow(
                textChanges, 3), 1)
        // Collected in the view's lifecycleScope, so this runs until the view is destroyed.
        queries.onEach(SearchQueryCollector(this)).launchIn(
            viewLifecycleOwner.lifecycleScope
        )

        editText.setOnEditorActionListener(SearchEditorActionListener(editText))

        // A second coroutine in the same view scope runs SearchInputCollector on the edit text;
        // like the query flow, it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { SearchInputCollector(editText)(this) }
        binding.searchHeader.btnSettings.setOnClickListener(SearchClickListener(this,0))
        binding.searchHeader.backButton.setOnClickListener(SearchClickListener(this,1))
        // The tracker comes from the lazy analyticsTracker, cast to AnalyticsTracker; if the
        // provider yields another type, the cast throws.
        val trackerWrapper = AnalyticsTrackerWrapper(
            requireActivity().application,
            analyticsTracker as AnalyticsTracker
        )
        binding.searchHeader.listingType.setOnListTypeSelected(
            ListTypeSelectedCallback(trackerWrapper, 4)
        )
        // Reads the grid-listing preference with a default of true; true selects GRID and false
        // selects LIST.
        val presentationType = if (requireActivity().application.getBooleanPreference(
            R.string.pref_key_grid_listing,
            true
        )) ListPresentationType.GRID else ListPresentationType.LIST
        // The flag comes from the enum's ordinal, not its name: ordinal 0 gives false and ordinal
        // 1 gives true. The result therefore depends on the declaration order of
        // ListPresentationType's constants, and a third constant would throw
        // NoWhenBranchMatchedException.
        val listingFlag = when (presentationType.ordinal) {
            0 -> false
            1 -> true
            else -> throw NoWhenBranchMatchedException()
        }

        binding.searchHeader.listingType.setListing(listingFlag,false)

        // Each container gets its own SearchResultsFragment, with ARG_CONTENT_TYPE 1 for the first
        // list and 2 for the second. replace removes any child already in that container, so
        // recreating the view does not stack results fragments.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.container_first_list,
                SearchResultsFragment()
                    .apply {
                        arguments = Bundle().apply { putInt(
                            "ARG_CONTENT_TYPE",
                            1
                        ) }
                    }
            )
            .commit()

        childFragmentManager
            .beginTransaction()
            .replace(R.id.container_second_list,
                SearchResultsFragment()
                    .apply {
                        arguments = Bundle().apply { putInt(
                            "ARG_CONTENT_TYPE",
                            2
                        )
                        }
                    }
            )
            .commit()

        // Called once the binding and children exist, because attachObservers needs a non-null
        // view to observe with viewLifecycleOwner. It still does nothing if the activity has not
        // reached CREATED or the observers are already attached.
        attachObservers()

        binding
    }

    companion object {
        @JvmStatic
        fun publishListSettings(fragment: SearchFragment) {
            val searchViewModel = fragment.viewModel
            searchViewModel.presentationSettings.value =
                SearchListSettings(fragment.isPlaying, fragment.currentMediaId)
        }
    }
}
