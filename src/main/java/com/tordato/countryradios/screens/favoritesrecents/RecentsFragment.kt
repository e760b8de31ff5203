/*
 * Shows a recents list in a RecyclerView inside the shared radio-list layout. The ListViewModel is
 * taken from the parent fragment, so any sibling that scopes it the same way shares its data.
 * onViewCreated looks up the title, list, empty message and progress bar. It sets the recents
 * title, sets up the adapter, applies grid or list layout from the show_radio_logos preference
 * (default true), and observes recentItems, selection and listState. Each observer is given this
 * fragment and an index and is tied to the view lifecycle.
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
import app.ads3.RadioApplication
import app.callbacks.FunctionObserver
import app.deeplink.DeeplinkViewModel
import app.favorites2.ListViewModel
import app.favorites2.RecentsFragmentObserver
import app.hometabs.PlayablesAdapter
import app.media.playable.MediaId
import app.screens.menu.getBooleanPreference
import app.util3.AppUtils
import billing.Dispatcher
import com.tordato.countryradios.R
import com.google.common.util.concurrent.c_2
import app.hometabs.refreshLayout

class RecentsFragment : Fragment() {
    var isPlaying = false

    var currentMediaId: MediaId? = null

    private val favoritesViewModel: DeeplinkViewModel by activityViewModels()

    /**
     * Renames the property getter on the JVM so it does not clash with the explicit
     * getListViewModel further down.
     */
    @get:JvmName("lazyListViewModel")
    val listViewModel: ListViewModel by viewModels({ requireParentFragment() })

    private lateinit var listTitle: TextView
    private lateinit var resultsShortList: RecyclerView
    lateinit var adapter: PlayablesAdapter
    lateinit var emptyMessage: TextView
    private lateinit var progressBar: ProgressBar

    /** The loading bar; the same as [progressBar]. */
    val pbLoading: ProgressBar get() = progressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_radio_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view must exist in the layout; the non-null assertion throws otherwise.
        listTitle = view.findViewById<TextView>(R.id.list_title)!!
        resultsShortList = view.findViewById<RecyclerView>(R.id.list)!!

        emptyMessage = view.findViewById<TextView>(R.id.empty_message)!!
        progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)!!

        RadioApplication.instance
        c_2.j().c()

        listTitle.text = getString(R.string.title_recents)

        adapter = AppUtils.setupRadioGrid(requireContext(), resultsShortList).also {
            it.listener = Dispatcher(this, 17)
        }

        // Runs only after the adapter is assigned, since it writes the adapter's gridMode.
        updateAdapter()

        // Observers are bound to viewLifecycleOwner and stop when the view is destroyed.
        listViewModel.recentItems.observe(viewLifecycleOwner, FunctionObserver(4, RecentsFragmentObserver(this, 0)))
        listViewModel.selection.observe(viewLifecycleOwner, FunctionObserver(4, RecentsFragmentObserver(this, 1)))
        listViewModel.listState.observe(viewLifecycleOwner, FunctionObserver(4, RecentsFragmentObserver(this, 2)))
    }

    fun getListViewModel(): ListViewModel {
        return listViewModel
    }

    /**
     * Reads the preference on every call, so a second call applies the current value to the
     * existing adapter.
     */
    fun updateAdapter() {
        val gridEnabled = requireContext().getBooleanPreference(R.string.show_radio_logos, true)
        adapter.gridMode = gridEnabled

        val context = requireContext()
        adapter.refreshLayout(context)
    }
}
