package app.listing

/** How a list shows its items: as a grid or as a list. */
typealias LayoutMode = listing.ListingType
