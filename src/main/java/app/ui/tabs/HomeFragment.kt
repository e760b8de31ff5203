/*
 * Hosts the home screen's tab pager: it binds the inflated layout's views, wires header controls,
 * and fills a TabsAdapter from TabsViewModel load states. onCreateView must run first so that
 * binding exists. onViewCreated then attaches the adapter and TabLayoutMediator and registers two
 * TabsDataHandler observers, one for tab load states and one for deeplink events. Deeplink
 * requests that arrive before the tabs are known are held in pendingRegion or pendingFavorite.
 * selectPendingTab and showPendingHighlight run when the event arrives and again after a
 * successful load, so either order of arrival ends in the same tab choice.
 */
package app.ui.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.FunctionObserver
import app.clicks.ClickDispatcher
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import com.facebook.appevents.n_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.HomeBinding
import app.deeplink.DeeplinkSelectHomeTab
import app.deeplink.DeeplinkViewModel
import app.deeplink.TooltipHighlightHomeTab
import dispatch.SwitchingDelegate
import listing.ListingType
import app.favorites2.ListingChangeListener
import app.analytics2.AnalyticsTracker
import app.json.MultiTaskHolder
import app.tooltip.Tooltips
import app.ui.ViewClickDispatcher
import app.screens.menu.getBooleanPreference
import com.tordato.countryradios.R

open class HomeFragment : Fragment() {
    private val deeplinkViewModel: DeeplinkViewModel by activityViewModels()
    /**
     * The factory comes from TabsResetAction mode 1, which builds a TabViewModelFactory over the
     * home tabs repository.
     */
    private val tabsViewModel: TabsViewModel by viewModels {
        TabsResetAction(this, 1).invoke() as ViewModelProvider.Factory
    }
    /**
     * Assigned in onCreateView and read by every handler in this package, so no handler may run
     * before the view is created.
     */
    var binding: HomeBinding by n_2.t(this)
        private set
    /**
     * Reset to true each time the view is torn down.
     */
    var needsInit = true
    /**
     * Resolved through ServiceLookup mode 0 on first access; onViewCreated casts the value to
     * AnalyticsTracker.
     */
    val preferences = lazy(ServiceLookup.PREFERENCES)
    val legacyPreferences = lazy(ServiceLookup.LEGACY_PREFERENCES)
    /**
     * Stays null until onViewCreated, so the handlers and the companion helpers check it before
     * use.
     */
    var tabsAdapter: TabsAdapter? = null
    /**
     * Holds a select-tab deeplink until the adapter has items; selectPendingTab clears it once it
     * has tried to match.
     */
    var pendingRegion: DeeplinkSelectHomeTab? = null
    /**
     * Kept so that a highlight requested before the tabs load is retried by showPendingHighlight
     * after the load succeeds.
     */
    var pendingFavorite: TooltipHighlightHomeTab? = null

