package listing

/** The screen of a search's short result list. */
typealias ListingFragment = app.search2.SearchResultsFragment
