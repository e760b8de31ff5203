/*
 * Maps one argument to a result, or to Unit, by the integer kind fixed at construction, so a
 * single class can serve as many different one-argument callbacks. Each branch casts the stored
 * target and the argument to its own types, so a wrong target for a kind fails with
 * ClassCastException at call time. The branches share no state beyond target and kind; several
 * redraw a fragment from a load state, others resume a coroutine, cancel work, filter values or
 * format values as text. Kind 27 calls itself through a fresh instance for map values, and any
 * kind above 28 falls through to cancelling a job.
 */
package app.ui.callbacks

import android.content.ContentProviderClient
import android.location.Location
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.artwork.ArtworkInfo
import app.billing.AppSkuPrice
import app.ads.mraid.CacheConfig
import app.debug.DebugLogger
import app.location.GeoTruthManager
import app.location.LocationData
import app.logging.AppLog
import com.google.android.material.snackbar.Snackbar
import track.TrackInfo
import app.playback.CoroutineContexts
import app.player.PlaybackPresenter
import app.playback.PlaybackStateUpdater
import app.events.PlaybackUpdate as SearchResult
import app.tasks.TaskData
import app.text.PlaylistParser
import app.ui.nodes.TreeNode
import app.search2.SearchResultsFragment
import app.ui.snackbar.AdUrlBuilder
import app.state.ErrorState
import app.state.LoadState
import app.state.LoadingState
import app.state.SearchSuccess
import app.clicks.ProUpgradeFragment
import app.views.ViewHelperX
import app.world.WorldCategory
import com.tordato.countryradios.screens.Holder
import com.tordato.countryradios.screens.home.nearme.Content
import com.tordato.countryradios.screens.home.nearme.Empty
import com.tordato.countryradios.screens.home.nearme.Failure
import com.tordato.countryradios.screens.home.nearme.Loading
import com.tordato.countryradios.screens.home.nearme.NearMeCallback
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import com.tordato.countryradios.screens.home.nearme.NearMeUiState
import com.tordato.countryradios.screens.home.nearme.Offline
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.player.SlidingPlayerActivity
import com.tordato.countryradios.screens.podcasts.PodcastDetailData
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment
import com.tordato.countryradios.screens.podcasts.PodcastsError
import com.tordato.countryradios.screens.podcasts.PodcastsFragment
import com.tordato.countryradios.screens.podcasts.PodcastsLoaded
import com.tordato.countryradios.screens.podcasts.PodcastsLoading
import com.tordato.countryradios.screens.podcasts.PodcastsState
import com.tordato.countryradios.screens.regions.RegionsListFragment
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment
import com.google.android.gms.tasks.CancellationTokenSource
import g0.H_2
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.launch
import app.hometabs.submit
import com.tordato.countryradios.R

