/*
 * Shows a grid button and a list button, with exactly one of them visible and marked selected at a
 * time. A tap sets the selected flag and tells the registered ListingListener. When selected is
 * true, the list button is shown and the grid button is hidden. Tapping the visible button flips
 * the flag, so the other button takes its place. Disabling the view disables both buttons.
 */
package com.tordato.countryradios.base.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.tordato.countryradios.R
import common.LayoutUtils
import app.ui.listing.ListingListener
import listingtype.ListingTypeBinding

class ListingTypeView(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs, 0, 0) {
    private var listTypeListener: ListingListener? = null

    private val binding: ListingTypeBinding

    /**
     * Exposed as a plain Java field, so writing it directly changes no button; use updateSelection
     * to keep the buttons in step.
     */
    @JvmField
    var selected: Boolean = false

    init {
        val v: View = LayoutUtils.getInflater(ctx).inflate(R.layout.view_listing_type, this)
        val buttonForGridView: ImageButton =
            v.findViewById<View>(R.id.ListingTypeView_buttonForGridView) as ImageButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        v.resources.getResourceName(R.id.ListingTypeView_buttonForGridView),
                    ),
                )
        val buttonForListView: ImageButton =
            v.findViewById<View>(R.id.ListingTypeView_buttonForListView) as ImageButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        v.resources.getResourceName(R.id.ListingTypeView_buttonForListView),
                    ),
                )
        binding = ListingTypeBinding(
            v,
            buttonForGridView,
            buttonForListView,
        )

        // Starts with selected false, so the grid button is shown. Notification is off because no
        // listener can be registered yet.
        updateSelection(selected, false)

        buttonForListView.setOnClickListener {
            updateSelection(false, true)
        }
        buttonForGridView.setOnClickListener {
            updateSelection(true, true)
        }
    }

    /**
     * Sets the flag, then swaps visibility and selected state. For example, (true, true) shows the
     * list button, hides the grid button and calls onListingChanged(true).
     */
    fun updateSelection(defaultTypeSelected: Boolean, needsListenorNotification: Boolean) {
        selected = defaultTypeSelected
        with(binding) {
            if (defaultTypeSelected) {
                buttonForGridView.isSelected = false
                buttonForGridView.visibility = View.INVISIBLE
                buttonForListView.isSelected = true
                buttonForListView.visibility = View.VISIBLE
            } else {
                buttonForGridView.isSelected = true
                buttonForGridView.visibility = View.VISIBLE
                buttonForListView.isSelected = false
                buttonForListView.visibility = View.INVISIBLE
            }
        }
        // When notification is off or no listener is set, the change is silent.
        if (needsListenorNotification) {
            if (listTypeListener != null) {
                listTypeListener!!.onListingChanged(defaultTypeSelected)
            }
        }
    }

    /** The same as [updateSelection], under the names the screens call. */
    fun setListType(defaultTypeSelected: Boolean, needsListenorNotification: Boolean) = updateSelection(defaultTypeSelected, needsListenorNotification)
    fun applySelection(defaultTypeSelected: Boolean, needsListenorNotification: Boolean) = updateSelection(defaultTypeSelected, needsListenorNotification)
    fun setListSelected(defaultTypeSelected: Boolean, needsListenorNotification: Boolean) = updateSelection(defaultTypeSelected, needsListenorNotification)
    fun setListing(defaultTypeSelected: Boolean, needsListenorNotification: Boolean) = updateSelection(defaultTypeSelected, needsListenorNotification)
    fun setSelection(defaultTypeSelected: Boolean, needsListenorNotification: Boolean) = updateSelection(defaultTypeSelected, needsListenorNotification)

    /**
     * Both buttons are switched as well as the frame, because disabling only the frame would leave
     * the buttons clickable.
     */
    override fun setEnabled(enabled: Boolean) {
        with(binding) {
            buttonForGridView.isEnabled = enabled
            buttonForListView.isEnabled = enabled
        }
        super.setEnabled(enabled)
    }

    /**
     * Passing null removes the current listener.
     */
    fun setOnListTypeSelected(listener: ListingListener?) {
        listTypeListener = listener
    }

    companion object {
        val TYPE_DEFAULT: Int = 0
    }
}
