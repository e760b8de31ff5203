/*
 * Bundles many unrelated single-argument callbacks into one function object, choosing the
 * behaviour by kind and casting target and extra to the types that kind expects. Kinds 0, 4, 6, 8,
 * 11, 13 and every unmatched kind observe LoadState and switch a fragment's progress, message and
 * list views. Kinds 2 and 3 shape navigation options and back stack entries. Kind 5 completes a
 * future, and kind 7 turns an HTTP response into a fetch result. Kind 9 handles back presses.
 * Kinds 1, 10 and 12 detach a cache editor, insert into a content provider and remove a posted
 * Runnable.
 */
package app.callbacks

import android.app.Activity
import android.content.ContentProviderClient
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import billing.ResponseSink
import cache.DiskCache
import cacheeditor.DiskCacheEditor
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment
import com.facebook.appevents.g_2
import deferred.DeferredValue
import entries.BackStackEntries
import futures.FutureCompleter
import handlers.HandlerDispatcher
import app.hometabs.HomeTabItemFragment
import okhttp3.Response
import app.list.ListFragment
import androidx.navigation.NavBackStackEntry
import navigation.ControllerOptionsBlock
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import navigation.DestinationNavigator
import androidx.navigation.Navigator
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavController
import remote.FetchFailed
import remote.FetchSucceeded
import remote.ParseFailure
import remote.ParseSuccess
import remote.RemoteRequest
import remote.ResponseProcessor
import app.search2.SearchResultResolved
import state.ErrorState
import app.state.LoadState
import state.LoadingState
import state.SearchSuccess
import app.player.PlayerFragment as PlayablesTabFragment
import java.util.concurrent.CancellationException
import app.hometabs.setSelection
import com.tordato.countryradios.R

/**
 * Single-argument callback shared by several screens and helpers.
 * [kind] selects the behaviour; [target] and [extra] are the captured values it works on.
 */
