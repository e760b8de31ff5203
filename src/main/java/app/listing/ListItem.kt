package app.listing

/** A row of a list with native ad placements, [listitems.ListItem]. */
typealias ListItem = listitems.ListItem
