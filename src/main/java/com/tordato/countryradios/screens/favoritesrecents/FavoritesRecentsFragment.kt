/*
 * Hosts the favorites and recents screen under a dynamic header and ties the screen's data and
 * playback to the fragment lifecycle. onCreateView checks that three views exist and keeps the
 * header in binding. onViewCreated creates the media browser connection, attaches its callbacks
 * and wires the header's settings, search and list-type controls. onStart reloads both lists,
 * restarts the background refresh, connects to the media browser and registers a broadcast
 * receiver. onStop disconnects and unregisters. Because onViewCreated sets the lateinit
 * connection, it must run before onStart uses it.
 */
package com.tordato.countryradios.screens.favoritesrecents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.broadcast.BroadcastHelper
import app.deeplink.DeeplinkViewModel
import app.favorites2.ComponentFactory
import app.favorites2.ListViewModel
import app.favorites2.ListingChangeListener
import app.favorites2.PlayerCallback
import app.favorites2.RefreshListSuspendLambda
import app.favorites2.MediaBrowserCallback
import app.json.MultiTaskHolder
import app.events.PlaybackUpdate
import listing.ListingType
import app.media.playable.MediaId
import app.screens.menu.getBooleanPreference
import app.state.LoadingState
import app.ui.ViewClickDispatcher
import alarm.pipeline.AlarmExecutionPipeline
import com.tordato.countryradios.R
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import com.facebook.internal.d_2
import com.tappx.image.A0_2
import app.clicks.ClickDispatcher
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class FavoritesRecentsFragment : Fragment() {

    /**
     * Holds the header in its field b; it stays null until onCreateView runs.
     */
    private var binding: A0_2? = null
    lateinit var mediaBrowserConnection: AlarmExecutionPipeline
    var isPlaying: Boolean = false

    var currentMediaId: MediaId? = null

    private val favoritesViewModel: DeeplinkViewModel by activityViewModels()

    /** The main screen's view model, which opens search; the same as [favoritesViewModel]. */
    val byCountryViewModel: DeeplinkViewModel get() = favoritesViewModel

    /**
     * Scoped to this fragment, so child fragments that scope ListViewModel to their parent share
     * this one.
     */
    private val listViewModel: ListViewModel by viewModels()

    /**
     * Created on first read; onViewCreated reads it and casts it to AnalyticsTracker.
     */
    private val favoritesLazy = lazy(ComponentFactory.favoritesInitializer)

    private val recentsLazy = lazy(ComponentFactory.recentsInitializer)

    /**
     * Registered in onStart and unregistered in onStop, so it receives broadcasts only while the
     * fragment is started.
     */
    private val updateReceiver = d_2(this, 7)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_favorites_recents, container, false)
        val id = R.id.header
        val header = view.findViewById<View>(id) as MainActivityDynamicHeader? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        val id2 = R.id.coordinator_layout
        // The coordinator layout and content view are only checked for presence and are not kept.
        view.findViewById<View>(id2) as CoordinatorLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")

        val id3 = R.id.content
        view.findViewById<View>(id3) as NestedScrollView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")
        val root = view as RelativeLayout
        val newBinding = A0_2()
        newBinding.b = header
        binding = newBinding

        return root
    }

    override fun onStart() {
        super.onStart()

        // Reloads both lists and restarts the background refresh
        val list = listViewModel
        list.loadFavorites()
        list.loadRecents()
        // Cancelling any earlier job first keeps a restart from leaving two refreshes running.
        val currentJob = list.refreshJob
        if (currentJob != null) {
            currentJob.cancel(null)
        }
        // Marks the list as loading before the new refresh starts.
        list.loadState.value = LoadingState
        // Runs on the IO dispatcher within viewModelScope, so clearing the view model cancels it.
        list.refreshJob = list.viewModelScope.launch(Dispatchers.IO, block = { RefreshListSuspendLambda(list).refresh(this) })

        mediaBrowserConnection.connect()

        val context: Context = requireContext()
        // Listens for two broadcast actions, a user-selected update and a change of list
        // presentation type.
        BroadcastHelper.registerActions(context, updateReceiver, "com.garlano.mytuner.events.USER_SELECTED_UPDATE", "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED")
    }

    override fun onStop() {
        super.onStop()
        mediaBrowserConnection.disconnect()

        val context: Context = requireContext()
        BroadcastHelper.unregister(context, updateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context: Context = requireContext()
        mediaBrowserConnection = AlarmExecutionPipeline(context)

        // The callbacks hold the fragment only through weak references, so the connection does not
        // keep a destroyed fragment reachable.
        mediaBrowserConnection.executor = MediaBrowserCallback(0, WeakReference(this))
        mediaBrowserConnection.addSubscriber(PlayerCallback(WeakReference(this), 0))

        // Safe only after onCreateView has set binding.
        val header = binding!!.b as MainActivityDynamicHeader
        header.run {
            btnSettings.setOnClickListener(ClickDispatcher(1, this@FavoritesRecentsFragment, this))

            setOnSearchClickListener(ViewClickDispatcher(this@FavoritesRecentsFragment, 3))

            val app = requireActivity().application

            val value1 = favoritesLazy.value as AnalyticsTracker

            val holder = MultiTaskHolder(app, value1)

            listingType.setOnListTypeSelected(ListingChangeListener(holder, 0))

            val context: Context = requireActivity().application
            // The show_radio_logos preference, true by default, selects GRID, and false selects
            // LIST.
            val type = if (context.getBooleanPreference(R.string.show_radio_logos, true)) ListingType.GRID else ListingType.LIST

            val ordinal = type.ordinal
            // Ordinal 0 maps to false and ordinal 1 to true; any other ordinal throws
            // NoWhenBranchMatchedException.
            val isGrid = if (ordinal != 0) {
                if (ordinal != 1) {
                    throw NoWhenBranchMatchedException()
                }
                true
            } else {
                false
            }

            listingType.setListType(isGrid, false)
        }
    }

    companion object {
        /**
         * Posts the current playing flag and media id, which may be null, as one event.
         */
        fun postListState(fragment: FavoritesRecentsFragment) {
            val viewModel = fragment.listViewModel
            val isPlaying = fragment.isPlaying
            val currentMediaId = fragment.currentMediaId

            val event = PlaybackUpdate(isPlaying, currentMediaId)
            viewModel.events.value = event
        }
    }
}
