/*
 * Passes listing on/off changes through to a MultiTaskHolder.
 */
package app.favorites2

import app.json.MultiTaskHolder
import app.ui.listing.ListingListener

class ListingChangeListener(
    private val changeListing: MultiTaskHolder,
    private val kind: Int
) : ListingListener {

    override fun onListingChanged(enabled: Boolean) {
        // Every kind value, including values not listed, passes enabled unchanged to
        // setListPresentation, so kind never changes the outcome.
        when (kind) {
            0 -> changeListing.setListPresentation(enabled)
            1 -> changeListing.setListPresentation(enabled)
            2 -> changeListing.setListPresentation(enabled)
            3 -> changeListing.setListPresentation(enabled)
            4 -> changeListing.setListPresentation(enabled)
            else -> changeListing.setListPresentation(enabled)
        }
    }
}
