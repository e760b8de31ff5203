/*
 * Shows the list of regions: the list view model's regions LiveData fills a RegionsAdapter in a
 * RecyclerView, and the header's settings and search buttons navigate to those screens. Observing
 * can start from two places, the activity's onCreate callback added in onAttach and onViewCreated.
 * observeRegions only subscribes when a view exists, the activity is at least CREATED and
 * isObserving is false, so whichever call comes second is the one that subscribes. onCreateView
 * binds the views by hand and must run before onViewCreated reads binding. Each resume logs a
 * region-list view event.
 */
package com.tordato.countryradios.screens.regions

import analytics.RegionsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordato.countryradios.R
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import com.tordato.countryradios.databinding.CrFragmentRegionsListBinding
import com.facebook.appevents.n_2
import com.tappx.image.A0_2
import app.analytics.events.AppHelpers as EventReporter
import logging.Logger
import main.MainViewModel
import regionslist.RegionsAdapter
import regionslist.RegionsListViewModel
import settings.UserSettings

class RegionsListFragment : Fragment() {

    private val regionListTracker by lazy { RegionsTracker.getInstance() }
    private val settingsLazy by lazy { UserSettings.getInstance() }

    var binding: CrFragmentRegionsListBinding by n_2.t(this)

    val viewModel by activityViewModels<MainViewModel>()
    private val listViewModel by viewModels<RegionsListViewModel>(
        factoryProducer = { RegionsListViewModel.factory }
    )

    var adapter: RegionsAdapter? = null

    /**
     * Called from both onAttach's lifecycle callback and onViewCreated. When the fragment attaches
     * to an already created activity, the callback fires at once during addObserver. At that point
     * view is still null, so nothing happens, and the later call from onViewCreated subscribes.
     */
    private fun observeRegions() {
        if (requireActivity().lifecycle.currentState >= Lifecycle.State.CREATED &&
            view != null && !isObserving
        ) {
            // The observer is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed. Each emission replaces the whole list and redraws every row.
            listViewModel.regions.observe(viewLifecycleOwner) { regions ->
                adapter?.items = regions
                adapter?.notifyDataSetChanged()
            }
            isObserving = true
            n_2.m(this) { adapter?.notifyDataSetChanged() }
            // A new view (after Back) gets a new adapter and is observed again.
            n_2.m(this) { isObserving = false }
        }
    }

    /**
     * True while the current view has a regions observer; it keeps observeRegions from adding a
     * second one to the same view.
     */
    private var isObserving = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Starts observing once the hosting activity has been created
        val activityLifecycle = requireActivity().lifecycle
        // The observer removes itself after its first onCreate, so it fires at most once per
        // attach.
        activityLifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                observeRegions()
                activityLifecycle.removeObserver(this)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_regions_list, container, false)
        // missingId always holds the ID being checked, so the exception names the first view not
        // found; if the header and progress bar exist but regions_title does not, the message
        // names regions_title.
        var missingId = R.id.dynamic_header
        val header = view.findViewById<View>(R.id.dynamic_header) as MainActivityDynamicHeader?
        if (header != null) {
            missingId = R.id.progress_bar
            val loading = view.findViewById<View>(R.id.progress_bar) as ProgressBar?
            if (loading != null) {
                missingId = R.id.regions_title
                // The title view is only checked for presence; it is not passed into the binding.
                if ((view.findViewById<View>(R.id.regions_title) as TextView?) != null) {
                    missingId = R.id.regions_list
                    val list = view.findViewById<View>(R.id.regions_list) as RecyclerView?
                    if (list != null) {
                        missingId = R.id.tv_error_text
                        val errorText = view.findViewById<View>(R.id.tv_error_text) as TextView?
                        if (errorText != null) {
                            binding = CrFragmentRegionsListBinding(view as RelativeLayout, header, loading, list, errorText)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()

        val tracker = regionListTracker
        Logger.instance.debug("viewedRegionList()")
        // Logged on every resume, so returning to this screen counts as another view.
        EventReporter.logEvent(null, "V2_VIEWED_REGION_LIST", tracker.analytics)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val header = binding.header

        /* Header things */

        val settingsClickListener = View.OnClickListener {
            findNavController().navigate(R.id.actionSettings)
        }

        header.btnSettings.setOnClickListener(settingsClickListener)
        header.setOnSearchClickListener {
            findNavController().navigate(R.id.actionSearch)
        }
        // The header's listing-type control is hidden on this screen.
        header.listingType.visibility = View.GONE

        /* Adapter stuff */

        val layoutManager = LinearLayoutManager(context)
        // A new adapter is made for each view and starts empty, so the list shows nothing until
        // the first regions value arrives.
        adapter = RegionsAdapter().apply {
            items = emptyList()
            n_2.m(this@RegionsListFragment) { adapter?.notifyDataSetChanged() }
            onRegionClick = A0_2(this@RegionsListFragment)
        }

        /* Initialize list */
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        // The RecyclerView's own size does not depend on how many regions it holds.
        binding.list.setHasFixedSize(true)
        // This covers the case where the activity was already created when the fragment attached.
        observeRegions()
        binding
    }
}
