package models

/** Loads content URIs through the fetchers that [factory] makes. */
class FactoryBackedLoader(@JvmField val factory: UriFetcherFactory) : DataLoader
