/*
 * Hosts the near-me screen under a dynamic header that carries settings, search and list-type
 * controls. onCreateView inflates the layout, demands the header and wraps the root and header in
 * a CompositeAdapter. onViewCreated takes the header back out of that holder to attach click
 * handlers and a listing-type listener backed by a ListHandler. It then sets the selector to match
 * the stored grid preference. onViewCreated depends on composite having been set in onCreateView.
 */
package com.tordato.countryradios.screens.home.nearme

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import app.diag.CompositeAdapter
import app.deeplink.DeeplinkViewModel
import app.clicks.ClickDispatcher
import app.favorites2.ListingChangeListener
import listeners.FragmentClickListener
import app.json.MultiTaskHolder as ListHandler
import listing.ListingType as ListPresentation
import location.NearMeProviders
import app.screens.menu.getBooleanPreference
import com.tordato.countryradios.R

class NearMeWithSearchFragment : Fragment() {

    /**
     * Null until onCreateView runs; onViewCreated dereferences it with !!.
     */
    var composite: CompositeAdapter? = null

    val mainViewModel: DeeplinkViewModel by activityViewModels()

    /** The same as [mainViewModel]. */
    val viewModel: DeeplinkViewModel get() = mainViewModel

    /**
     * Resolved only on first .value; the call site casts it to AnalyticsTracker.
     */
    val serviceConnection = lazy(NearMeProviders.analyticsTracker)
    val adapterHelper = lazy(NearMeProviders.adapterHelper)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val itemView = inflater.inflate(R.layout.fragment_near_me_with_search, container, false)

        // A missing header fails at once with the resource name, not later with a bare null.
        val dynamicHeader = itemView.findViewById<View>(R.id.dynamic_header) as MainActivityDynamicHeader?
        if (dynamicHeader == null) {
            val resourceName = itemView.resources.getResourceName(R.id.dynamic_header)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Throws ClassCastException if the layout root is not a RelativeLayout.
        val layout = itemView as RelativeLayout
        composite = CompositeAdapter(layout, dynamicHeader)

        return layout
    }

    override fun onViewCreated(itemView: View, savedInstance: Bundle?) {
        // Safe only because onCreateView has already set composite; otherwise !! throws.
        val header = composite!!.header as MainActivityDynamicHeader
        header.btnSettings.setOnClickListener(ClickDispatcher(3, this, header))

        header.setOnSearchClickListener(FragmentClickListener(this, 6))

        val application = requireActivity().application
        // The handler receives listing-type changes from the header. It is built with the
        // application and the lazily resolved tracker.
        val listHandler = ListHandler(application, serviceConnection.value as AnalyticsTracker)
        header.listingType.setOnListTypeSelected(ListingChangeListener(listHandler, 2))

        val preferencesApplication = requireActivity().application
        // The preference defaults to true, so with no stored value the selector starts on grid.
        val listPresentation =
            if (preferencesApplication.getBooleanPreference(R.string.pref_key_grid_listing, true))
                ListPresentation.GRID
            else
                ListPresentation.LIST
        // The selector takes "list selected" as a boolean, so GRID maps to false and LIST to true.
        // For example, a stored false gives LIST and then isList true.
        val isList = when (listPresentation) {
            ListPresentation.GRID -> false
            ListPresentation.LIST -> true
        }

        header.listingType.setListSelected(isList, false)
    }
}