    /**
     * Each nested check records the ID of the first missing view, in the order progress, tabs,
     * content, pager, header, empty container, error text. The throw at the end names that view,
     * for example "…:id/content_tabs" when the TabLayout is absent.
     */
    final override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false)
        val i: Int
        val progressBar = view.findViewById<View>(R.id.content_progress) as ProgressBar?
        if (progressBar != null) {
            val tabLayout = view.findViewById<View>(R.id.content_tabs) as TabLayout?
            if (tabLayout != null) {
                val relativeLayout = view.findViewById<View>(R.id.content_view) as RelativeLayout?
                if (relativeLayout != null) {
                    val viewPager2 = view.findViewById<View>(R.id.content_viewpager) as ViewPager2?
                    if (viewPager2 != null) {
                        val mainActivityDynamicHeader = view.findViewById<View>(R.id.dynamic_header) as MainActivityDynamicHeader?
                        if (mainActivityDynamicHeader != null) {
                            val filter: View? = view.findViewById(R.id.empty_container)
                            if (filter != null) {
                                val textView = view.findViewById<View>(R.id.text_error) as TextView?
                                if (textView != null) {
                                    // The layout root must be a RelativeLayout, otherwise this
                                    // cast throws ClassCastException.
                                    val relativeLayout2 = view as RelativeLayout
                                    binding = HomeBinding(relativeLayout2, progressBar, tabLayout, relativeLayout, viewPager2, mainActivityDynamicHeader, filter, textView)
                                    return binding.root
                                }
                                i = R.id.text_error
                            } else {
                                i = R.id.empty_container
                            }
                        } else {
                            i = R.id.dynamic_header
                        }
                    } else {
                        i = R.id.content_viewpager
                    }
                } else {
                    i = R.id.content_view
                }
            } else {
                i = R.id.content_tabs
            }
        } else {
            i = R.id.content_progress
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
    }

    final override fun onDestroyView() {
        needsInit = true
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, bundle: Bundle?) {
        val dynamicHeader = binding.header
        dynamicHeader.btnSettings.setOnClickListener(ClickDispatcher(2, this, dynamicHeader))
        dynamicHeader.setOnSearchClickListener(ViewClickDispatcher(this, 4))
        val application = requireActivity().application
        // The tracker built here is handed to ListingChangeListener, so choosing a list type in
        // the header goes through it.
        val listingTypeUpdater = MultiTaskHolder(application, preferences.value as AnalyticsTracker)
        dynamicHeader.listingType.setOnListTypeSelected(ListingChangeListener(listingTypeUpdater, 1))
        // The preference defaults to true, so GRID is used unless LIST was stored explicitly.
        val listingType = if (requireActivity().application.getBooleanPreference(R.string.pref_key_grid_listing, true)) ListingType.GRID else ListingType.LIST
        // The first declared listing type maps to false, the second to true
        val listingMode = when (listingType.ordinal) {
            0 -> false
            1 -> true
            else -> throw NoWhenBranchMatchedException()
        }
        dynamicHeader.listingType.updateSelection(listingMode, false)
        // Built with the child fragment manager and this fragment's lifecycle, so each page
        // fragment is a child of this fragment.
        tabsAdapter = TabsAdapter(childFragmentManager, lifecycle)
        // TabsResetAction mode 0 sets tabsAdapter back to null.
        n_2.m(this, TabsResetAction(this, 0))
        // The adapter must be set before TabLayoutMediator.attach, which throws if the pager has
        // no adapter.
        binding.pager.adapter = tabsAdapter
        val tabLayout = binding.tabLayout
        val viewPager2 = binding.pager
        TabLayoutMediator(tabLayout, viewPager2, SwitchingDelegate(this, 4)).attach()
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this, 0))
        // Observing with viewLifecycleOwner stops both observers when the view is destroyed, so
        // they never touch a stale binding.
        tabsViewModel.tabs.observe(viewLifecycleOwner, FunctionObserver(6, TabsDataHandler(this, 0)))
        deeplinkViewModel.clearEvents.observe(viewLifecycleOwner, FunctionObserver(6, TabsDataHandler(this, 1)))
        binding
        binding
    }

    companion object {
        @JvmStatic
        fun selectPendingTab(fragment: HomeFragment) {
            val pendingRegion = fragment.pendingRegion
            if (pendingRegion != null) {
                val tabsAdapter = fragment.tabsAdapter
                if (tabsAdapter != null && tabsAdapter.itemCount > 0) {
                    val tabKey = pendingRegion.getTabKey()
                    var indexOfTabType: Int
                    if (tabKey == null) {
                        indexOfTabType = tabsAdapter.indexOfTabType("REGIONAL_APP_COUNTRY_TOP")
                        if (indexOfTabType == -1) {
                            indexOfTabType = tabsAdapter.indexOfTabType("COUNTRY_TOP")
                        }
                    } else {
                        indexOfTabType = tabsAdapter.indexOfTabType(tabKey)
                    }
                    if (indexOfTabType != -1) {
                        fragment.binding.pager.currentItem = indexOfTabType
                    }
                    // Cleared even when no tab matched, so an unknown key is not retried on later
                    // loads.
                    fragment.pendingRegion = null
                }
            }
        }

        @JvmStatic
        fun showPendingHighlight(fragment: HomeFragment) {
            val pendingFavorite = fragment.pendingFavorite ?: return
            val tabsAdapter = fragment.tabsAdapter ?: return
            val highlight = pendingFavorite.getType()
            val i: Int
            if (highlight.tabKey != null) {
                i = tabsAdapter.indexOfTab(TabMatcher(highlight, 0))
            } else if (highlight.tabName != null) {
                i = tabsAdapter.indexOfTab(TabMatcher(highlight, 1))
            } else {
                // The position is not range-checked here; getTabAt returns null for an
                // out-of-range index, and the check below then skips the balloon.
                i = highlight.tabPosition ?: return
            }
            if (i != -1) {
                val tabAt = fragment.binding.tabLayout.getTabAt(i)
                if (tabAt != null && fragment.binding.pager.currentItem != i) {
                    val tabView = tabAt.view!!
                    val onClick = TabSelectListener(fragment, i)
                    val message = pendingFavorite.getMessage()
                    val preferenceName = pendingFavorite.getPreferenceName()
                    val context = fragment.requireContext()
                    Tooltips.showBalloon(context, fragment, message, R.drawable.ic_app_logo, tabView, preferenceName, onClick)
                }
            }
        }
    }
}
