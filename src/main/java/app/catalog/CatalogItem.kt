package app.catalog

/**
 * A group of the world catalog, a country or a genre, by id and name with its number of stations:
 * the genres' loader makes these rows, and the groups' list and its tap read them.
 */
typealias CatalogItem = app.counts.NamedStationsCount
