/*
 * Fragment that shows playables in a RecyclerView, driven by the state of a BillingResult view
 * model. onCreateView inflates the binding. onViewCreated then configures the list, builds the
 * adapter through AppUtils.setupRadioGrid, observes the view model state and creates the
 * AlarmExecutionPipeline held in recyclerHelper. onStart and onStop are symmetric: they connect
 * and disconnect that pipeline, register and unregister the broadcast receiver for two event
 * actions, and add and remove the billing listener. The fragment lifecycle calls onViewCreated
 * before onStart, so recyclerHelper is normally set by the time connect2 runs; the safe call skips
 * it while it is null.
 */
package app.player

import app.billing.upgrade.AppUnlockBilling
import app.billing.upgrade.BillingSupport
import app.broadcast.BroadcastHelper
import app.callbacks.FragmentStoreProducer
import app.callbacks.FunctionObserver
import app.callbacks.LiveDataObserverAction
import app.callbacks.ViewModelStoreProducer
import app.deeplink.DeeplinkViewModel
import app.favorites2.FragmentViewModelFactoryProvider
import app.favorites2.PlayerCallback
import app.json.FragmentBinding
import app.holder.TaggedHolder
import app.providers.ProviderThunkHolder
import app.list.BillingResult
import app.util3.AppUtils
import app.wiring.ProviderThunk
import app.screens.menu.getBooleanPreference
import app.ads3.PurchaseListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import com.tordato.countryradios.R

class PlayerFragment : Fragment() {
   /**
    * Assigned in onCreateView; reading it before then throws UninitializedPropertyAccessException.
    */
   lateinit var binding: FragmentBinding
   var adapter: app.hometabs.PlayablesAdapter? = null
   private var recyclerHelper: alarm.pipeline.AlarmExecutionPipeline? = null
   private var isReceiverRegistered = false

   var currentMediaId: app.media.playable.MediaId? = null
   var isPlaying = false

   val viewModel: ViewModelLazy<BillingResult>

   init {
      // The view model owner is resolved lazily on first access
      val ownerProducer = FragmentStoreProducer(this, 22)
      // LazyThreadSafetyMode.NONE does no locking, so this owner must only be resolved from one
      // thread, here the main thread through lifecycle callbacks.
      val owner = lazy(LazyThreadSafetyMode.NONE, ProviderThunkHolder(ownerProducer, 7))
      // Nothing is created until viewModel.value is read; the store and the extras both come from
      // the same owner lazy, so they resolve to one owner.
      viewModel = ViewModelLazy(
         BillingResult::class,
         ViewModelStoreProducer(owner, 14),
         FragmentViewModelFactoryProvider(this, owner as Lazy<androidx.lifecycle.ViewModelStoreOwner>, 4),
         ViewModelStoreProducer(owner, 15)
      )
   }

   /**
    * Like viewModel, this is resolved only on first access to value, using producers built from
    * this fragment.
    */
   val sharedViewModel = ViewModelLazy(
      DeeplinkViewModel::class,
      FragmentStoreProducer(this, 19) as () -> androidx.lifecycle.ViewModelStore,
      FragmentStoreProducer(this, 21) as () -> androidx.lifecycle.ViewModelProvider.Factory,
      FragmentStoreProducer(this, 20) as () -> androidx.lifecycle.viewmodel.CreationExtras
   )

   /**
    * The default lazy is synchronized and resolves on first use in onStart, where the supplied
    * object is cast to AppUnlockBilling.
    */
   private val lazyPermissions = lazy(SupplierFactory.defaultSupplier)
   /**
    * Both listeners are created once per fragment, so the same instances registered in onStart are
    * the ones removed in onStop.
    */
   private val receiver = PurchaseListener(this, 1)
   private val eventReceiver = com.facebook.internal.d_2(this, 8)


   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      binding = FragmentBinding.inflate(
         inflater,
         container
      )
      // The cast requires the inflated root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return binding.root as RelativeLayout
   }

   override fun onStart() {
      super.onStart()
      recyclerHelper?.connect2()
      val context = requireContext()
      val actions = arrayOf(
         "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
         "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
      )
      // Registered on every start and unregistered on every stop, so there is never more than one
      // registration while the fragment is visible.
      BroadcastHelper.registerActions(context, eventReceiver, *actions)

      (lazyPermissions.value as AppUnlockBilling).addListener(receiver)
   }

   override fun onStop() {
      super.onStop()
      recyclerHelper?.disconnect2()
      val context = requireContext()
      BroadcastHelper.unregister(context, eventReceiver)
      (lazyPermissions.value as AppUnlockBilling).removeListener(receiver)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      val currentBinding = binding
      val recyclerView = currentBinding.rvList as RecyclerView
      recyclerView.setHasFixedSize(true)
      // Keeps up to 30 off-screen item views ready for reuse instead of rebinding them when
      // scrolling back.
      recyclerView.setItemViewCacheSize(30)
      val context = requireContext()
      val gridBinding = binding
      val gridView = gridBinding.rvList as RecyclerView
      val gridAdapter = AppUtils.setupRadioGrid(context, gridView)

      com.facebook.appevents.n_2.m(this, ProviderThunk(this, 13))
      gridAdapter.listener = BillingSupport(this, 14)
      this.adapter = gridAdapter
      // Grid mode comes from the preference and defaults to true when it has never been set.
      gridAdapter.gridMode = requireContext().getBooleanPreference(R.string.pref_key_grid_listing, true)
      val context1 = requireContext()
      gridAdapter.updateItems(context1)
      val context2 = requireContext()

      val stateData = (viewModel.value as BillingResult).state
      val viewLifecycleOwner = this.viewLifecycleOwner

      val observerAction = LiveDataObserverAction(4, this, context2)

      // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when the
      // view is destroyed and does not pile up when the view is recreated.
      stateData.observe(viewLifecycleOwner, FunctionObserver(7, observerAction))

      // A weak reference lets the pipeline's callbacks reach the fragment without keeping it in
      // memory after it is gone.
      val weakRef = WeakReference(this)
      val context3 = requireContext()
      val pipeline = alarm.pipeline.AlarmExecutionPipeline(context3)
      pipeline.executor = TaggedHolder(weakRef, 17)
      pipeline.addSubscriber(PlayerCallback(weakRef, 1))
      // Stored so that onStart and onStop can connect and disconnect this same pipeline.
      this.recyclerHelper = pipeline
   }
}