class ScreenCallback(val target: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Side-effect branches return Unit; kinds 4, 7, 13, 15, 16, 22, 25 and 27 return a String,
     * Boolean, Int, MatchGroup or null that the caller uses, so changing a branch's return type
     * breaks its caller.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val node = p1 as TreeNode
                val registry = target as TriggerRegistry
                // Registers the node under the most recent name in registry.names; last() throws
                // NoSuchElementException when that list is empty.
                registry.register(node, registry.names.last() as String)
                Unit
            }
            1 -> {
                (target as Ref.ObjectRef<TreeNode>).element = p1 as TreeNode
                Unit
            }
            2 -> (target as ProUpgradeFragment).let { f ->
                val state = (p1 as LoadState)
                // With no binding, as after the view is gone, nothing is touched; a state that is
                // neither loading, error nor success also leaves the views as they were.
                f.binding?.let { b ->
                    if (state == LoadingState) {
                        b.progressBar.setVisibility(View.VISIBLE)
                        b.errorText.setVisibility(View.GONE)
                        b.priceContainer.setVisibility(View.INVISIBLE)
                        b.priceImage.setVisibility(View.INVISIBLE)
                    } else if (state is ErrorState) {
                        b.progressBar.setVisibility(View.INVISIBLE)
                        b.errorText.setVisibility(View.VISIBLE)
                        b.priceContainer.setVisibility(View.INVISIBLE)
                        b.priceImage.setVisibility(View.INVISIBLE)
                        // A toast is shown on every ErrorState delivered, so repeated errors show
                        // repeated toasts.
                        ViewHelperX.showToast(f.context, Toast.LENGTH_SHORT, "Error showing price data")
                    } else if (state is SearchSuccess) {
                        val locale = Locale.getDefault()
                        val skuPrice = state.value as AppSkuPrice
                        val price = PlaylistParser.formatPrice(skuPrice.priceMicros, skuPrice.currencyCode, locale)
                        // Reference price: 2.5 times the real price, cut to whole units plus .79
                        val fullPriceMicros = skuPrice.priceMicros / 40 * 100
                        // Worked example: priceMicros 3,990,000 gives 3,990,000 / 40 = 99,750,
                        // times 100 = 9,975,000, floored to 9,000,000 and raised to 9,790,000
                        // micros before formatting.
                        val fullPrice = PlaylistParser.formatPrice(fullPriceMicros / 1000000 * 1000000 + 790000, skuPrice.currencyCode, locale)
                        b.progressBar.setVisibility(View.INVISIBLE)
                        b.errorText.setVisibility(View.GONE)
                        b.priceText.setText(price)
                        b.fullPriceText.setText(fullPrice)
                        b.priceContainer.setVisibility(View.VISIBLE)
                        b.priceImage.setVisibility(View.VISIBLE)
                    }
                }
                Unit
            }
            3 -> {
                (target as Le.g_2).m_2 = true
                Unit
            }
            // Printing the collection itself in place of calling its toString keeps a collection
            // that contains itself from recursing without end; a null element prints as "null".
            4 -> if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            5 -> {
                (target as CancellationTokenSource).cancel()
                Unit
            }
            6 -> {
                val location = p1 as Location?
                val coordinates = if (location != null) LocationData(location.latitude, location.longitude) else null
                (target as Continuation<LocationData?>).resumeWith(Result.success(coordinates))
                Unit
            }
            7 -> {
                val key = p1 as String
                val deepLink = target as Q1.y_2
                // Joins d, the b lists of every value in h.value, and k.value into one list of
                // names; the branch returns true when the key is not among them, so it serves as a
                // filter that drops those names.
                val argumentNames = deepLink.d + deepLink.h.value.values.flatMap { it.b } + deepLink.k.value
                !argumentNames.contains(key)
            }
            8 -> S1.j_2(0, target as S1.l, p1 as Q1.k_2)
            9 -> (target as Holder).let { h ->
                val uri = (p1 as String)
                // Only this exact URI string triggers the call; any other URI is ignored. The !!
                // throws if the holder has no activity.
                if (uri == "app://PRIVACY_POLICY") com.facebook.appevents.g_2.z(h.activity!! as MainActivity)
                Unit
            }
            10 -> (target as NearMeFragment).let { f ->
                val state = (p1 as NearMeUiState)
                val context = f.requireContext()
                // The loading state empties the adapter and resets its selection, so rows from an
                // earlier result do not show once the list comes back.
                if (state == Loading) {
                    f.binding.messageGroup.setVisibility(View.GONE)
                    f.binding.progressBar.setVisibility(View.VISIBLE)
                    f.binding.recyclerView.setVisibility(View.GONE)
                    f.binding.messageText.setText("")
                    val adapter = f.adapter
                    if (adapter != null) {
                        adapter.submit(context, emptyList())
                        adapter.updateSelectedPosition(false, null)
                    }
                } else if (state == Failure) {
                    f.binding.progressBar.setVisibility(View.GONE)
                    f.binding.recyclerView.setVisibility(View.GONE)
                    f.binding.messageGroup.setVisibility(View.VISIBLE)
                    f.binding.actionButton.setText(R.string.retry)
                    f.binding.messageText.setText(R.string.near_me_failed)
                } else if (state == Empty) {
                    f.binding.progressBar.setVisibility(View.GONE)
                    f.binding.recyclerView.setVisibility(View.GONE)
                    f.binding.messageGroup.setVisibility(View.VISIBLE)
                    f.binding.actionButton.setText(R.string.enable_location)
                    f.binding.messageText.setText(R.string.near_me_empty)
                } else if (state is Offline) {
                    f.binding.messageGroup.setVisibility(View.GONE)
                    f.binding.progressBar.setVisibility(View.GONE)
                    f.binding.recyclerView.setVisibility(View.GONE)
                    f.binding.actionButton.setText("")
                    f.binding.messageText.setVisibility(View.VISIBLE)
                    f.binding.messageText.setText(R.string.no_connection)
                } else if (state is Content) {
                    f.binding.messageGroup.setVisibility(View.GONE)
                    f.binding.messageText.setText("")
                    f.binding.progressBar.setVisibility(View.GONE)
                    val adapter = f.adapter
                    if (adapter != null) {
                        // The new items are submitted before the selection update so that the
                        // update applies to the current rows.
                        adapter.submit(context, state.items)
                        adapter.updateSelectedPosition(f.hasPendingRefresh, f.placeholderView)
                    }
                    f.binding.recyclerView.setVisibility(View.VISIBLE)
                    if (!f.hasCoarseLocationPermission()) {
                        var message = f.getString(R.string.location_rationale)
                        // Replaces a fixed word in the rationale text, ignoring case, with the
                        // app's own name.
                        message = message.replace("myTuner", f.getString(R.string.app_name), true)
                        // dismiss the snackbar shown before
                        f.locationDialog?.a(3)
                        // The indefinite snackbar stays up until replaced; its reference is kept
                        // so the next Content state can act on it before creating another.
                        f.locationDialog = AdUrlBuilder.make(f.binding.snackbarRoot, message, Snackbar.LENGTH_INDEFINITE, f.getString(R.string.allow), NearMeCallback(f, 1))
                        com.facebook.appevents.n_2.m(f, NearMeCallback(f, 2))
                    } else {
                        // With the permission granted, the stored reference is cleared so no
                        // earlier snackbar is held.
                        f.locationDialog?.a(3)
                        f.locationDialog = null
                    }
                }
                Unit
            }
            11 -> {
                (target as GeoTruthManager).isRunning = false
                Unit
            }
            12 -> {
                (target as ArrayList<String>).add(p1 as String)
                Unit
            }
            13 -> {
                val entry = p1 as Map.Entry<*, *>
                (target as Iterable<String?>).contains(ViewCompat.getTransitionName(entry.value as View))
            }
            14 -> {
                val throwable = p1 as Throwable?
                val future = target as androidx.work.n_2
                if (throwable == null) {
                    // A null throwable means normal completion, and require throws
                    // IllegalArgumentException unless future.b is already done.
                    require(future.b.isDone)
                } else if (throwable is CancellationException) {
                    // Cancellation is forwarded as cancel(true), which asks to interrupt a running
                    // task.
                    future.b.cancel(true)
                } else {
                    // Any other error is passed to j unwrapped by one level: its cause, or the
                    // throwable itself when it has none.
                    future.b.j(throwable.cause ?: throwable)
                }
                Unit
            }
            // Deletes at the target URI with no selection and returns the row count, or 0 when
            // there is no client.
            15 -> (p1 as ContentProviderClient?)?.delete(target as Uri, null, null) ?: 0
            16 -> {
                val taskData = p1 as TaskData
                // older than 21 days
                System.currentTimeMillis() - taskData.timestamp >= 1814400000L
            }
            17 -> (target as SlidingPlayerActivity).let { activity ->
                activity.clearQueue()
                activity.updateUi()
                activity.showPlayer()
                Unit
            }
            18 -> (target as PodcastDetailFragment).let { f ->
                val state = (p1 as LoadState)
                val context = f.requireContext()
                // Loading is matched by type here, unlike the equality check in kind 2.
                if (state is LoadingState) {
                    f.binding.progressBar.setVisibility(View.VISIBLE)
                    f.binding.emptyText.setVisibility(View.GONE)
                } else if (state is SearchSuccess) {
                    val data = state.value as PodcastDetailData
                    val items = data.episodes
                    f.binding.titleText.text = data.title
                    f.binding.podcastDetailDescription.text = data.description
                    // A null episode list is sent as an empty list, so the adapter never receives
                    // null.
                    f.adapter?.submit(context, items ?: emptyList())
                    f.binding.progressBar.setVisibility(View.GONE)
                    // Null episodes show the generic error text, an empty list shows the
                    // no-episodes text, and a non-empty list hides the text.
                    f.binding.emptyText.setText(f.getString(if (items != null) R.string.no_episodes else R.string.error_generic))
                    f.binding.emptyText.setVisibility(if (items == null || items.isEmpty()) View.VISIBLE else View.GONE)
                } else if (state is ErrorState) {
                    f.binding.progressBar.setVisibility(View.GONE)
                    f.binding.emptyText.text = f.getString(R.string.error_generic)
                    f.binding.emptyText.setVisibility(View.VISIBLE)
                }
                Unit
            }
            19 -> (target as PodcastsFragment).let { f ->
                val state = (p1 as PodcastsState)
                val context = f.requireContext()
                if (state == PodcastsLoading) {
                    f.binding.loadingView.setVisibility(View.VISIBLE)
                    f.binding.emptyText.setVisibility(View.INVISIBLE)
                    f.adapter?.submit(context, emptyList())
                } else if (state is PodcastsLoaded) {
                    f.binding.loadingView.setVisibility(View.GONE)
                    // The !! throws if the loaded state arrives while the adapter is null, whereas
                    // the loading state above skips a null adapter.
                    val adapter = f.adapter!!
                    if (state.podcasts.isEmpty()) {
                        adapter.submit(context, emptyList())
                        f.binding.emptyText.setText(f.getString(R.string.no_podcasts))
                        f.binding.emptyText.setVisibility(View.VISIBLE)
                    } else {
                        adapter.submit(context, state.podcasts)
                        f.binding.emptyText.setVisibility(View.GONE)
                    }
                } else if (state is PodcastsError) {
                    f.binding.loadingView.setVisibility(View.GONE)
                    f.binding.emptyText.setText(
                        f.getString(
                            when (state.reason.ordinal) {
                                0 -> R.string.error_server
                                1 -> R.string.error_generic
                                2 -> R.string.no_connection
                                else -> throw NoWhenBranchMatchedException()
                            }
                        )
                    )
                    f.binding.emptyText.setVisibility(View.VISIBLE)
                }
                Unit
            }
            20 -> (target as H_2).let { f ->
                (p1 as Throwable?)?.let { f.g.j(null, g0.k_2(it)) }
                // The removal runs while holding the lock on H_2.k, so other code locking on the
                // same object never sees the map mid-change.
                synchronized(H_2.k) {
                    H_2.j.remove(f.c().absolutePath)
                }
                Unit
            }
            21 -> (target as RegionsListFragment).let { f ->
                val state = (p1 as LoadState)
                val isLoading = state is LoadingState
                if (isLoading) {
                    f.binding.progressBar.visibility = View.VISIBLE
                    f.binding.listView.visibility = View.GONE
                    f.binding.emptyText.visibility = View.INVISIBLE
                } else if (state is SearchSuccess) {
                    f.binding.progressBar.visibility = View.INVISIBLE
                    f.binding.listView.visibility = View.VISIBLE
                    f.binding.emptyText.visibility = View.INVISIBLE
                    val adapter = f.adapter
                    if (adapter != null) {
                        val newItems = state.value as List<Nothing>
                        // The removal must be announced before items is swapped because it reads
                        // the old size; with 5 old rows and 3 new ones this sends remove(0, 5)
                        // then insert(0, 3).
                        adapter.notifyItemRangeRemoved(0, adapter.items.size)
                        adapter.items = newItems
                        adapter.notifyItemRangeInserted(0, newItems.size)
                    }
                } else if (state is ErrorState) {
                    f.binding.progressBar.visibility = View.INVISIBLE
                    f.binding.listView.visibility = View.GONE
                    f.binding.emptyText.visibility = View.VISIBLE
                }
                Unit
            }
            22 -> {
                val groupIndex = (p1 as Number).toInt()
                val matchResult = (target as ie.f_2).b
                val matcher = matchResult.a
                // Matcher.start and end return -1 for a group that took no part in the match, so
                // such a group gives a range starting at -1.
                val range = matcher.start(groupIndex) until matcher.end(groupIndex)
                // Example: group 2 unmatched gives start -1, so the result is null instead of a
                // MatchGroup.
                if (range.first >= 0) MatchGroup(matchResult.a.group(groupIndex), range) else null
            }
            23 -> (target as PlaybackPresenter).let { f ->
                val info = (p1 as TrackInfo)
                val acceptMetadata = f.acceptMetadata
                // Metadata is ignored entirely while acceptMetadata is false; only then is
                // lastSongMetadata kept unchanged.
                if (acceptMetadata.get()) {
                    f.lastSongMetadata = info
                    val artist = info.artist
                    val song = info.song
                    // The secondary session entry is flagged only when both artist and song are
                    // non-empty.
                    if (artist.length != 0 && song.length != 0) {
                        val wrapper = f.sessionStore
                        AppLog.logger.log("wrapper has metadata - playable=" + wrapper.primary + "  wrapper=" + wrapper.secondary)
                        wrapper.secondary?.isError = true
                    }
                    f.showMetadata(info, false)
                    val artwork = ArtworkInfo(artist, song, info.albumCoverUrl, info.rawMetadata)
                    DebugLogger.getInstance().log("sendMetadataToView()   playable=" + f.currentPlayable?.getMediaID() + "  accept=" + acceptMetadata.get() + "  metadata=(source=" + info.previewUrl + ", artist=" + artist + ", song=" + song + ")")
                    val playableChecked = f.checkPlayable(f.currentPlayable)
                    // The state update runs on the IO context, off the thread that delivered the
                    // metadata.
                    f.launch(CoroutineContexts.ioContext, block = PlaybackStateUpdater(f, playableChecked, artwork, null))
                }
                Unit
            }
            24 -> {
                val result = (p1 as SearchResult)
                val queued = result.isQueued
                (target as SearchResultsFragment).let { f ->
                    f.queued = queued
                    val selection = result.selection
                    f.selectedId = selection
                    f.adapter?.updateSelection(queued, selection)
                }
                Unit
            }
            25 -> {
                val projection = p1 as KTypeProjection
                val v = projection.variance
                // A null variance marks a star projection, printed as "*".
                if (v == null) "*" else {
                    val it1 = projection.type
                    val s = it1.toString()
                    // KVariance ordinals 0, 1 and 2 are INVARIANT, IN and OUT, so a type projected
                    // as OUT prints as "out " followed by the type's text.
                    when (v.ordinal) {
                        0 -> s
                        1 -> "in $s"
                        2 -> "out $s"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            26 -> (target as WorldPlayablesFragment).let { f ->
                val cat = (p1 as WorldCategory)
                val nav = f.findNavController()
                // Counted from 1 in the order of the categories: the first opens the by-genre list,
                // the second the by-country list.
                when (cat.ordinal + 1) {
                    1 -> nav.navigate(ActionOnlyNavDirections(R.id.action_world_to_by_genre))
                    2 -> nav.navigate(ActionOnlyNavDirections(R.id.action_world_to_by_country))
                }
                Unit
            }
            // Renders a value as literal text: null becomes "undefined", strings are wrapped in
            // double quotes, and Boolean, Int and Double print as they are.
            27 -> when (p1) {
                null -> "undefined"
                is String -> "\"" + p1 + "\""
                is Boolean -> p1.toString()
                is Int -> p1.toString()
                is Double -> p1.toString()
                is Map<*, *> -> {
                    val parts = ArrayList<String>(p1.size)
                    for (entry in p1.entries) {
                        val config = target as CacheConfig
                        // Wrapping the single value in an array lets joinToString apply the kind
                        // 27 transform to it, producing exactly one rendered value.
                        val valueText = arrayOf(entry.value).joinToString(", ", transform = ScreenCallback(config, 27) as (Any?) -> CharSequence)
                        parts.add(entry.key.toString() + ": " + valueText)
                    }
                    "{" + parts.joinToString(", ") + "}"
                }
                else -> throw UnsupportedOperationException(" conversion is not supported, please update code if you need this conversion" + p1.javaClass.name)
            }
            28 -> (target as WorldPlayablesByCountryFragment).let { f ->
                val state = (p1 as LoadState)
                val isLoading = state is LoadingState
                if (isLoading) {
                    f.binding.progressBar.visibility = View.VISIBLE
                    f.binding.recyclerView.visibility = View.GONE
                    f.binding.emptyText.visibility = View.INVISIBLE
                } else if (state is SearchSuccess) {
                    f.binding.progressBar.visibility = View.INVISIBLE
                    f.binding.recyclerView.visibility = View.VISIBLE
                    f.binding.emptyText.visibility = View.INVISIBLE
                    val adapter = f.adapter
                    if (adapter != null) {
                        val newItems = state.value as List<Nothing>
                        adapter.notifyItemRangeRemoved(0, adapter.items.size)
                        adapter.items = newItems
                        adapter.notifyItemRangeInserted(0, newItems.size)
                    }
                } else if (state is ErrorState) {
                    f.binding.progressBar.visibility = View.INVISIBLE
                    f.binding.recyclerView.visibility = View.GONE
                    f.binding.emptyText.visibility = View.VISIBLE
                }
                Unit
            }
            else -> {
                // Every kind from 29 upward lands here and expects a CompletableJob as target.
                val collectJob = target as CompletableJob
                // The job is cancelled only while still active, as an aborted flow collection.
                if (collectJob.isActive) collectJob.cancel(CancellationException("Flow was aborted, no more elements needed"))
                Unit
            }
        }
    }
}
