/*
 * Inflates the default main-screen header and checks that every required child view is present. A
 * missing view throws a NullPointerException that names its resource. The header keeps the
 * settings button, the country button and the listing-type toggle, and binds the search layout
 * together with its ad slot. headerVersion is fixed, so init always takes the
 * AlternativeWithoutIcon branch, and appIcon is always null. Search clicks go to the bound search
 * layout.
 */
package com.tordato.countryradios.base.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.tordato.countryradios.R
import common.LayoutUtils
import listing.HeaderVersion
import mainheader.MainActivityHeaderBinding

class MainActivityDynamicHeader(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    private var binding: MainActivityHeaderBinding? = null

    private val headerVersion: HeaderVersion
        get() {
            // The value is fixed, so the when in init has only this branch to take.
            return HeaderVersion.AlternativeWithoutIcon
        }

    lateinit var listingType: ListingTypeView
        private set
    private lateinit var radiofmCountryButton: AppCompatImageButton
    lateinit var btnSettings: ImageButton
        private set

    init {
        val inflater = LayoutUtils.getInflater(context)
        val attachToRoot = false
        when (headerVersion) {
            HeaderVersion.AlternativeWithoutIcon -> {
                // With attachToRoot false, inflate returns the layout's own root and uses this
                // only for layout params; also(::addView) then attaches that root.
                val view = inflater.inflate(R.layout.view_main_activity_header_default, this, attachToRoot).also(::addView)
                val btnSettings: ImageButton =
                    view.findViewById<View>(R.id.common_header_SettingsButton) as ImageButton?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(R.id.common_header_SettingsButton),
                            ),
                        )
                val radiofmCountryButton: AppCompatImageButton =
                    view.findViewById<View>(R.id.common_header_country_detect_btn) as AppCompatImageButton?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(R.id.common_header_country_detect_btn),
                            ),
                        )
                // The result is discarded: the lookup only checks that the layout exists, and here
                // it must be a LinearLayout.
                view.findViewById<View>(R.id.common_header_list_option_layout) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.common_header_list_option_layout),
                        ),
                    )
                this.listingType =
                    view.findViewById<View>(R.id.common_header_listview_and_gridview_select_custom_view) as ListingTypeView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(R.id.common_header_listview_and_gridview_select_custom_view),
                            ),
                        )
                // Assigned after every earlier lookup succeeded; any missing view throws first,
                // and the header is never built.
                this.radiofmCountryButton = radiofmCountryButton
                this.btnSettings = btnSettings

                val searchLayout =
                    view.findViewById<View>(R.id.common_header_SearchLayout) as View?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(R.id.common_header_SearchLayout),
                            ),
                        )
                // These two lookups are also presence checks only; their views are not kept.
                searchLayout.findViewById<View>(R.id.common_header_search_text) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            searchLayout.resources.getResourceName(R.id.common_header_search_text),
                        ),
                    )
                searchLayout.findViewById<View>(R.id.common_header_search_btn_pro) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            searchLayout.resources
                                .getResourceName(R.id.common_header_search_btn_pro),
                        ),
                    )
                val adLayout = searchLayout.findViewById<View>(R.id.common_header_ad_layout) as FrameLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            searchLayout.resources.getResourceName(R.id.common_header_ad_layout),
                        ),
                    )

                // The cast throws ClassCastException if the search layout is not a RelativeLayout.
                binding = MainActivityHeaderBinding(
                    searchLayout as RelativeLayout,
                    adLayout,
                )
            }
        }
    }

    // The listener is only attached once the search layout has been bound.
    fun setOnSearchClickListener(l: OnClickListener?) {
        // The listener is set on the search layout, not on the header view itself.
        if (binding?.root != null) {
            binding?.root?.setOnClickListener(l)
        }
    }

    /**
     * Reading this before init assigns the lateinit field would throw, but init sets it on its
     * only branch.
     */
    val countryButton: ImageButton get() = radiofmCountryButton
    val appIcon: ImageView? get() = null
}
