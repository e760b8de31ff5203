package models

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/**
 * Makes a Glide model loader, given the registry of all loaders (Glide's ModelLoaderFactory without
 * its generic types).
 */
interface LoaderFactory {
    fun build(registry: MultiModelLoaderFactory): ModelLoader<*, *>
}
