/*
 * Shows the world stations grouped by genre with the same layout as the by-country list.
 * onCreateView inflates the binding. onViewCreated sets the title, header, settings and search
 * handlers, creates the adapter and the vertical RecyclerView, and then calls observeIfReady.
 * observeIfReady starts observing the genre view model's result only when the activity is at least
 * created, the view exists and no observer was added yet. The observing flag carries that state
 * between calls, and the genre view model is only built on that first read.
 */
package com.tordato.countryradios.screens.world.bygenre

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
import app.ui3.HeaderClickListener
import databinding.CrFragmentListWithStationsCountBinding
import genrelist.ByGenreInitializers
import app.lambdas.FragmentResetLambda as ByGenreLaunchBlock
import app.lambdas.WorldFragmentLambda as ByGenreValueCallback
import app.list.FragmentAccessor as GenreOwnerProducer
import app.lambdas.GenreViewModel as GenreSearchViewModel
import header.HeaderSettingsClickListener
import hooks.FragmentLifecycleObserver
import app.callbacks.FunctionObserver
import logging.Logger
import main.MainViewModel
import search.SearchClickCallback
import app.analytics2.AnalyticsTracker as StatsTracker
import com.tordato.countryradios.R

class WorldPlayablesByGenreFragment : Fragment() {

    /**
     * Stays null until onViewCreated creates it for the RecyclerView.
     */
    var adapter: PlayableGroupsAdapter? = null
    /**
     * Guards observeIfReady. Once true, it stops a second observer from being registered on
     * result.
     */
    var observing = false
    val stats: StatsTracker by lazy(ByGenreInitializers.STATS)
    private val groupsViaSearchCoordinator by lazy(ByGenreInitializers.GROUPS_VIA_SEARCH_COORDINATOR)

    var binding: CrFragmentListWithStationsCountBinding by n_2.t(this)

    /**
     * Obtained from the host activity's store, so it is the same instance the activity and its
     * other fragments see.
     */
    val viewModel: MainViewModel by activityViewModels()

    // the owner is resolved lazily, on first access of the view model
    private val searchViewModel: GenreSearchViewModel by run {
        val owner = lazy(GenreOwnerProducer(this, 3))
        // One lazily resolved owner supplies both the store and the extras, so they cannot come
        // from different owners.
        ViewModelLazy(
            GenreSearchViewModel::class,
            LazyOwnerFunction(owner, 12),
            ByGenreInitializers.SEARCH_VIEW_MODEL_FACTORY,
            LazyOwnerFunction(owner, 13)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val lifecycle = requireActivity().lifecycle
        // Added to the activity's lifecycle together with this fragment, so the observer follows
        // the activity's state rather than the fragment's.
        lifecycle.addObserver(FragmentLifecycleObserver(lifecycle, this, 5))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CrFragmentListWithStationsCountBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Executed on each resume, so every return to the screen logs the genre view event again.
        stats.apply {
            Logger.log("viewedWorldRadiosByGenre()")
            EventLogger.logEvent(null, "V2_VIEWED_WORLD_BY_GENRE", analyticsClient)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.listTitle.text = getString(R.string.top_by_genre)
        val navMenu = binding.navMenu
        binding.headerClickArea.setOnClickListener(HeaderClickListener(navMenu, 1))
        navMenu.btnSettings.setOnClickListener(HeaderSettingsClickListener(15, this, navMenu))
        navMenu.setOnSearchClickListener(SearchClickCallback(this, 29))
        navMenu.listingType.visibility = View.GONE

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = PlayableGroupsAdapter(FragmentCallback(this, 12))
        n_2.m(this, ByGenreLaunchBlock(this, 0))
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Declares that content changes do not resize the RecyclerView, which lets it avoid
        // relaying out on each update.
        binding.recyclerView.setHasFixedSize(true)

        // observe: serverDrivenData
        observeIfReady()
        binding
    }

    fun observeIfReady() {
        // Uses the ordering of lifecycle states, so the check passes for CREATED, STARTED or
        // RESUMED and fails for INITIALIZED and DESTROYED.
        val isCreated = requireActivity().lifecycle.currentState >= Lifecycle.State.CREATED
        // Example: a first call before a view exists does nothing. A call after onViewCreated with
        // a created activity subscribes once, and repeated calls then skip the block.
        if (isCreated && view != null && !observing) {
            // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed.
            searchViewModel.result.observe(
                viewLifecycleOwner,
                FunctionObserver(24, ByGenreValueCallback(this, 0))
            )
            observing = true
            n_2.m(this, ByGenreLaunchBlock(this, 1))
        }
    }
}
