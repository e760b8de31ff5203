/*
 * Shows one home tab's items in a recycler view grid, where the tab is picked by a type string
 * stored in the fragment arguments. onCreate reads that type. The view model, built on first use,
 * loads the tab's content and publishes loading, success or error states. onViewCreated connects
 * those states to the grid adapter. Between onStart and onStop the fragment keeps its broadcast
 * receiver and purchase listener registered and the pipeline in adsManager connected, and onStart
 * asks the view model to reload if the refresh interval moved on.
 */
package app.hometabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.R
import alarm.pipeline.AlarmExecutionPipeline
import app.billing.upgrade.AppUnlockBilling
import app.broadcast.BroadcastHelper
import app.state.ErrorState
import app.state.LoadingState
import app.state.SearchSuccess
import app.config.Config
import app.content.Clock
import app.content.ClosestRadios
import app.core.AnalyticsTracker
import app.ads3.PurchaseListener
import app.databinding.ListBinding
import app.deeplink.DeeplinkViewModel
import app.favorites.FavoritesManager
import app.favorites2.PlayerCallback
import app.location.ListenerAdapter
import app.media.playable.MediaId
import app.screens.menu.getBooleanPreference
import app.util3.AppUtils
import billing.RadioRepository
import java.lang.ref.WeakReference

class HomeTabItemFragment : Fragment() {
    /**
     * Assigned in onCreateView; as a lateinit property it throws if read before then.
     */
    lateinit var binding: ListBinding
    /**
     * Set in onCreate from the arguments; the view model factory and onViewCreated both use it
     * with !!, so neither may run before onCreate.
     */
    var tabType: String? = null

    var currentMediaId: MediaId? = null

    /**
     * Stays null until onViewCreated builds the grid, which is why the observer and the broadcast
     * receiver reach it through safe calls.
     */
    var adapter: PlayablesAdapter? = null

    var isPlaying: Boolean = false

    /**
     * Built again on each onViewCreated; onStart and onStop connect and disconnect whichever
     * instance is current.
     */
    var adsManager: AlarmExecutionPipeline? = null

    /**
     * Created on first access and scoped to this fragment; that first access also builds
     * contentRepository and needs tabType to be set already.
     */
    private val viewModel: HomeTabViewModel by viewModels {
        HomeTabViewModelFactory(
            tabType!!,
            com.google.common.util.concurrent.c_2.j().homeTabsRepository,
            contentRepository,
            FavoritesManager(contentRepository.userContent, analyticsTracker),
        )
    }
    private val gamesViewModel: DeeplinkViewModel by activityViewModels()

    /** The tab's view model, as its grid's listener (ListenerAdapter) names it. */
    fun b(): HomeTabViewModel = viewModel

    /**
     * Built once per fragment; the view model's closest-radios fallback and the favourites manager
     * share this instance.
     */
    private val contentRepository by lazy { ClosestRadios(RadioRepository(Config), Clock()) }

    /**
     * A getter, so every read fetches the tracker again rather than keeping one.
     */
    val analyticsTracker: app.analytics2.AnalyticsTracker get() = com.google.common.util.concurrent.c_2.j().analyticsManager

    private val billing by lazy { AppUnlockBilling.getInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance always puts this key, so the !! only throws for a fragment built without
        // those arguments.
        tabType = requireArguments().getString(ARGS_HOME_TAB_TYPE)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ListBinding.inflate(inflater, container)
        return binding.root as RelativeLayout
    }

    override fun onStart() {
        super.onStart()
        // Paired with disconnect2 in onStop, so the pipeline stays connected only while the
        // fragment is started.
        adsManager?.connect2()
        // Register for broadcasts
        BroadcastHelper.registerActions(
            requireContext(),
            broadcastReceiver,
            "com.garlano.mytuner.events.FINISH_UPDATE_DB",
            "com.garlano.mytuner.events.HOME_TABS_LOADED",
            "com.garlano.mytuner.events.PREF_DEFAULT_COUNTRY_CHANGED",
            "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
            "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED",
        )

        // Removed again in onStop, so purchase events reach this fragment only while it is
        // started.
        billing.addListener(purchaseListener)

        // Reload the tabs if they changed while the screen was stopped
        viewModel.refreshTimerTick()
    }

