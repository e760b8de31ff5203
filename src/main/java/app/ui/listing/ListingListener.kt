package app.ui.listing

/** Told when the user picks the list or grid presentation in a listing type selector. */
interface ListingListener {
    /** [enabled] is true for the grid. */
    fun onListingChanged(enabled: Boolean)
}
