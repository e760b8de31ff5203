package loader

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/** Makes a Glide model loader, given the registry of all loaders. */
interface LoaderFactory {
    fun build(registry: MultiModelLoaderFactory): ModelLoader<*, *>

    /** Releases what [build] set up; nothing by default. */
    fun teardown() {}
}

