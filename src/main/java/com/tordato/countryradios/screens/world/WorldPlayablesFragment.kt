/*
 * Shows the world playables list in a RecyclerView whose ConcatAdapter joins a header adapter and
 * a playables adapter, laid out on a grid whose span lookup is given both. onCreateView builds the
 * binding by hand; onViewCreated wires the header's search and list-type controls from the stored
 * grid preference and then calls initialize, which builds the adapters, the media connection and
 * the view-model observer. onStart and onStop work in pairs: they connect and disconnect the media
 * connection, register and unregister the broadcast receiver, and add and remove the billing
 * listener. The item marked as playing is held in two backing fields, each exposed through two
 * properties.
 */
package com.tordato.countryradios.screens.world

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads3.PurchaseListener
import bindings.ViewHolderBinding
import app.broadcast.BroadcastHelper
import callbacks.ConnectionCallback
import app.favorites2.ListingChangeListener as ListTypeSelectedListener
import clicks.SearchClickListener
import com.tordato.countryradios.R
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.facebook.appevents.n_2
import com.criteo.publisher.p_2 as g_2
import com.google.common.util.concurrent.c_2
import com.tordato.countryradios.CountryRadiosApplication
import app.analytics.events.AppHelpers
import app.deeplink.DeeplinkViewModel
import java.lang.ref.WeakReference
import listing.ListingType
import app.json.MultiTaskHolder as ListingTypeSelection
import logging.Logger3
import alarm.pipeline.AlarmExecutionPipeline
import mediacallbacks.MediaControllerCallback
import app.media.playable.MediaId
import observers.ObserverAdapter
import observers.StateHandler
import app.hometabs.PlayablesAdapter
import regiondetail.Preferences as PreferencesHelper
import app.ui.callbacks.ScreenCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import app.world.CategoryAdapter
import app.world.FavoritesViewModel
import app.world.GridSpanLookup
import app.world.WorldPlayablesLambda
import app.hometabs.clickListener

class WorldPlayablesFragment : Fragment() {

    /**
     * Used as the destination for view events logged in onResume and by the listing-type
     * selection.
     */
    val analytics = c_2.j().analyticsTracker()
    /**
     * Billing registry that lifecycleObserver joins in onStart and leaves in onStop.
     */
    private val listenerRegistry = c_2.j().billing()
    /**
     * Assigned in onCreateView, before onViewCreated and initialize read it.
     */
    var binding: ViewHolderBinding by n_2.t(this)

    /**
     * Scoped to the host activity, so it is shared with that activity rather than owned by this
     * fragment.
     */
    private val playablesViewModel by activityViewModels<DeeplinkViewModel>()
    /**
     * Scoped to this fragment and built through the factory that WorldPlayablesLambda returns.
     */
    private val worldViewModel by viewModels<FavoritesViewModel>(
        factoryProducer = { WorldPlayablesLambda(this, 1)() as ViewModelProvider.Factory }
    )

    private val lifecycleObserver = PurchaseListener(this, 11)
    /**
     * Registered for the two actions listed in onStart and unregistered in onStop.
     */
    private val broadcastReceiver = com.facebook.internal.d_2(this, 26)
    var adapter: PlayablesAdapter? = null
    /**
     * Created in initialize during onViewCreated; the fragment lifecycle runs that before onStart,
     * which first uses it.
     */
    private lateinit var mediaBrowserConnection: AlarmExecutionPipeline
    /**
     * Backing field shared by isPlaying and showSelection.
     */
    private var initialized: Boolean = false
    /**
     * Backing field shared by currentMediaId and selectedItem.
     */
    private var stateHolder: MediaId? = null

    /** Whether the item marked in the list is playing. */
    var isPlaying: Boolean
        get() = initialized
        set(value) { initialized = value }

    /** The same as [isPlaying]. */
    val showSelection: Boolean get() = initialized

    /** The same as [currentMediaId]. */
    val selectedItem: MediaId? get() = stateHolder

    /** The item the list marks as playing. */
    var currentMediaId: MediaId?
        get() = stateHolder
        set(value) { stateHolder = value }

