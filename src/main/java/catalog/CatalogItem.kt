package catalog

/** An item of a list of stations and podcasts. */
typealias CatalogItem = app.media2.MediaItem
