package loader

/** Makes a Glide model loader, given the registry of all loaders. */
interface LoaderFactory {
    fun build(registry: LoaderRegistry): UriLoader

    /** Releases what [build] set up; nothing by default. */
    fun teardown() {}
}

/** Glide's registry of model loader factories. */
typealias LoaderRegistry = com.bumptech.glide.load.model.MultiModelLoaderFactory

/** A Glide model loader. */
typealias UriLoader = com.bumptech.glide.load.model.ModelLoader<*, *>

/** Glide's loader of resource ids, through the loader of their uris. */
typealias ResourceUriLoader<Data> = com.bumptech.glide.load.model.ResourceLoader<Data>

