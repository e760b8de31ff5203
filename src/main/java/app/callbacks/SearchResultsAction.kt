/*
 * Runs one of many small deferred actions, picked by the integer type code, with receiver and
 * argument cast to whatever that code expects. Callers bundle a code and two values into one
 * no-argument callable and invoke it later. The actions include handling the navigation back
 * stack, removing listeners and callbacks, dismissing a dialog at most once, launching coroutines,
 * loading banner bids and forwarding telephony events. The receiver and argument must match the
 * code, or the casts throw ClassCastException. Every branch returns Unit except code 28, which
 * returns the result of its call.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.telephony.CellInfo
import android.telephony.CellLocation
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyDisplayInfo
import android.text.TextWatcher
import android.util.Log
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.findNavController
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import com.tordato.countryradios.screens.main.MainActivity
import com.welnevo.sdk.data.telephony.TelephonyPhoneStateListener
import com.criteo.publisher.Bid
import com.criteo.publisher.context.ContextData
import com.criteo.publisher.logging.LogMessage
import com.google.android.gms.location.LocationCallback
import common.LocationSource
import app.location.ListenerAdapter as ObjectHolder
import app.deeplink.EpisodeSync as OpenRadioJob
import app.deeplink.PodcastFavoriteSync as OpenPodcastJob
import app.deeplink.PodcastDeeplinkInfo
import app.deeplink.RadioDeeplinkInfo
import android.content.DialogInterface
import guards.FinishGuard
import holders.Container
import billing.Dispatcher as Holder
import app.favorites2.FavoritesSnackbarCoroutine
import app.favorites2.ShowErrorSnackbarSuspendLambda
import itemactions.RecommendedItemAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.media2.MediaItem
import app.media2.Radio
import network.NetworkMonitor
import org.json.JSONObject
import app.playback.PickRandomStationJob
import app.playback.RadioPresenter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The type code selects the branch in invoke. The receiver and argument are untyped and are cast
 * differently by each branch.
 */
