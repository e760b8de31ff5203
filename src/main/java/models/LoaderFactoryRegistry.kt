package models

/** Glide's registry of model loader factories, that a loader factory builds its loader from. */
typealias LoaderFactoryRegistry = com.bumptech.glide.load.model.MultiModelLoaderFactory
