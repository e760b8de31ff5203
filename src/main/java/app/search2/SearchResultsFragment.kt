/*
 * Shows a short list of either station or podcast search results, chosen by the ARG_CONTENT_TYPE
 * argument, inside the search graph. onCreateView inflates the layout and checks each required
 * child before building the binding. onViewCreated then sets the title, the show-all click handler
 * and the adapter, and calls observeResults. observeResults registers observers on the shared
 * SearchViewModel's state, events and results streams, and SearchUiObserver turns those emissions
 * into view and adapter changes. Because the observers read the binding and adapter through this
 * fragment's fields, both are set up before observeResults registers anything.
 */
package app.search2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import callbacks.FragmentEventCallback
import app.ui.ViewClickDispatcher
import app.diag.HolderAdapter
import databinding.CrFragmentSearchResultsShortBinding
import hooks.FragmentLifecycleObserver as LifecycleCallback
import app.callbacks.FunctionObserver
import app.media.playable.MediaId
import app.screens.menu.getBooleanPreference
import app.util3.AppUtils
import com.tordato.countryradios.R

public class SearchResultsFragment : Fragment() {

    /**
     * Assigned in onCreateView, before onViewCreated and the observers registered there read it.
     */
    internal var binding: CrFragmentSearchResultsShortBinding by com.facebook.appevents.n_2.t(this)
        private set
    /**
     * Stays null until onViewCreated assigns it; SearchUiObserver checks for null before each use.
     */
    internal var adapter: SearchAdapter? = null

    /**
     * queued and selectedId are passed to the adapter's updateSelection after every successful or
     * failed render in SearchUiObserver.
     */
    internal var queued = false
    internal var selectedId: MediaId? = null
    /**
     * Set once the three observers are registered, so a repeated observeResults call adds no
     * duplicates.
     */
    internal var observersAttached = false

    /**
     * The view model is scoped to the search graph's back-stack entry, as the search screen's and
     * the full results' are, so they all see the same search state.
     */
    val viewModel: SearchViewModel by viewModels(
        ownerProducer = { findNavController().getBackStackEntry(R.id.navigation_host) },
        factoryProducer = { SearchServiceProvider.searchServiceFactory() as ViewModelProvider.Factory },
    )

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The observer is added to the host activity's lifecycle rather than the fragment's, so it
        // follows the activity's state.
        val lifecycle = requireActivity().lifecycle
        lifecycle.addObserver(
            LifecycleCallback(lifecycle, this, 3)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate =
            inflater.inflate(R.layout.fragment_search_results_short, container, false)
        // Id of the first required child view that is missing.
        var i = R.id.tv_message
        val title = com.facebook.appevents.n_2.f(R.id.list_title, inflate) as TextView?
        if (title != null) {
            val resultsShortList =
                com.facebook.appevents.n_2.f(R.id.results_short_list, inflate) as RecyclerView?
            if (resultsShortList != null) {
                val button = com.facebook.appevents.n_2.f(R.id.show_all_button, inflate) as ImageButton?
                if (button != null) {
                    // When only this lookup fails, no branch reassigns i, so its initial value
                    // names tv_message in the exception.
                    val message = com.facebook.appevents.n_2.f(R.id.tv_message, inflate) as TextView?
                    if (message != null) {
                        binding = CrFragmentSearchResultsShortBinding(
                            inflate as LinearLayout,
                            title,
                            resultsShortList,
                            button,
                            message
                        )
                        return binding.root
                    }
                } else {
                    i = R.id.show_all_button
                }
            } else {
                i = R.id.results_short_list
            }
        } else {
            i = R.id.list_title
        }
        // Reached only when a lookup failed; the resource name of i identifies the missing child.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        // A missing bundle or argument becomes -1 and leaves the title empty. 1 gives the radios
        // title and 2 the podcasts title, the same codes SearchUiObserver uses to pick the list.
        binding.title.text = when (if (arguments != null) arguments.getInt("ARG_CONTENT_TYPE", -1) else -1) {
            1 -> getString(R.string.search_radios)
            2 -> getString(R.string.search_podcasts)
            else -> ""
        }
        binding.button.setOnClickListener(
            ViewClickDispatcher(this, 23)
        )

        val setupCountryGrid: SearchAdapter = AppUtils.setupCountryGrid(
            this.requireContext(),
            binding.resultsShortList
        )
        com.facebook.appevents.n_2.m(this, SearchCleanupAction(this, 0))
        setupCountryGrid.listener = HolderAdapter(this)
        adapter = setupCountryGrid
        // Grid mode defaults to true when the preference is unset. It is set before refreshLayout
        // so the first layout already matches, and SearchUiObserver re-reads it on each
        // LayoutChangedEvent.
        setupCountryGrid.grid =
            requireContext().getBooleanPreference(
                R.string.pref_key_grid_listing,
                true
            )
        val requireContext = requireContext()
        setupCountryGrid.refreshLayout(requireContext)

        // Called after the adapter is assigned, so results that arrive at once have an adapter to
        // fill.
        observeResults()
        binding
        binding
    }

    // Attaches the observers once the activity is created and the view exists.
    public fun observeResults() {
        // A fragment with no activity yields a null state, and registration is skipped.
        val lifecycleState = activity?.lifecycle?.currentState
        if (lifecycleState != null) {
            if (lifecycleState.isAtLeast(Lifecycle.State.CREATED)) {
                if (this.view != null) {
                    if (!observersAttached) {
                        val context = requireContext()
                        // The (fragment, context) argument order selects kind 0, which renders
                        // each LoadState. viewLifecycleOwner ties all three observers to the view,
                        // not the fragment.
                        viewModel.state.observe(
                            viewLifecycleOwner,
                            FunctionObserver(
                                21,
                                SearchUiObserver(this, context)
                            )
                        )
                        viewModel.events.observe(
                            viewLifecycleOwner,
                            FunctionObserver(
                                21, FragmentEventCallback(this, 24)
                            )
                        )
                        // The (context, fragment) argument order selects kind 1, which reacts to
                        // content and layout change events.
                        viewModel.results.observe(
                            viewLifecycleOwner,
                            FunctionObserver(
                                21, SearchUiObserver(context, this)
                            )
                        )

                        observersAttached = true
                        com.facebook.appevents.n_2.m(this, SearchCleanupAction(this, 1))
                    }
                }
            }
        }
    }
}
