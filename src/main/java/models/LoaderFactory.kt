package models

/**
 * Makes a Glide model loader, given the registry of all loaders (Glide's ModelLoaderFactory without
 * its generic types).
 */
interface LoaderFactory {
    fun build(registry: FactoryRegistry): ViewFactory
}
