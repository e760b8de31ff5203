/*
 * Shows the recommended-stations list for this screen. Once the view exists it binds the title,
 * list, empty text and progress bar and builds a grid adapter for the list. refreshAdapter then
 * applies the stored grid/list preference. Last, it subscribes to three streams of the fragment's
 * own FavoritesViewModel: loading state, items and empty state. Each stream goes to a
 * RecommendedStateCallback with its own index, 0, 1 or 2, so one callback type can tell the three
 * updates apart. The views and adapter are lateinit fields, so everything that touches them must
 * run after onViewCreated has assigned them.
 */
package com.tordato.countryradios.screens.favoritesrecents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import clicks.PlayableClickHandler
import com.google.common.util.concurrent.c_2
import app.deeplink.DeeplinkViewModel
import favorites.FavoritesViewModel
import favorites.RecommendedStateCallback
import lists.setupRadioGrid
import app.media.playable.MediaId
import app.callbacks.FunctionObserver
import app.hometabs.PlayablesAdapter
import app.screens.menu.getBooleanPreference
import app.hometabs.setupLayout
import app.hometabs.onItemClickListener
import com.tordato.countryradios.R

class RecommendedFragment : Fragment() {
    /**
     * Assigned only in onViewCreated, so calling refreshAdapter before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PlayablesAdapter
    var isListShown = false
    var mediaId: MediaId? = null
    lateinit var listTitle: TextView
    lateinit var resultsShortList: RecyclerView
    lateinit var emptyMessage: TextView
    lateinit var progress: ProgressBar

    val deeplinkViewModel: DeeplinkViewModel by activityViewModels()
    /**
     * Scoped to this fragment rather than the activity, so each RecommendedFragment instance gets
     * its own loading, items and empty state.
     */
    val favoritesViewModel: FavoritesViewModel by viewModels()

    /**
     * Rereads the preference on every call, so it can run again after the setting changes. isGrid
     * is set before setupLayout so that the layout is built for the new mode. requireContext
     * throws if the fragment is detached.
     */
    fun refreshAdapter() {
        // Grid layout preference, grid by default
        val isGrid = requireContext().getBooleanPreference(R.string.pref_key_grid_listing, true)
        adapter.isGrid = isGrid
        adapter.setupLayout(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_recommended, container, false)
    }

    override fun onViewCreated(itemView: View, savedInstance: Bundle?) {
        super.onViewCreated(itemView, savedInstance)
        // The !! turns a missing id in fragment_recommended into an immediate NullPointerException
        // here, rather than a later failure.
        this.listTitle = itemView.findViewById<TextView>(R.id.list_title)!!
        this.resultsShortList = itemView.findViewById<RecyclerView>(R.id.results_short_list)!!
        this.emptyMessage = itemView.findViewById<TextView>(R.id.empty_text)!!
        this.progress = itemView.findViewById<ProgressBar>(R.id.progress)!!

        c_2.j().c()
        listTitle.text = getString(R.string.recommended)

        //RECYCLER
        val context = requireContext()
        // setupRadioGrid receives the RecyclerView and returns the adapter for it; that adapter is
        // kept so refreshAdapter can change it later.
        this.adapter = context.setupRadioGrid(this.resultsShortList)
        this.adapter.onItemClickListener = PlayableClickHandler(this, 14)
        // Must follow the adapter assignment above, because refreshAdapter reads the lateinit
        // adapter.
        refreshAdapter()

        // Observing with viewLifecycleOwner ties each subscription to this view's lifetime. The
        // observers are dropped when the view is destroyed, and a recreated view adds fresh ones
        // without leaving duplicates.
        this.favoritesViewModel.loadingState.observe(
            viewLifecycleOwner,
            FunctionObserver(5, RecommendedStateCallback(this, 0))
        )
        this.favoritesViewModel.items.observe(
            viewLifecycleOwner,
            FunctionObserver(5, RecommendedStateCallback(this, 1))
        )
        this.favoritesViewModel.emptyState.observe(
            viewLifecycleOwner,
            FunctionObserver(5, RecommendedStateCallback(this, 2))
        )

        // Fails early if the views were not bound
        listTitle
        emptyMessage
    }
}
