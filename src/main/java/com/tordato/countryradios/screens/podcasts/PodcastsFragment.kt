/*
 * Lists podcasts under a header that has settings and search buttons and a grid-or-list switch.
 * The content view model's ready event is observed at most once, and only once the activity is
 * created and this fragment's view exists; loadWhenReady checks both conditions, and onViewCreated
 * calls it. An observer is also added to the activity's lifecycle in onAttach. Between onStart and
 * onStop, a receiver listens for user-selection and list-presentation broadcasts, and a billing
 * listener is attached.
 */
package com.tordato.countryradios.screens.podcasts

import adapters.PlayablesAdapterFactory
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import app.ads3.PurchaseListener
import app.billing.upgrade.AppUnlockBilling
import app.broadcast.BroadcastHelper
import app.ui.callbacks.ScreenCallback
import app.ui.ViewClickDispatcher
import app.clicks.ClickDispatcher
import com.tordato.countryradios.R
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import com.facebook.appevents.n_2
import com.facebook.internal.d_2
import com.tappx.image.L2_2
import app.screens.menu.getBooleanPreference
import databinding.CrFragmentPodcastsBinding
import app.deeplink.DeeplinkViewModel
import app.list.FragmentAccessor
import app.json.MultiTaskHolder
import app.favorites2.ListingChangeListener
import listing.ListingType
import app.callbacks.FunctionObserver
import app.callbacks.ViewModelStoreProducer
import app.hometabs.PlayablesAdapter
import podcasts.PodcastsCallback
import podcasts.PodcastsContentViewModel
import hooks.FragmentLifecycleObserver as PodcastsLifecycleObserver
import podcasts.Providers
import app.analytics.events.createSynchronizedLazy
import app.hometabs.onItemClickListener
import app.hometabs.appTheme
import app.hometabs.enableDescription
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class PodcastsFragment : Fragment() {

    var adapter: PlayablesAdapter? = null
    /**
     * Set to true once the content observer has been added, so later calls to loadWhenReady do
     * nothing.
     */
    var scheduled = false
    /**
     * Store, factory and extras each come from their own FragmentAccessor producer, and the view
     * model is created on first access.
     */
    val viewModel by ViewModelLazy(
        DeeplinkViewModel::class,
        FragmentAccessor(this, 10) as () -> ViewModelStore,
        FragmentAccessor(this, 12) as () -> ViewModelProvider.Factory,
        FragmentAccessor(this, 11) as () -> CreationExtras
    )
    /**
     * Store and extras share one synchronized-lazy owner, while the factory comes from Providers.
     */
    private val contentViewModel by run {
        val owner = createSynchronizedLazy(FragmentAccessor(this, 13))
        ViewModelLazy(
            PodcastsContentViewModel::class,
            ViewModelStoreProducer(owner, 26),
            Providers.contentViewModelFactory,
            ViewModelStoreProducer(owner, 27)
        )
    }

    var binding: CrFragmentPodcastsBinding by n_2.t(this)
    private val analyticsTracker = createSynchronizedLazy(Providers.analyticsTracker)
    private val storage = createSynchronizedLazy(Providers.storage)
    private val helper = createSynchronizedLazy(Providers.billing)
    private val bundle = createSynchronizedLazy(PodcastsCallback(this, 0))
    private val favoritesListener = PurchaseListener(this, 7)
    private val receiver = d_2(this, 20)

    // Observes the content only once the activity is created and the view exists, and only once
    fun loadWhenReady() {
        // Any state from CREATED onward passes the check. The view test matters because
        // viewLifecycleOwner throws when there is no view, which is the case before onCreateView
        // and after onDestroyView.
        if (requireActivity().lifecycle.currentState >= Lifecycle.State.CREATED
            && view != null && !scheduled
        ) {
            contentViewModel.onContentReady.observe(viewLifecycleOwner, FunctionObserver(15, ScreenCallback(this, 19)))
            scheduled = true
            n_2.m(this, PodcastsCallback(this, 2))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().lifecycle.apply {
            // Inside apply, this is the activity's Lifecycle, so the observer follows the
            // activity's state rather than this fragment's.
            addObserver(PodcastsLifecycleObserver(this, this@PodcastsFragment, 0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_podcasts, container, false)
        // Binds the required child views, failing on the first one that is missing
        var missingId = R.id.dynamic_header
        val header = view.findViewById<View>(R.id.dynamic_header) as MainActivityDynamicHeader?
        if (header != null) {
            missingId = R.id.progress_bar
            val progressBar = view.findViewById<View>(R.id.progress_bar) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.rv_podcasts
                val recycler = view.findViewById<View>(R.id.rv_podcasts) as RecyclerView?
                if (recycler != null) {
                    missingId = R.id.tv_error_text
                    val messageText = view.findViewById<View>(R.id.tv_error_text) as TextView?
                    if (messageText != null) {
                        // The layout's root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        binding = CrFragmentPodcastsBinding(
                            view as RelativeLayout, header, progressBar, recycler, messageText
                        )
                        return binding.root
                    }
                }
            }
        }
        // As in the chain above, missingId names the view whose lookup failed; for example,
        // R.id.tv_error_text if only the error text is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.header.run {
            btnSettings.setOnClickListener(ClickDispatcher(6, this@PodcastsFragment, this))
            setOnSearchClickListener(ViewClickDispatcher(this@PodcastsFragment, 13))
            val listingHandler = MultiTaskHolder(
                requireActivity().application,
                analyticsTracker.value as AnalyticsTracker
            )
            listingType.setOnListTypeSelected(ListingChangeListener(listingHandler, 3))
            // The grid preference defaults to true, which gives GRID. The chosen type's ordinal
            // then maps 0 to false and 1 to true, and any other ordinal throws.
            val ordinal = (if (requireActivity().application.getBooleanPreference(R.string.pref_key_grid_listing, true))
                ListingType.GRID else ListingType.LIST).ordinal
            val listingSelection = when (ordinal) {
                0 -> false
                1 -> true
                else -> throw NoWhenBranchMatchedException()
            }
            listingType.applySelection(listingSelection, false)
        }
        adapter = PlayablesAdapterFactory.create(requireContext(), binding.rvPodcasts).also { adapter ->
            adapter.onItemClickListener = L2_2(this)
        }
        binding.rvPodcasts.run {
            setHasFixedSize(true)
            // Keeps up to 30 item views off screen before they are recycled. Fixed size tells the
            // RecyclerView that adapter changes do not change its own size.
            setItemViewCacheSize(30)
        }
        adapter?.let {
            // appTheme is read from the same grid-listing preference as the header switch.
            it.appTheme = requireContext().getBooleanPreference(R.string.pref_key_grid_listing, true)
            it.enableDescription(requireContext())
        }
        n_2.m(this, PodcastsCallback(this, 1))
        // The view now exists, so this call adds the content observer if the activity is already
        // created.
        loadWhenReady()
        binding
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered for both actions here and is unregistered in onStop.
        BroadcastHelper.registerActions(
            requireContext(),
            receiver,
            *arrayOf(
                "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
                "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
            )
        )
        (helper.value as AppUnlockBilling).addListener(favoritesListener)
    }

    override fun onStop() {
        super.onStop()
        BroadcastHelper.unregister(requireContext(), receiver)
        (helper.value as AppUnlockBilling).removeListener(favoritesListener)
    }
}
