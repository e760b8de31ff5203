/*
 * Forwards a click to the ListingTypeView's updateSelection, passing the mode-derived first
 * argument.
 */
package app.ui.listing

import android.view.View
import com.tordato.countryradios.base.customviews.ListingTypeView

/**
 * Click listener for the listing type selection
 */
class ListingTypeClickListener(val listingTypeView: ListingTypeView, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Mode 0 passes true first; any other mode passes false. The second argument is always
        // true.
        when (mode) {
            0 -> listingTypeView.updateSelection(true, true)
            else -> listingTypeView.updateSelection(false, true)
        }
    }
}
