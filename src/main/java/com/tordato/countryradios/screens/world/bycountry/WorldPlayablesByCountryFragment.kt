/*
 * Shows the world stations grouped by country in a header, a title and a vertical list.
 * onCreateView inflates the binding. onViewCreated wires the header, settings and search controls,
 * builds the adapter and then calls observeIfReady. observeIfReady subscribes to the search view
 * model's serverDrivenData once the activity is at least created and the view exists. The
 * observing flag lets that happen only once per flag value, and the search view model is first
 * created when observeIfReady reads it.
 */
package com.tordato.countryradios.screens.world.bycountry

import adapters.PlayableGroupsAdapter
import analytics.EventLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch6.SwitchingListener as FragmentCallback
import com.facebook.appevents.n_2
import app.callbacks.ViewModelStoreProducer as LazyOwnerFunction
import countrylist.ByCountryInitializers
import countrylist.ByCountryLaunchBlock
import countrylist.CountrySearchViewModel
import app.ui3.HeaderClickListener
import databinding.CrFragmentListWithStationsCountBinding
import header.HeaderSettingsClickListener
import hooks.FragmentLifecycleObserver
import app.callbacks.FunctionObserver
import logging.Logger
import main.MainViewModel
import observers.FragmentValueCallback
import app.list.FragmentAccessor as FragmentOwnerProducer
import search.SearchClickCallback
import app.analytics2.AnalyticsTracker as StatsTracker
import com.tordato.countryradios.R

class WorldPlayablesByCountryFragment : Fragment() {

    /**
     * Null until onViewCreated builds it and attaches it to the RecyclerView.
     */
    var adapter: PlayableGroupsAdapter? = null
    /**
     * Set after the serverDrivenData observer is registered, so later observeIfReady calls return
     * without adding a second observer.
     */
    var observing = false
    val stats: StatsTracker by lazy(ByCountryInitializers.STATS)
    private val groupsViaSearchCoordinator by lazy(ByCountryInitializers.GROUPS_VIA_SEARCH_COORDINATOR)

    var binding: CrFragmentListWithStationsCountBinding by n_2.t(this)

    /**
     * Scoped to the host activity, so this instance is shared with the activity and any other
     * fragment that asks for it the same way.
     */
    val viewModel: MainViewModel by activityViewModels()

    // the owner is resolved lazily, on first access of the view model
    private val searchViewModel: CountrySearchViewModel by run {
        val owner = lazy(FragmentOwnerProducer(this, 29))
        // The store and the creation extras both come from the same lazy owner, so the view model
        // lives in and is built from that one owner.
        ViewModelLazy(
            CountrySearchViewModel::class,
            LazyOwnerFunction(owner, 10),
            ByCountryInitializers.SEARCH_VIEW_MODEL_FACTORY,
            LazyOwnerFunction(owner, 11)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val lifecycle = requireActivity().lifecycle
        // Registered on the activity's lifecycle, not the fragment's, and given this fragment, so
        // it sees the activity's state changes.
        lifecycle.addObserver(FragmentLifecycleObserver(lifecycle, this, 4))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CrFragmentListWithStationsCountBinding.inflate(
            inflater,
            container
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs the view event again.
        stats.apply {
            Logger.log("viewedWorldRadiosByCountry()")
            EventLogger.logEvent(null, "V2_VIEWED_WORLD_BY_COUNTRY", analyticsClient)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.listTitle.text = getString(R.string.top_by_country)
        val navMenu = binding.navMenu
        binding.headerClickArea.setOnClickListener(
            HeaderClickListener(navMenu, 0)
        )
        navMenu.btnSettings.setOnClickListener(HeaderSettingsClickListener(14, this, navMenu))
        navMenu.setOnSearchClickListener(SearchClickCallback(this, 28))
        navMenu.listingType.visibility = View.GONE

        val layoutManager = LinearLayoutManager(
            /* context = */ context,
            /* orientation = */
            LinearLayoutManager.VERTICAL,
            /* reverseLayout = */
            false
        )
        adapter = PlayableGroupsAdapter(FragmentCallback(this, 11))
        n_2.m(this, ByCountryLaunchBlock(this, 0))
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout on updates.
        binding.recyclerView.setHasFixedSize(true)

        // observe: serverDrivenData
        observeIfReady()
        binding
    }

    fun observeIfReady() {
        // Lifecycle states are ordered, so this is true for CREATED, STARTED and RESUMED and false
        // for INITIALIZED or DESTROYED.
        val isCreated = requireActivity().lifecycle.currentState >= Lifecycle.State.CREATED
        // Example: if called while view is still null, nothing happens. A later call, once the
        // view exists and the activity is created, subscribes and sets the flag, and any call
        // after that returns early.
        if (isCreated && view != null && !observing) {
            // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed,
            // even though the flag stays set.
            searchViewModel.serverDrivenData.observe(viewLifecycleOwner, FunctionObserver(23, FragmentValueCallback(this, 28)))
            observing = true
            n_2.m(this, ByCountryLaunchBlock(this, 1))
        }
    }
}