    /**
     * Called once per view from onViewCreated, so each new view gets new adapters, a new media
     * connection and a new observer.
     */
    private fun initialize(context: Context) {
        val listDividerManager = CategoryAdapter(ScreenCallback(this, 26))

        val adsConfig = (c_2.getInstance() as CountryRadiosApplication).uiRemoteConfig
        // The drawable must exist; a null result throws here.
        val drawable = AppCompatResources.getDrawable(context, R.drawable.cr_ic_subscriptions_24dp)!!
        // The same column count from remote config feeds both the adapter and the grid layout
        // manager below, so they stay in agreement.
        val adapter = PlayablesAdapter(
            drawable,
            adsConfig.columnCount(),
            adsConfig.primaryStyle(),
            adsConfig.secondaryStyle(),
            adsConfig.layoutStyle())
        this.adapter = adapter
        adapter.clickListener = g_2(this)

        // The header adapter is added before the playables adapter. GridSpanLookup receives
        // both this adapter and the playables adapter, so changing the order shifts positions.
        val delegateAdapter = ConcatAdapter()
        val layoutManager = WrapContentGridLayoutManager(adsConfig.columnCount())
        layoutManager.spanSizeLookup = GridSpanLookup(
            delegateAdapter,
            layoutManager,
            adapter,
            context
        )

        val recyclerView = binding.recyclerView
        // Tells the RecyclerView that adapter changes do not change its own size; up to 30
        // off-screen holders are kept for reuse.
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(30)

        this.adapter?.let {
            // A missing preference counts as grid, the same default that onViewCreated uses for
            // the header.
            it.isGrid = PreferencesHelper.getBoolean(getContext(), R.string.cr_prefs_key_grid_listing, true)
            it.refresh(requireContext())
        }

        n_2.m(this, WorldPlayablesLambda(this, 0))

        delegateAdapter.addAdapter(listDividerManager)
        delegateAdapter.addAdapter(adapter)

        binding.recyclerView.run {
            this.adapter = delegateAdapter
            this.layoutManager = layoutManager
        }

        // The connection callbacks only keep a weak reference to the fragment
        val reference = WeakReference(this)
        // The with block returns the pipeline itself after its callbacks are attached.
        mediaBrowserConnection = with(AlarmExecutionPipeline(requireContext())) {
            mediaControllerCallback = MediaControllerCallback(1, reference)
            setOnTrackClicked(ConnectionCallback(reference, 10))
            this
        }

        val observerContext = requireContext()
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, so a
        // recreated view does not receive updates twice.
        worldViewModel.state.observe(viewLifecycleOwner, ObserverAdapter(22, StateHandler(13, this, observerContext)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_world_playables, container, false)
        // A missing view ID fails fast with an exception naming that resource.
        val header = view.findViewById<View>(R.id.dynamic_header) as MainActivityDynamicHeader?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dynamic_header))
        val progressBar = view.findViewById<View>(R.id.progress_bar) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress_bar))
        val recyclerView = view.findViewById<View>(R.id.rv_list) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_list))
        val textView = view.findViewById<View>(R.id.tv_error_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_error_text))
        // The layout root must be a ConstraintLayout or this cast throws.
        binding = ViewHolderBinding(view as ConstraintLayout, header, progressBar, recyclerView, textView)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.run {
            header.setOnSearchClickListener(SearchClickListener(this@WorldPlayablesFragment, 25))

            val application = requireActivity().application
            val listingTypeSelection = ListingTypeSelection(application, analytics)
            header.listingType.setOnListTypeSelected(ListTypeSelectedListener(listingTypeSelection, 5))

            // A stored true maps to GRID and false to LIST, and the when below maps back, so the
            // header shows the stored preference; an unset key shows grid.
            val listingType = PreferencesHelper.getBoolean(
                requireActivity().application, R.string.cr_prefs_key_grid_listing, true).let {
                if (it) {
                    ListingType.GRID
                } else {
                    ListingType.LIST
                }
            }
            val isGrid = when (listingType) {
                ListingType.LIST -> false
                ListingType.GRID -> true
            }
            header.listingType.setSelection(isGrid, false)
        }

        val context = requireContext()

        // Runs after the header is wired, using the binding from onCreateView.
        initialize(context)

    }

    override fun onResume() {
        super.onResume()
        Logger3.debug("viewedWorldRadiosMainTop()")
        // Logged on every resume, including returns from other screens.
        AppHelpers.logEvent(null, "V2_VIEWED_WORLD_MAIN_TOP", analytics.analytics)
    }

    override fun onStart() {
        super.onStart()
        // Connected here and disconnected in onStop, so the media connection is live only while
        // the fragment is started.
        mediaBrowserConnection.connect()
        BroadcastHelper.registerActions(
            requireContext(),
            broadcastReceiver,
            *arrayOf(
                "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
                "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
            )
        )
        listenerRegistry.addListener(lifecycleObserver)
    }

    override fun onStop() {
        super.onStop()
        mediaBrowserConnection.disconnect()
        // Uses the same receiver instance that onStart registered.
        BroadcastHelper.unregister(requireContext(), broadcastReceiver)
        listenerRegistry.removeListener(lifecycleObserver)
    }
}