    override fun onStop() {
        super.onStop()
        adsManager?.disconnect2()
        // Deregister broadcasts
        BroadcastHelper.unregister(requireContext(), broadcastReceiver)

        billing.removeListener(purchaseListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val homeTab = com.google.common.util.concurrent.c_2.j().homeTabsRepository.findTabByType(tabType!!)
        if (homeTab != null) {
            // The screen is logged only when the repository knows the tab type; an unknown type
            // logs nothing.
            AnalyticsTracker.trackScreen("National - ${homeTab.name}")
        }

        val callToActionsRecyclerView = binding.rvList as RecyclerView
        callToActionsRecyclerView.setHasFixedSize(true)
        // Keeps up to 30 off-screen item views that can be reused without binding them again.
        callToActionsRecyclerView.setItemViewCacheSize(30)

        val radioGridAdapter = AppUtils.setupRadioGrid(requireContext(), binding.rvList as RecyclerView)
        // The lambda passed here starts a full reload of the tab's content.
        com.facebook.appevents.n_2.m(this) {
            viewModel.startRefreshOnAppResume()
        }
        // A tap plays or opens the item through the main screen's view model (with first-session
        // click tracking); the item's action goes to this tab's view model.
        radioGridAdapter.listener = ListenerAdapter(this, 14)
        adapter = radioGridAdapter
        // Grid mode defaults to true when the preference is unset; the broadcast receiver reads it
        // the same way.
        radioGridAdapter.gridMode = requireContext().getBooleanPreference(R.bool.pref_grid_mode, true)
        radioGridAdapter.setup(requireContext())

        // Listener to home tab
        val context = requireContext()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume for a
        // new view. Loading and error both empty the list; an error then shows its message, or an
        // empty text if the throwable has none.
        viewModel.tabs
            .observe(viewLifecycleOwner) { state ->
                when (state) {
                    is SearchSuccess -> adapter?.setItems(context, state.items as List<*>)
                    is ErrorState -> {
                        adapter?.setItems(context, emptyList())
                        AppUtils.showMessageInRecyclerView(
                            context,
                            binding.rvList as RecyclerView,
                            state.throwable.message.orEmpty(),
                            false,
                        )
                    }
                    is LoadingState -> adapter?.setItems(context, emptyList())
                }
            }

        // The listener and callback hold the fragment only through a weak reference, so the
        // pipeline cannot keep it alive; the isAdded check comes first because requireActivity
        // throws once the fragment is detached.
        adsManager = AlarmExecutionPipeline(requireContext()).apply {
            val reference = WeakReference(this@HomeTabItemFragment)
            listener = {
                val f = reference.get()
                if (f != null && f.isAdded) {
                    f.requireActivity().invalidateOptionsMenu()
                }
            }
            addCallback(PlayerCallback(reference, 4))
        }
    }

    companion object {
        private const val ARGS_HOME_TAB_TYPE = "HomeTabItemFragment.ARGS_HOME_TAB_TYPE"

        /** The page of a home tab: its type goes to the arguments that onCreate reads. */
        fun newInstance(tab: app.model.HomeTabInfo): HomeTabItemFragment =
            HomeTabItemFragment().apply { arguments = Bundle().apply { putString(ARGS_HOME_TAB_TYPE, tab.type) } }
    }

    /**
     * Built when the fragment is constructed; it is attached to billing only between onStart and
     * onStop.
     */
    private val purchaseListener = PurchaseListener(
        this
    )

    /**
     * The first four actions reload the content. The last one only rereads grid mode and redraws
     * the existing items without fetching.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any action outside these five is ignored.
            when (intent.action) {
                "com.garlano.mytuner.events.FINISH_UPDATE_DB",
                "com.garlano.mytuner.events.HOME_TABS_LOADED",
                "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
                "com.garlano.mytuner.events.PREF_DEFAULT_COUNTRY_CHANGED",
                -> {
                    viewModel.startRefreshOnAppResume()
                }
                "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED",
                -> {
                    adapter?.run {
                        gridMode = context.getBooleanPreference(R.bool.pref_grid_mode, true)
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