class SearchResultsAction(
	val type: Int,
	val receiver: Any?,
	val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {

	/**
	 * Builds an action with code 6: state becomes the receiver and fragment the argument.
	 */
	constructor(entry: NavBackStackEntry, state: NavigatorState, fragment: Fragment) : this(6, state, fragment)

	/**
	 * Builds an action with code 5: state becomes the receiver and entry the argument.
	 */
	constructor(state: NavigatorState, entry: NavBackStackEntry, saveState: Boolean) : this(5, state, entry)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(): Any? {
		// Only branch 21 assigns this.
		var displayUrl: String? = null
		when (this.type) {
			0 -> {
				// Code 0 is run by SearchResultsResumeCoroutine once the fragment is at least
				// CREATED. With a saved Bundle the fragment pops itself off the back stack; with
				// none it binds its observers.
				val state = receiver as Bundle?
				val fragment = argument as SearchResultsFullFragment
				if (state != null) {
					fragment.findNavController().popBackStack()
				} else {
					SearchResultsFullFragment.bindObservers(fragment)
				}
			}

			1 -> {
				val tracker = (receiver as B2.d_2).a
				val listener = argument as B2.b_2
				synchronized(tracker.c) {
					// remove returns true only if the listener was present, so the trailing call
					// runs only when the last registered listener goes away. Holding the lock on
					// tracker.c keeps the removal and the emptiness check together.
					if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
						tracker.d()
					}
				}
			}

			2 -> {
				(receiver as EditText).removeTextChangedListener(argument as TextWatcher)
			}

			3 -> {
				// getAndSet(false) lets only the first call see true, so repeated invocations
				// dismiss the dialog at most once.
				if ((receiver as AtomicBoolean).getAndSet(false)) {
					(argument as DialogInterface).dismiss()
				}
			}

			4 -> {
				// getInt throws JSONException if "schedule_delay" is missing or not a number. The
				// value goes into the IntRef so the caller can read it after invoking.
				val scheduleDelay = (argument as JSONObject).getInt("schedule_delay")
				(receiver as Ref.IntRef).element = scheduleDelay
			}

			5 -> {
				val entry = argument as NavBackStackEntry
				(receiver as NavigatorState).e(entry)
			}

			6 -> {
				val state = receiver as NavigatorState
				// Marks every entry still in transition as complete once the fragment's view model
				// is cleared.
				for (entry in state.transitionsInProgress.value) {
					// Level 2 is Log.VERBOSE. The check uses the FragmentManager tag, while the
					// message is written under FragmentNavigator.
					if (Log.isLoggable("FragmentManager", 2)) {
						Log.v(
							"FragmentNavigator",
							"Marking transition complete for entry " + entry + " due to fragment " +
									(argument as Fragment) + " viewmodel being cleared"
						)
					}
					state.markTransitionComplete(entry)
				}
			}

			7 -> {
				if ((receiver as AtomicBoolean).getAndSet(false)) {
					(argument as DialogInterface).dismiss()
				}
			}

			8 -> {
				val holder = receiver as ObjectHolder
				val fragment = holder.target as FavoritesFragment
				// Codes 8 to 10 launch in the fragment's lifecycleScope, so the job is cancelled
				// when that fragment's lifecycle is destroyed.
				fragment.lifecycleScope.launch(
					block = FavoritesSnackbarCoroutine(fragment, argument as MediaItem, holder)
				)
			}

			9 -> {
				val holder = receiver as Holder
				val fragment = holder.value as RecentsFragment
				fragment.lifecycleScope.launch {
					ShowErrorSnackbarSuspendLambda(fragment, argument as MediaItem, holder).showErrorSnackbar()
				}
			}

			10 -> {
				val container = receiver as Container
				val fragment = container.value as RecommendedFragment
				fragment.lifecycleScope.launch(
					block = RecommendedItemAction(fragment, argument as MediaItem, container, null)
				)
			}

			11 -> {
				val activity = receiver as Activity
				// Skips an activity that is already finishing or destroyed. Otherwise the guard
				// flag is set before finish(), so anyone checking it sees finishing as true.
				if (!activity.isFinishing && !activity.isDestroyed) {
					(argument as FinishGuard).finishing.set(true)
					activity.finish()
				}
			}

			12 -> {
				val connectivityManager = (receiver as Holder).value as ConnectivityManager?
				if (connectivityManager != null) {
					connectivityManager.unregisterNetworkCallback(
						(argument as NetworkMonitor).callback as ConnectivityManager.NetworkCallback
					)
				}
			}

			13 -> {
				val locationManager = (receiver as LocationSource).platformProvider.locationManager as LocationManager?
				if (locationManager != null) {
					locationManager.removeUpdates(argument as LocationListener)
				}
			}

			14 -> {
				(receiver as LocationSource).fusedClient.removeLocationUpdates(argument as LocationCallback)
			}

			15 -> {
				// Runs the block and hands any failure to the error callback
				val block = receiver as () -> Any?
				val result = runCatching { block.invoke() }
				val error = result.exceptionOrNull()
				if (error != null) {
					(argument as (Throwable) -> Any?).invoke(error)
				}
			}

			16 -> {
				// Uses the application context, so the broadcast manager instance is not tied to
				// an activity.
				LocalBroadcastManager.getInstance((receiver as Context).applicationContext).sendBroadcast(argument as Intent)
			}

			17 -> {
				val viewModel = (receiver as MainActivity).viewModel
				val info = argument as PodcastDeeplinkInfo
				// Codes 17 and 18 run the deeplink jobs on Dispatchers.IO in viewModelScope. The
				// jobs outlive activity recreation and are cancelled when the view model is
				// cleared.
				viewModel.viewModelScope.launch(
					Dispatchers.IO,
					block = OpenPodcastJob(viewModel, info, null) as suspend CoroutineScope.() -> Unit
				)
			}

			18 -> {
				val viewModel = (receiver as MainActivity).viewModel
				val info = argument as RadioDeeplinkInfo
				viewModel.viewModelScope.launch(
					Dispatchers.IO,
					block = OpenRadioJob(viewModel, info, null) as suspend CoroutineScope.() -> Unit
				)
			}

			19 -> {
				if (Log.isLoggable("FragmentManager", 2)) {
					Log.v("FragmentManager", "Animating to start")
				}

				val effect = receiver as androidx.fragment.app.n_2
				// effect.q must be non-null here, or the !! throws NullPointerException.
				effect.f.d(
					effect.q!!,
					androidx.fragment.app.l(effect, argument as ViewGroup)
				)
			}

			20 -> {
				val controller = receiver as com.criteo.publisher.e_2
				val logger = controller.f
				val parentContainer = controller.parentContainer
				logger.c(LogMessage(message = "BannerView(" + parentContainer.bannerAdUnit + ") is loading"))
				// Code 20 marks the load as STANDALONE, then requests a bid for the ad unit with
				// the given ContextData. The answer arrives through the callback built around the
				// banner controller.
				com.criteo.publisher.e_2.d(controller).a(v7.a_2.STANDALONE)
				val bannerController = com.criteo.publisher.e_2.c(controller)
				val bannerAdUnit = controller.bannerAdUnit
				bannerController.c.getBidForAdUnit(
					bannerAdUnit,
					argument as ContextData,
					b7.f8_2(bannerController)
				)
			}

			21 -> {
				val controller = receiver as com.criteo.publisher.e_2
				val logger = controller.f
				val parentContainer = controller.parentContainer
				val bid = argument as Bid?
				logger.c(
					LogMessage(
						message = "BannerView(" + parentContainer.bannerAdUnit + ") is loading with bid " +
								(if (bid == null) null else com.criteo.publisher.r_2.b(bid))
					)
				)
				// Code 21 marks the load as IN_HOUSE and displays from an already obtained bid,
				// which may be null.
				com.criteo.publisher.e_2.d(controller).a(v7.a_2.IN_HOUSE)
				val bannerController = com.criteo.publisher.e_2.c(controller)
				if (bid != null) {
					displayUrl = bid.a(D7.a_2.CRITEO_BANNER)
				}
				// A null bid, or a bid yielding no CRITEO_BANNER URL, leads to b(2) with nothing
				// displayed. A URL leads to b(1) followed by a(url).
				if (displayUrl == null) {
					bannerController.b(2)
				} else {
					bannerController.b(1)
					bannerController.a(displayUrl)
				}
			}

			22 -> {
				val controller = receiver as com.criteo.publisher.e_2
				// Code 22 repeats the success path of code 21, using the URL passed as the
				// argument.
				com.criteo.publisher.e_2.c(controller).b(1)
				com.criteo.publisher.e_2.c(controller).a(argument as String)
			}

			23 -> {
				(receiver as TelephonyPhoneStateListener).g(argument as List<CellInfo>)
			}

			24 -> {
				(receiver as TelephonyPhoneStateListener).b(argument as CellLocation)
			}

			25 -> {
				(receiver as TelephonyPhoneStateListener).onDisplayInfoChanged(argument as TelephonyDisplayInfo)
			}

			26 -> {
				(receiver as TelephonyPhoneStateListener).c(argument as ServiceState)
			}

			27 -> {
				(receiver as TelephonyPhoneStateListener).d(argument as SignalStrength)
			}

			28 -> {
				val context = receiver as Context
				// Code 28 is the only branch that returns a value other than Unit.
				val name = (argument as i0.b_2).a
				// The file name is the name followed by ".preferences_pb", e.g. name "x" gives
				// "x .preferences_pb" without the space.
				return Ia.n0_2.k(context, name + ".preferences_pb")
			}

			else -> {
				// Catches every code not listed above, including any number from 29 upward.
				val presenter = receiver as RadioPresenter
				val currentPlayable = presenter.currentPlayable
				val radio = argument as Radio
				// Compares with equals. The random-station job starts only if the suggested radio
				// is still the current playable; a newer user choice wins.
				if (currentPlayable == radio) {
					presenter.launch(block = PickRandomStationJob(radio, presenter))
				} else {
					pf.d_2.a.k("User already selected another playable, ignoring suggested radio")
				}
			}
		}

		return Unit
	}
}
