/*
 * Shows a favorites list in a RecyclerView inside the shared radio-list layout, with a title and
 * an edit button. The ListViewModel is scoped to the parent fragment, so any sibling that scopes
 * it the same way shares its data. onViewCreated looks up the views, sets up the adapter and
 * layout, and then observes three values of that view model: favoriteItems, selection and
 * listState. Each observer is given this fragment and an index. Grid or list layout follows the
 * show_radio_logos preference, which defaults to true.
 */
package com.tordato.countryradios.screens.favoritesrecents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ads3.RadioApplication
import app.callbacks.FunctionObserver
import app.deeplink.DeeplinkViewModel
import app.favorites2.FavoritesFragmentObserver
import app.favorites2.ListViewModel
import app.hometabs.PlayablesAdapter
import app.location.ListenerAdapter
import app.media.playable.MediaId
import app.screens.menu.getBooleanPreference
import app.ui.ViewClickDispatcher
import app.util3.AppUtils
import com.tordato.countryradios.R
import com.google.common.util.concurrent.c_2
import app.hometabs.refreshLayout

class FavoritesFragment : Fragment() {
    lateinit var listTitle: TextView
    lateinit var editFavorites: Button

    lateinit var resultsShortList: RecyclerView
    lateinit var adapter: PlayablesAdapter

    lateinit var emptyMessage: TextView
    private lateinit var progressBar: ProgressBar

    /** The loading bar; the same as [progressBar]. */
    val pbLoading: ProgressBar get() = progressBar

    var isPlaying = false
    var currentMediaId: MediaId? = null

    private val favoritesViewModel: DeeplinkViewModel by activityViewModels()

    /**
     * Renames the property getter on the JVM so it does not clash with the explicit
     * getListViewModel below.
     */
    @get:JvmName("lazyListViewModel")
    val listViewModel: ListViewModel by viewModels({ requireParentFragment() })

    fun getListViewModel(): ListViewModel {
        return listViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_radio_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        RadioApplication.instance
        c_2.j().c()

        // Each view must exist in the layout; the non-null assertion throws otherwise.
        listTitle = view.findViewById<TextView>(R.id.list_title)!!
        editFavorites = view.findViewById<Button>(R.id.edit_favorites)!!
        emptyMessage = view.findViewById<TextView>(R.id.empty_message)!!
        progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)!!

        listTitle.text = getString(R.string.title_favorites)

        resultsShortList = requireView().findViewById<RecyclerView>(R.id.list)!!
        // The adapter must be assigned before updateAdapter runs, because updateAdapter writes to
        // it.
        adapter = AppUtils.setupRadioGrid(requireContext(), resultsShortList).also {
            it.listener = ListenerAdapter(this, 15)
        }

        updateAdapter()

        editFavorites.setOnClickListener(ViewClickDispatcher(this, 2))
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed rather
        // than the fragment.
        listViewModel.favoriteItems.observe(viewLifecycleOwner, FunctionObserver(3, FavoritesFragmentObserver(this, 0)))
        listViewModel.selection.observe(viewLifecycleOwner, FunctionObserver(3, FavoritesFragmentObserver(this, 1)))
        listViewModel.listState.observe(viewLifecycleOwner, FunctionObserver(3, FavoritesFragmentObserver(this, 2)))
    }

    /**
     * Reads the preference on every call, so calling it again applies the current setting to an
     * existing adapter.
     */
    fun updateAdapter() {
        val gridEnabled = requireContext().getBooleanPreference(R.string.show_radio_logos, true)
        adapter.gridMode = gridEnabled

        val context = requireContext()
        adapter.refreshLayout(context)
    }

}