class LiveDataObserverAction(
  private val kind: Int,
  private val target: Any?,
  private val extra: Any?,
) : (Any?) -> Any? {

  /**
   * Each branch casts payload, target and extra as soon as it needs them, so a kind paired with
   * the wrong objects fails with ClassCastException. Most kinds return Unit. Kind 3 returns a back
   * stack entry or null, kind 7 returns FetchFailed or FetchSucceeded, and kind 10 returns the
   * provider's insert result or null.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(payload: Any?): Any? {
    return when (kind) {
      0 -> {
        val state = payload as LoadState
        // A LoadingState is ignored here, so the list keeps its previous items until a success or
        // an error arrives.
        if (state !is LoadingState) {
          val ctx = extra as Context
          val f = target as SearchResultsFullFragment
          when {
            state is SearchSuccess -> {
              // The fragment's results type picks which list of the search result is shown
              val items = when (f.contentType) {
                1 -> (state.data as SearchResultResolved).stationResults
                2 -> (state.data as SearchResultResolved).podcastResults
                else -> throw IllegalArgumentException("Unrecognized search results")
              }
              // If the list controller is null, for example after kind 0 of FragmentCallbackAction
              // cleared it, the result is dropped.
              val r = f.listController
              if (r != null) {
                r.setItems(ctx, items)
                // Reapplies the playing flag and the current media id to the newly set items.
                r.updateSelection(f.isPlaying, f.currentMediaId)
              }
            }
            state is ErrorState -> {
              val r = f.listController
              if (r != null) {
                // An error replaces any earlier results with an empty list instead of leaving
                // stale rows.
                r.setItems(ctx, emptyList<Any>())
                r.updateSelection(f.isPlaying, f.currentMediaId)
              }
            }
          }
        }
        Unit
      }
      1 -> {
        val ref = target as DiskCache
        val editor = extra as DiskCacheEditor
        // Detaching holds the cache's monitor, so it cannot interleave with other code that
        // synchronizes on the same DiskCache instance.
        synchronized(ref) { editor.detach() }
        Unit
      }
      2 -> {
        val options = payload as NavOptionsBuilder
        // The animation values are written into the caller's builder before any popUpTo is added,
        // so every navigation built with it gets them.
        options.anim { enter = 0; exit = 0; popEnter = -1; popExit = -1 }
        val destination = target as NavDestination
        // Only a graph destination can get the popUpTo; a plain destination keeps just the
        // animation settings.
        if (destination is NavGraph) {
          val controller = extra as NavController
          // When the current destination's parent is outside this graph, pop up to the graph's start (inclusive)
          val inHierarchy = generateSequence(destination as NavDestination) { it.parent }
            .any { it == controller.currentDestination?.parent }
          if (!inHierarchy) {
            // findStartDestination descends through nested graphs to a non-graph start. The
            // inclusive popUpTo therefore removes everything down to and including that start.
            options.popUpTo(with(NavGraph) { controller.graph.findStartDestination() }.id) { inclusive = true }
          }
        }
        Unit
      }
      3 -> {
        val entry = payload as NavBackStackEntry
        // If the entry has no usable destination, the navigator is never called and the result
        // stays null.
        val destination = entry.destination as? NavDestination
        var result: Any? = null
        if (destination != null) {
          val args = entry.arguments
          val extras = extra as Navigator.Extras
          val navigator = target as DestinationNavigator
          // A null return from the navigator leaves the result null.
          val navigated = navigator.navigate(destination, args, extras)
          if (navigated != null) {
            // Reaching the requested destination reuses the original entry. Otherwise a fresh
            // entry is built for the destination actually reached. Its arguments merge that
            // destination's defaults into the original ones, and it takes the controller's current
            // lifecycle state and view model.
            result = if (navigated == destination) {
              entry
            } else {
              val state = navigator.state()
              val navigatedArgs = navigated.addDefaultArguments(entry.arguments)
              val controller = state.controller
              BackStackEntries.create(
                controller.context,
                navigated,
                navigatedArgs,
                controller.lifecycleState(),
                controller.viewModel,
              )
            }
          }
        }
        result
      }
      4 -> {
        val state = payload as LoadState
        val f = target as PlayablesTabFragment
        when {
          // During loading only the progress bar shows; the empty text and the list are both
          // hidden.
          state == LoadingState -> {
            (f.binding.progressBar as ProgressBar).visibility = View.VISIBLE
            (f.binding.emptyText as TextView).visibility = View.GONE
            (f.binding.rvList as RecyclerView).visibility = View.GONE
          }
          state is SearchSuccess -> {
            (f.binding.progressBar as ProgressBar).visibility = View.GONE
            val binding = f.binding
            val message = f.getString(R.string.no_stations)
            val emptyText = binding.emptyText as TextView
            emptyText.text = message
            // The no-stations text is set on every success but shown only for an empty list, and
            // the list is made visible either way. With 0 items the text and the empty list show;
            // with 3 items only the list shows.
            emptyText.visibility = if ((state.data as List<*>).isEmpty()) View.VISIBLE else View.GONE
            val r = f.adapter
            // Without an adapter, the views still switch but no items or selection are applied.
            if (r != null) {
              r.setItems(extra as Context, state.data as List<*>)
              r.updateSelectedPosition(f.isPlaying, f.currentMediaId)
            }
            (f.binding.rvList as RecyclerView).visibility = View.VISIBLE
          }
          state is ErrorState -> {
            (f.binding.progressBar as ProgressBar).visibility = View.GONE
            val binding = f.binding
            val message = f.getString(R.string.error_server)
            val emptyText = binding.emptyText as TextView
            emptyText.text = message
            // An error changes only the progress bar and the message. The list keeps whatever
            // visibility and items it had.
            emptyText.visibility = View.VISIBLE
          }
        }
        Unit
      }
      5 -> {
        val error = payload as Throwable?
        val completer = target as FutureCompleter
        // A null error means success, and the DeferredValue's completed value is handed to the
        // completer. Otherwise completed is set before the future is touched.
        if (error != null) {
          if (error is CancellationException) {
            completer.completed = true
            val future = completer.future
            // Cancellation is forwarded as cancel(true), while other errors go through
            // setException. The tag, future and cancellation fields are cleared only when the
            // delegate accepts the change. If the delegate was already done, they stay set.
            if (future != null && future.delegate.cancel(true)) {
              completer.tag = null
              completer.future = null
              completer.cancellation = null
            }
          } else {
            completer.completed = true
            val future = completer.future
            if (future != null && future.delegate.setException(error)) {
              completer.tag = null
              completer.future = null
              completer.cancellation = null
            }
          }
        } else {
          completer.set((extra as DeferredValue).completedValue())
        }
        Unit
      }
      6 -> {
        val state = payload as LoadState
        val f = target as HomeTabItemFragment
        when {
          state == LoadingState -> {
            (f.binding.progressBar as ProgressBar).visibility = View.VISIBLE
            (f.binding.emptyText as TextView).visibility = View.GONE
            (f.binding.recyclerView as RecyclerView).visibility = View.GONE
          }
          // Follows the same view sequence as kind 4, but with the favourites empty message and a
          // selection taken from showSelection and selectedItem.
          state is SearchSuccess -> {
            (f.binding.progressBar as ProgressBar).visibility = View.GONE
            val binding = f.binding
            val message = f.getString(R.string.no_favorites_yet)
            val emptyText = binding.emptyText as TextView
            emptyText.text = message
            emptyText.visibility = if ((state.data as List<*>).isEmpty()) View.VISIBLE else View.GONE
            val r = f.adapter
            if (r != null) {
              r.setItems(extra as Context, state.data as List<*>)
              r.setSelection(f.showSelection, f.selectedItem)
            }
            (f.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
          }
          state is ErrorState -> {
            (f.binding.progressBar as ProgressBar).visibility = View.GONE
            val binding = f.binding
            val message = f.getString(R.string.error_server)
            val emptyText = binding.emptyText as TextView
            emptyText.text = message
            emptyText.visibility = View.VISIBLE
          }
        }
        Unit
      }
      7 -> {
        val response = payload as Response
        // A status outside the successful range yields FetchFailed without reading the body. On
        // success, body.string() consumes the body once, and the text goes to the processor.
        if (response.isSuccessful) {
          var bodyText: String? = null
          val body = response.body
          if (body != null) {
            bodyText = body.string()
          }
          val headers = response.headers.toMap()
          val request = extra as RemoteRequest
          val handler = request.handler
          val currentTimeMillis = System.currentTimeMillis()
          val sink = target as ResponseSink
          val validity = request.validity
          val processor = ResponseProcessor(headers, currentTimeMillis, validity, handler, bodyText, sink)
          // Any exception from the processor, including one rethrown by getOrThrow, becomes
          // ParseFailure and so FetchFailed. A parsed value that is not a String throws
          // ClassCastException out of this function.
          val outcome = runCatching { processor.invoke() }
          val parsed: Any = try {
            ParseSuccess(outcome.getOrThrow())
          } catch (e: Throwable) {
            ParseFailure()
          }
          when (parsed) {
            is ParseFailure -> FetchFailed()
            is ParseSuccess -> FetchSucceeded(parsed.data as String)
            else -> throw NoWhenBranchMatchedException()
          }
        } else {
          Throwable(response.toString())
          FetchFailed()
        }
      }
      8 -> {
        val state = payload as LoadState
        val ctx = extra as Context
        val f = target as ListFragment
        when {
          // Unlike kinds 4 and 6, loading keeps the list visible but empties the adapter and
          // clears its selection, so old rows disappear while the progress bar shows.
          state == LoadingState -> {
            (f.binding.progressBar as ProgressBar).visibility = View.VISIBLE
            (f.binding.emptyText as TextView).visibility = View.GONE
            (f.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
            val r = f.adapter
            if (r != null) {
              r.setItems(ctx, emptyList<Any>())
              r.setSelection(false, null)
            }
          }
          state is SearchSuccess -> {
            (f.binding.progressBar as ProgressBar).visibility = View.GONE
            val binding = f.binding
            val message = f.getString(R.string.no_podcasts)
            val emptyText = binding.emptyText as TextView
            emptyText.text = message
            emptyText.visibility = if ((state.data as List<*>).isEmpty()) View.VISIBLE else View.GONE
            val r = f.adapter
            if (r != null) {
              r.setItems(ctx, state.data as List<*>)
              r.setSelection(f.showSelection, f.selectedItem)
            }
            (f.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
          }
          state is ErrorState -> {
            (f.binding.progressBar as ProgressBar).visibility = View.GONE
            val binding = f.binding
            val message = f.getString(R.string.error_server)
            val emptyText = binding.emptyText as TextView
            emptyText.text = message
            emptyText.visibility = View.VISIBLE
          }
        }
        Unit
      }
      9 -> {
        // Back press: from the preferences tab two entries deep, go to tab 2131363034 instead of leaving;
        // otherwise pop the back stack and finish when nothing is left
        val navController = target as NavController
        val activity: Activity = extra as MainActivity
        var handled = false
        // runCatching swallows any failure in the check or the redirect. If navigate throws after
        // the first pop, handled stays false and the pop below runs as well.
        runCatching {
          // The redirect applies only at exactly two back stack entries. With three entries, for
          // example, it is skipped and a plain pop follows.
          if ((navController.currentBackStack.value as List<*>).size == 2) {
            var onPreferences = false
            val route = navController.currentDestination?.route
            if (route != null) {
              onPreferences = route.contains("/tab_preferences")
            }
            if (onPreferences) {
              navController.popBackStack()
              navController.navigate(R.id.tab_home, null, g_2.q(ControllerOptionsBlock(navController, 3)))
              handled = true
            }
          }
        }
        // popBackStack returns false when nothing could be popped, and only then is the activity
        // finished.
        if (!handled && !navController.popBackStack()) {
          activity.finish()
        }
        Unit
      }
      10 -> {
        // A null client returns null without inserting anything.
        val provider = payload as ContentProviderClient?
        if (provider != null) provider.insert(target as Uri, extra as ContentValues) else null
      }
      11 -> {
        val d = payload as LoadState
        val f = target as RegionDetailFragment
        // The loading and error views are hidden with INVISIBLE, which keeps their layout space,
        // while the list uses GONE.
        when {
          d is LoadingState -> {
            f.binding.loadingView.visibility = View.VISIBLE
            f.binding.listView.visibility = View.GONE
            f.binding.errorView.visibility = View.INVISIBLE
          }
          d is SearchSuccess -> {
            f.binding.errorView.visibility = View.INVISIBLE
            f.binding.loadingView.visibility = View.INVISIBLE
            f.binding.listView.visibility = View.VISIBLE
            val r = f.adapter
            if (r != null) {
              // Items are set only when an adapter exists; the view visibility switches
              // regardless.
              r.setItems(extra as Context, d.data as List<*>)
            }
          }
          d is ErrorState -> {
            f.binding.loadingView.visibility = View.INVISIBLE
            f.binding.listView.visibility = View.GONE
            f.binding.errorView.visibility = View.VISIBLE
          }
        }
        Unit
      }
      12 -> {
        val h = target as HandlerDispatcher
        // Removes only pending posts of this exact Runnable from the dispatcher's handler; a run
        // already in progress is not stopped.
        h.handler.removeCallbacks(extra as Runnable)
        Unit
      }
      13 -> {
        val d = payload as LoadState
        val f = target as WorldPlayablesFragment
        when {
          d == LoadingState -> {
            f.binding.progressBar.visibility = View.VISIBLE
            f.binding.messageText.visibility = View.GONE
            f.binding.recyclerView.visibility = View.GONE
          }
          d is SearchSuccess -> {
            f.binding.progressBar.visibility = View.GONE
            val r = f.adapter
            if (r != null) {
              r.setItems(extra as Context, d.data as List<*>)
              r.setSelection(f.showSelection, f.selectedItem)
            }
            // An empty list shows the no-podcasts message and leaves the recycler's visibility
            // unchanged. A non-empty list hides the message and shows the recycler.
            if ((d.data as List<*>).isEmpty()) {
              val binding = f.binding
              val message = f.getString(R.string.no_podcasts)
              val messageText = binding.messageText
              messageText.text = message
              messageText.visibility = View.VISIBLE
            } else {
              f.binding.messageText.visibility = View.GONE
              f.binding.recyclerView.visibility = View.VISIBLE
            }
          }
          d is ErrorState -> {
            f.binding.progressBar.visibility = View.GONE
            val binding = f.binding
            val message = f.getString(R.string.error_server)
            val messageText = binding.messageText
            messageText.text = message
            messageText.visibility = View.VISIBLE
          }
        }
        Unit
      }
      else -> {
        // Every kind not matched above, including negative values and anything from 14 up, is
        // handled as the filter-list observer, with the same view handling as kind 11.
        val d = payload as LoadState
        val f = target as WorldPlayablesFilterListFragment
        when {
          d is LoadingState -> {
            f.binding.loadingView.visibility = View.VISIBLE
            f.binding.listView.visibility = View.GONE
            f.binding.errorView.visibility = View.INVISIBLE
          }
          d is SearchSuccess -> {
            f.binding.errorView.visibility = View.INVISIBLE
            f.binding.loadingView.visibility = View.INVISIBLE
            f.binding.listView.visibility = View.VISIBLE
            val r = f.adapter
            if (r != null) {
              r.setItems(extra as Context, d.data as List<*>)
            }
          }
          d is ErrorState -> {
            f.binding.loadingView.visibility = View.INVISIBLE
            f.binding.listView.visibility = View.GONE
            f.binding.errorView.visibility = View.VISIBLE
          }
        }
        Unit
      }
    }
  }
}
