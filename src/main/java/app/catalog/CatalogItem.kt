package app.catalog

/**
 * A group of the world catalog, a country or a genre, by [id] and [name].
 */
class CatalogItem(@JvmField val id: Long, @JvmField val name: String)
