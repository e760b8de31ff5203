package clicks

/** The search button of a screen's header (kind 25: the world screen): the search click callback. */
typealias SearchClickListener = search.SearchClickCallback
