package app.listing

/** A content row, [listitems.ContentItem]. */
typealias ContentItem = listitems.ContentItem
