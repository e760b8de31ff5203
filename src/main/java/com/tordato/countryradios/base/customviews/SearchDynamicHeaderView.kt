/*
 * Builds the search-screen header in the same way as the main header. It inflates the default
 * search layout and checks each required child, throwing a NullPointerException that names any
 * missing resource. It keeps the settings button and the listing-type toggle. The edit text, back
 * button and ad slot go into a binding that is set once in init. The country button is not stored:
 * it is looked up again on each read. appIcon is always null.
 */
package com.tordato.countryradios.base.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import com.tordato.countryradios.R
import common.LayoutUtils
import listing.SearchHeaderVersion
import searchheader.SearchHeaderBinding

class SearchDynamicHeaderView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0, 0) {
    /**
     * The value is fixed, so init always takes the AlternativeWithoutIcon branch.
     */
    private val headerVersion: SearchHeaderVersion
        get() = SearchHeaderVersion.AlternativeWithoutIcon

    /**
     * Only init sets this, and it is not null once construction has finished.
     */
    var binding: SearchHeaderBinding? = null
        private set

    lateinit var listingType: ListingTypeView
        private set
    lateinit var btnSettings: ImageButton
        private set

    init {
        val inflater = LayoutUtils.getInflater(context)
        val attachToRoot = false
        when (headerVersion) {
            SearchHeaderVersion.AlternativeWithoutIcon -> {
                val view = inflater.inflate(R.layout.view_search_header_default, this, attachToRoot).also(::addView)
                val btnSettings: ImageButton =
                    view.findViewById<View>(R.id.common_header_SettingsButton) as ImageButton?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(R.id.common_header_SettingsButton),
                            ),
                        )
                // This lookup only checks that the view is there; the view is read later through
                // findViewById.
                view.findViewById<View>(R.id.common_header_country_detect_btn) as AppCompatImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view
                                .resources
                                .getResourceName(R.id.common_header_country_detect_btn),
                        ),
                    )
                // Here the list-option layout must be a FrameLayout. If the view is of another
                // type, the cast throws ClassCastException instead of the NullPointerException.
                view.findViewById<View>(R.id.common_header_list_option_layout) as FrameLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view
                                .resources
                                .getResourceName(R.id.common_header_list_option_layout),
                        ),
                    )
                this.listingType =
                    view.findViewById<View>(R.id.common_header_listview_and_gridview_select_custom_view) as ListingTypeView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(R.id.common_header_listview_and_gridview_select_custom_view),
                            ),
                        )

                // Assigned only after the settings and listing lookups have succeeded.
                this.btnSettings = btnSettings

                val searchLayout =
                    view.findViewById<View>(R.id.common_header_SearchLayout) as View?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(R.id.common_header_SearchLayout),
                            ),
                        )
                // The edit text, back button and ad slot are looked up inside the search layout,
                // not the whole header.
                val searchEditText: EditText =
                    searchLayout.findViewById<View>(R.id.common_header_search_edit_text) as EditText?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                searchLayout.resources.getResourceName(R.id.common_header_search_edit_text),
                            ),
                        )
                val backButton: ImageButton =
                    searchLayout.findViewById<View>(R.id.common_header_search_back_btn) as ImageButton?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                searchLayout.resources.getResourceName(R.id.common_header_search_back_btn),
                            ),
                        )
                val adLayout = searchLayout.findViewById<View>(R.id.common_header_ad_layout) as FrameLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            searchLayout.resources.getResourceName(R.id.common_header_ad_layout),
                        ),
                    )

                // Of the views found in the search layout, only these three are kept; the search
                // layout itself is not.
                binding = SearchHeaderBinding(
                    searchEditText,
                    backButton,
                    adLayout,
                )
            }
        }
    }

    val appIcon: ImageView? get() = null

    /**
     * The !! throws if binding is null, which can happen only if init did not finish.
     */
    val backButton: ImageButton get() = binding?.backButton!!
    val editText: EditText get() = binding?.searchEditText!!

    // Looked up from the inflated layout, which init has checked contains it.
    private val radiofmCountryButton: AppCompatImageButton
        get() = findViewById(R.id.common_header_country_detect_btn)
    /**
     * Each read searches the view tree again. The result is upcast to ImageButton, so the property
     * type matches MainActivityDynamicHeader.countryButton.
     */
    val countryButton: ImageButton get() = radiofmCountryButton
}
