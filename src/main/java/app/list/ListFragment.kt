/*
 * Shows a RecyclerView list of playables that is fed by the listItems live data of the view model.
 * The binding and the adapter are created in onCreateView and onViewCreated. From onStart to
 * onStop the fragment registers for selection-update and list-presentation broadcasts, attaches a
 * purchase listener to the unlocker and connects the refresh pipeline, and onStop undoes each of
 * these in turn. The refresh pipeline reaches the fragment only through a weak reference.
 */
package app.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import alarm.pipeline.AlarmExecutionPipeline
import app.broadcast.BroadcastHelper
import app.json.FragmentBinding
import app.favorites2.PlayerCallback
import app.callbacks.FunctionObserver
import app.callbacks.LiveDataObserverAction
import app.ads3.PurchaseListener
import app.billing.upgrade.AppUnlockBilling
import app.deeplink.DeeplinkViewModel
import app.dispatch4.TaggedWrapper
import app.util3.AppUtils.Companion.setupRadioGrid
import app.hometabs.PlayablesAdapter
import app.media.playable.MediaId
import app.refresh.RefreshAction
import app.util3.AppUtils
import app.wiring.ProviderThunk
import java.lang.ref.WeakReference
import com.tordato.countryradios.R

class ListFragment : Fragment() {
    val viewModel by viewModels<BillingResult>()

    val detailViewModel: DeeplinkViewModel by activityViewModels()

    lateinit var binding: FragmentBinding

    var adapter: PlayablesAdapter? = null

    /**
     * Resolved through ExecutorProvider.FIRST on first access, which happens in onStart.
     */
    private val unlocker: AppUnlockBilling by lazy(ExecutorProvider.FIRST)

    private var refreshHelper: AlarmExecutionPipeline? = null

    var isPlaying = false
    var currentMediaId: MediaId? = null

    /**
     * The same instance is added in onStart and removed in onStop, so it must stay a single field
     * rather than be recreated.
     */
    private val listener = PurchaseListener(this, 3)

    /**
     * Kept as a field for the same reason: unregister must receive the exact object that was
     * registered.
     */
    private val observer = com.facebook.internal.d_2(this, 10)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = FragmentBinding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Safe call, because the pipeline is created in onViewCreated.
        refreshHelper?.connect2()
        BroadcastHelper.registerActions(requireContext(), observer,
                "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
                "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED")
        unlocker.addListener(listener)
    }

    override fun onStop() {
        super.onStop()
        refreshHelper?.disconnect2()
        BroadcastHelper.unregister(requireContext(), observer)
        unlocker.removeListener(listener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvList.setHasFixedSize(true)
        // Keeps up to 30 off-screen item views instead of rebinding them while scrolling.
        binding.rvList.setItemViewCacheSize(30)

        adapter = setupRadioGrid(requireContext(), binding.rvList).apply {
            // The lambda passed here releases the adapter's native ads and clears the fragment's
            // adapter reference.
            com.facebook.appevents.n_2.m(this@ListFragment) { releaseNativeAds(); this@ListFragment.adapter = null }
            listener = TaggedWrapper(this@ListFragment, 15)
            // Grid layout is read from a preference and defaults to true when it is unset.
            gridMode = AppUtils.getListMode(this@ListFragment.context, R.string.pref_key_grid_listing, true)
            this.updateContext(requireContext())
        }

        val context = requireContext()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even though
        // the fragment itself may live on.
        viewModel.listItems.observe(viewLifecycleOwner, FunctionObserver(9, LiveDataObserverAction(8, this, context)))
        // The executor and the subscriber hold the fragment only weakly, so the pipeline does not
        // keep a destroyed fragment in memory.
        val wDetailStation = WeakReference(this)
        refreshHelper = AlarmExecutionPipeline(requireContext()).also {
            it.executor = RefreshAction(wDetailStation, 21)
            it.addSubscriber(PlayerCallback(wDetailStation, 3))
        }
    }
}
